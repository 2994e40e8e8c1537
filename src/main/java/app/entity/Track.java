/*
 * Tracked maintenance record for a part, holding its type, comment, counters, car and detail ids
 * and a date. Most constructors copy their arguments as given. The one taking text input stamps
 * the car id and update time, parses current and date, and validates them against type-dependent
 * limits and the cached odometer. For type 2 it then converts the date text to epoch seconds. Only
 * comment has a setter.
 */
package app.entity;

import com.replacement.free.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import app.base.AppUtils;
import app.base.StatusException;

public class Track {
    private Long id;
    private String name;
    private String comment;
    private Integer type;
    private Integer engine;
    private Integer service;
    private Integer usesKm;
    private Integer operated;
    private Long carId;
    private Long updatedAt;
    private Integer initial;
    private Integer current;
    private Long detailId;
    private Integer date;

    public Track(Long detailId, String name, Integer type, Integer engine, Integer service, Integer usesKm, String comment, Integer
            operated) {
        this.detailId = detailId;
        this.name = name;
        this.type = type;
        this.engine = engine;
        this.service = service;
        this.usesKm = usesKm;
        this.comment = comment;
        this.operated = operated;
    }

    public Track(Integer type, String comment, String current, String date, Long detailId) throws StatusException {
        // carId and the odometer limit checked below both come from AppUtils.cache, so the cache
        // must be populated before this constructor runs.
        this.carId = AppUtils.cache.getId();
        this.type = type;
        this.comment = comment;
        // updatedAt is in seconds since the epoch, not milliseconds.
        this.updatedAt = System.currentTimeMillis() / 1000;
        this.initial = 0;
        this.detailId = detailId;
        if (current.length() > 0 && current.length() < 8) {
            this.current = Integer.parseInt(current);
        } else {
            // Empty or overlong text falls back to initial, which is 0 here, so it then fails the
            // lower-bound checks for every type.
            this.current = this.initial;
        }
        // A dd.MM.yyyy date has ten characters, so for such text this yields 0 until the type 2
        // conversion below replaces it; shorter numeric text is parsed as is.
        this.date = date.length() > 0 && date.length() < 8 ? Integer.parseInt(date) : 0;
        // The checks run in order and stop at the first failure. Types other than 2 need current
        // in 100..200000, type 2 needs current of at least 1, and only then is the date compared
        // with the cached odometer. E.g. type 1 with current "5000", date "12000" and a cached
        // odometer of 15000 passes, while date "16000" throws out_of_range.
        if ((this.current < 100 || this.current > 200000) && !type.equals(2)) {
            throw new StatusException(R.string.addunitdialog_err_limit);
        } else if ((this.current < 1) && type.equals(2)) {
            throw new StatusException(R.string.addunitdialog_err_limit);
        } else if ((this.current < 0) || (this.date > AppUtils.cache.getOdometer())) {
            throw new StatusException(R.string.out_of_range);
        }
        // Type 2 stores the date text as epoch seconds
        if (type.equals(2)) {
            SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy", Locale.US);
            Calendar cal = Calendar.getInstance();
            try {
                // parse uses the default time zone, so the stored value is local midnight of that
                // day. On a ParseException the trace is printed and cal keeps the current time, so
                // the date becomes now.
                cal.setTime(format.parse(date));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Dividing milliseconds by 1000 and casting to int keeps whole seconds since the
            // epoch.
            this.date = (int) (cal.getTimeInMillis() / 1000);
        }
    }

    public Track(Long id, String name, Integer type, Integer engine, Integer uses_km, String comment) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.engine = engine;
        this.usesKm = uses_km;
        this.comment = comment;
    }

    public Track(String comment, String name, Integer service, Integer type) {
        this.comment = comment;
        this.name = name;
        this.service = service;
        this.type = type;
    }

    public Track(Long id, String name, String comment, Long updatedAt, Integer type, Integer date) {
        this.id = id;
        this.name = name;
        this.comment = comment;
        this.updatedAt = updatedAt;
        this.type = type;
        this.date = date;
    }

    public Integer getDate() {
        return date;
    }

    public Long getCarId() {
        return carId;
    }

    public String getComment() {
        return comment;
    }

    public Long getUpdatedAt() {
        return updatedAt;
    }

    public Long getDetailId() {
        return detailId;
    }

    public Integer getEngine() {
        return engine;
    }

    public Long getId() {
        return id;
    }

    public Integer getInitial() {
        return initial;
    }

    public String getName() {
        return name;
    }

    public Integer getOperated() {
        return operated;
    }

    public Integer getCurrent() {
        return current;
    }

    public Integer getService() {
        return service;
    }

    public Integer getType() {
        return type;
    }

    public Integer getUsesKm() {
        return usesKm;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    @Override
    public String toString() {
        return "Track [id=" + id + ", name=" + name + ", type=" + type + ", engine=" + engine + ", service=" + service + ", " +
                "uses_km=" + usesKm + ", comment=" + comment + ", operated=" + operated + "]";
    }
}
