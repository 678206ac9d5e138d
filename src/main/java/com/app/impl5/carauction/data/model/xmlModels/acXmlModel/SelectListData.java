package com.app.impl5.carauction.data.model.xmlModels.acXmlModel;

/**
 * One "option" element of an inspection XML: its bit as id and its label as name.
 */
public class SelectListData {
    private String id = "";
    private String name = "";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
