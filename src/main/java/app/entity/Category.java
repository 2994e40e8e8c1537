/*
 * Serializable category record with an id, name, parent id, sort order and last price. Only name
 * can change after construction, and its setter throws a StatusException carrying a string
 * resource id for an empty string.
 */
package app.entity;

import com.replacement.free.R;

import java.io.Serializable;

import app.base.StatusException;

public class Category implements Serializable {
    private Long id;

    private String name;

    private Long parent;

    private Integer sort;

    private Float lastPrice;

    public Category(Long id, String name, Long parent, Integer sort, Float last_price) {
        this.id = id;
        this.name = name;
        this.parent = parent;
        this.sort = sort;
        this.lastPrice = last_price;
    }

    public Category(Long id) {
        // All fields except id stay null.
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public Float getLastPrice() {
        return lastPrice;
    }

    public String getName() {
        return name;
    }

    public Long getParent() {
        return parent;
    }

    public Integer getSort() {
        return sort;
    }

    public void setName(String name) throws StatusException {
        // A null name throws NullPointerException rather than StatusException.
        if (name.length() == 0) {
            throw new StatusException(R.string.addunitdialog_bad_name);
        }
        this.name = name;
    }

    @Override
    public String toString() {
        return "Category [id=" + id + ", name=" + name + ", parent=" + parent + ", sort=" + sort + ", last_price="
                + lastPrice + "]";
    }
}
