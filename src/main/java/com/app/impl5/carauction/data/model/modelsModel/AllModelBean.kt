/*
 * Gson fills these fields from a reply's status, reason and list keys; the list holds ModelData
 * entries.
 */
package com.app.impl5.carauction.data.model.modelsModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class AllModelBean {
    @SerializedName("status")
    @Expose
    var status: String = ""

    /**
     * Starts empty, so a reply without this key still gives a usable list.
     */
    @SerializedName("list")
    @Expose
    var list: ArrayList<ModelData> = ArrayList()

    @SerializedName("reason")
    @Expose
    var reason: String = ""
}
