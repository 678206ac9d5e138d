/*
 * Plain holder for one expandable list header: a name, expanded flag, type and child Free entries.
 */
package com.app.impl5.carauction.data.model.expandableModel;

import java.util.ArrayList;

public class HeaderInfo {
   public String name;
    public boolean expanded;
    public String type;
    public ArrayList<Free> mainList=new ArrayList<>();
    public HeaderInfo() {

    }
}
