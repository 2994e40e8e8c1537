/*
 * Serializable part record with a name, type, engine, service value and track id. The validating
 * constructor checks the name and a type-dependent service range before storing anything else. The
 * other constructors assign fields directly.
 */
package app.entity;

import com.replacement.free.R;

import java.io.Serializable;

import app.base.StatusException;

public class Detail implements Serializable {
    private Long id;
    private String name;
    private String image;
    private Integer type;
    private Integer engine;
    private Integer service;
    private Long trackId;

    public Detail(Long id, String name, Integer type, Integer engine, Integer service, Long trackId) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.engine = engine;
        this.service = service;
        this.trackId = trackId;
    }

    public Detail(String name, Integer engine, Integer service, Integer type) throws StatusException {
        // The name is checked first, so an empty name is reported before an out-of-range service.
        setName(name);
        // Type 2 allows service 1..365 and every other type allows 100..200000. E.g. service 30
        // passes for type 2 but throws for type 1, and 500 throws for type 2. A null service
        // throws NullPointerException on unboxing.
        if ((service < 100 || service > 200000) && !type.equals(2)) {
            throw new StatusException(R.string.addunitdialog_err_limit);
        } else if ((service < 1 || service > 365) && type.equals(2)) {
            throw new StatusException(R.string.addunitdialog_err_limit);
        }
        setEngine(engine);
        setService(service);
        setType(type);
    }


    /**
     * Leaves type, engine, service and trackId null.
     */
    public Detail(Long id, String name) {
        this.id = id;
        this.name = name;
    }

    public Integer getEngine() {
        return engine;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Integer getService() {
        return service;
    }

    public Long getTrackId() {
        return trackId;
    }

    public Integer getType() {
        return type;
    }

    public void setEngine(Integer engine) {
        this.engine = engine;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setName(String name) throws StatusException {
        if (name.length() == 0) {
            throw new StatusException(R.string.addunitdialog_bad_name);
        }
        this.name = name;
    }

    /**
     * setService and setType apply no range check, unlike the validating constructor.
     */
    public void setService(Integer service) {
        this.service = service;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "Detail [id=" + id + ", name=" + name + ", image=" + image + ", type=" + type + ", engine=" + engine +
                ", service=" + service + "]";
    }
}
