/*
 * Expense entry with a date, volume, price, odometer, comment and category ids, built through one
 * of three constructors that fill different sets of fields. Only the constructor taking category
 * ids without an id reads the car id from AppUtils.cache, so the other two leave carId null.
 * Category, price, volume, odometer, date and comment stay editable through setters.
 */
package app.entity;

import app.base.AppUtils;

/**
 * No setter exists for id, carId, sum or label, so they keep their constructor values. toString
 * omits sum and label.
 */
public class Cost {
    private Long id;

    private Long category;

    private Long pcategory;

    private Float volume;

    private Float price;

    private Integer odometer;

    private String comment;

    private Long carId;

    private Integer date;

    private Float sum;

    private String label;

    /**
     * Kind of cost with two values; the class itself holds no field of this type.
     */
    public enum CostType {
        FUEL, OTHERS
    }

    /**
     * Only this constructor sets sum and label. category, pcategory and carId stay null.
     */
    public Cost(Long id, Integer date, String label, Float volume, Float price, Float sum, Integer odometer, String comment) {
        this.id = id;
        this.date = date;
        this.label = label;
        this.volume = volume;
        this.price = price;
        this.sum = sum;
        this.odometer = odometer;
        this.comment = comment;
    }

    /**
     * Entry without an id. carId is copied from AppUtils.cache at construction time, so the cache
     * must be non-null here, and later cache changes do not affect this object. sum and label stay
     * null.
     */
    public Cost(Long category, Long pcategory, Float volume, Float price, Integer odometer, String comment, Integer date) {
        this.carId = AppUtils.cache.getId();
        this.category = category;
        this.pcategory = pcategory;
        this.volume = volume;
        this.price = price;
        this.odometer = odometer;
        this.comment = comment;
        this.date = date;
    }

    /**
     * Same fields as the previous constructor plus id, but carId, sum and label are left null.
     */
    public Cost(Long id, Long category, Long pcategory, Float volume, Float price, Integer odometer, String comment, Integer date) {
        this.id = id;
        this.category = category;
        this.pcategory = pcategory;
        this.volume = volume;
        this.price = price;
        this.odometer = odometer;
        this.comment = comment;
        this.date = date;
    }

    public Long getCategory() {
        return category;
    }

    public String getComment() {
        return comment;
    }

    public Integer getDate() {
        return date;
    }

    public Long getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public Integer getOdometer() {
        return odometer;
    }

    public Long getPcategory() {
        return pcategory;
    }

    public Float getPrice() {
        return price;
    }

    public Float getSum() {
        return sum;
    }

    public Float getVolume() {
        return volume;
    }

    public void setCategory(Long category) {
        this.category = category;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setDate(Integer date) {
        this.date = date;
    }

    public void setOdometer(Integer odometer) {
        this.odometer = odometer;
    }

    public void setPcategory(Long pcategory) {
        this.pcategory = pcategory;
    }

    public void setPrice(Float price) {
        this.price = price;
    }

    public void setVolume(Float volume) {
        this.volume = volume;
    }

    @Override
    public String toString() {
        return "Cost [id=" + id + ", category=" + category + ", pcategory=" + pcategory + ", volume=" + volume + ", price=" + price
                + ", odometer=" + odometer + ", comment=" + comment + ", car_id=" + carId + ", date=" + date + "]";
    }
}
