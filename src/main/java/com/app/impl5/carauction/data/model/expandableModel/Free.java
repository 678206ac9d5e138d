package com.app.impl5.carauction.data.model.expandableModel;

/**
 * One row of an expandable list: its name and its value.
 */
public class Free {
    public String name;
    public String value;

    public Free(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
