/*
 * Plain mutable holder with one getter and one setter per field and no other logic.
 */
package com.app.impl5.carauction.data.model.xmlModels.acXmlModel;

/**
 * One "detail" element of an inspection XML: its id, text, picture and heading.
 */
public class AcXmlBean {
    /**
     * Every field starts as an empty string, so a getter returns that rather than null until its
     * setter runs.
     */
    private String id = "";
    private String text = "";
    private String pic = "";
    private String heading = "";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getHeading() {
        return heading;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }
}
