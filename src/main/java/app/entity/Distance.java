/*
 * Odometer reading for a car at a date. updateCurrent replaces the current value from user text
 * and logs the new value.
 */
package app.entity;

import app.base.AppUtils;

public class Distance {
    private Long id;

    private String carId;

    private Integer current;

    private Integer date;

    public Distance(String car_id, Integer current, Integer date) {
        this.carId = car_id;
        this.current = current;
        this.date = date;
    }

    public Integer getCurrent() {
        return current;
    }

    public Integer getDate() {
        return date;
    }

    public void setCurrent(Integer current) {
        this.current = current;
    }

    public void updateCurrent(String str_current) {
        // Text of 1 to 7 characters is parsed and anything else becomes -1; e.g. "" gives -1 and
        // "42000" gives 42000. Non-numeric text makes parseInt throw.
        int current = str_current.length() > 0 && str_current.length() < 8 ? Integer.parseInt(str_current) : -1;
        this.setCurrent(current);
        AppUtils.logDebug("Новые данные: " + this.current);
    }

    @Override
    public String toString() {
        return "Distance [id=" + id + ", car_id=" + carId + ", current=" + current + ", date=" + date + "]";
    }
}
