package com.selvirix.jjt.http.bean.entity.item;

/**
 * Holds a list item with an id, a resource id, a name, extra data text and a choose flag.
 */
public class StringItem {

    private int id;
    private int resourceId;
    private String name;
    private String data;
    private boolean choose;

    /**
     * Leaves every field at its default: ints 0, strings null, choose false.
     */
    public StringItem() {
    }

    /**
     * The only place resourceId is set, since it has no setter; data stays null and choose stays
     * false.
     */
    public StringItem(int id, int resourceId, String name) {
        this.id = id;
        this.resourceId = resourceId;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getResourceId() {
        return resourceId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public boolean isChoose() {
        return choose;
    }
}
