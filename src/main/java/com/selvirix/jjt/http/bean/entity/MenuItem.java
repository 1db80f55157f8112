/*
 * Describes one menu entry as a label and two int ids; each setter returns this, so an item can be
 * built in one chain.
 */
package com.selvirix.jjt.http.bean.entity;

public class MenuItem {
    private String item;
    /**
     * Both ids default to -1, so an unset id differs from 0: new MenuItem().setItem(s) still
     * reports -1 for both ids.
     */
    private int itemActionId = -1;
    private int itemResId = -1;

    public String getItem() {
        return item;
    }

    public MenuItem setItem(String item) {
        this.item = item;
        return this;
    }

    public int getItemResId() {
        return itemResId;
    }

    public MenuItem setItemResId(int itemResId) {
        this.itemResId = itemResId;
        return this;
    }

    public int getItemActionId() {
        return itemActionId;
    }

    public MenuItem setItemActionId(int itemActionId) {
        this.itemActionId = itemActionId;
        return this;
    }
}
