/*
 * Car record holding an id, name, engine, odometer and a maximum value. Constructors that take max
 * as text go through the setters, which throw a StatusException carrying a string resource id for
 * an empty name or a max outside 1000..3000000. The constructors taking Integer values assign
 * fields directly with no checks.
 */
package app.entity;

import com.replacement.free.R;

import app.base.StatusException;

public class Car {
    private Long id;
    private String name;
    private Integer engine;
    private Integer max;
    private Integer odometer;

    public Car() {
        // The no-argument constructor starts id at 0 instead of null.
        this.id = 0L;
    }

    public Car(String name, Integer max) {
        this.name = name;
        this.max = max;
    }

    public Car(Long id, String name, String max) throws StatusException {
        setId(id);
        setName(name);
        setMax(max);
    }

    public Car(Long id, String name, Integer engine, Integer max, Integer odometer) {
        this.id = id;
        this.name = name;
        this.engine = engine;
        this.max = max;
        this.odometer = odometer;
    }

    public Car(String name, Integer engine, String max) throws StatusException {
        setName(name);
        setEngine(engine);
        setMax(max);
    }

    public Integer getOdometer() {
        return odometer;
    }

    public Integer getEngine() {
        return engine;
    }

    public Long getId() {
        return id;
    }

    public Integer getMax() {
        return max;
    }

    public String getName() {
        return name;
    }

    public void setOdometer(Integer odometer) {
        this.odometer = odometer;
    }

    public void setEngine(Integer engine) {
        this.engine = engine;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMax(String max) throws StatusException {
        // Text of 1 to 7 characters is parsed; anything else becomes 0 and then fails the range
        // check. E.g. "" and "12345678" both throw, while "2500" is stored. Non-numeric text of a
        // valid length makes parseInt throw NumberFormatException. The field is assigned before
        // the check, so after a throw it holds the rejected number.
        this.max = max.length() > 0 && max.length() < 8 ? Integer.parseInt(max) : 0;
        if (this.max < 1000 || this.max > 3000000) {
            throw new StatusException(R.string.addcardialog_err_limit);
        }
    }

    public void setName(String name) throws StatusException {
        // A null name throws NullPointerException here rather than StatusException.
        if (name.length() == 0) {
            throw new StatusException(R.string.addcardialog_bad_name);
        }
        this.name = name;
    }

    @Override
    public String toString() {
        // odometer is left out.
        return "Car [id=" + id + ", name=" + name + ", engine=" + engine + ", max=" + max + "]";
    }
}
