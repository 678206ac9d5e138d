/*
 * Data holder for one searchable row: a title, an optional subtitle and image, an Integer id, and
 * a mutable isSelected flag that the adapters read and CheckboxAdapter writes. It does not
 * override equals, so list lookups match by reference.
 */
package com.app.impl5.carauction.search_dialog;

public class SearchListItem {
    /**
     * CheckboxAdapter.checkedList removes duplicates by comparing this value with Integer.equals.
     */
    public Integer id;
    public Integer prefered;
    public String title;
    public String subtitle;
    public String image;
    public boolean isSelected = false;

    public boolean getChecked() {
        return isSelected;
    }

    public SearchListItem(String text, Integer id) {
        this.id = id;
        this.title = text;
    }
    public SearchListItem(String text, Integer id, Integer prefered) {
        this.id = id;
        this.title = text;
        this.prefered = prefered;
    }

    public SearchListItem(String name, String email, Integer id) {
        this.title = name;
        this.subtitle = email;
        this.id = id;
    }
    public SearchListItem(String name, String email, Integer id, String image) {
        this.title = name;
        this.subtitle = email;
        this.id = id;
        this.image = image;
    }

}
