/*
 * Gson-mapped envelope holding status and reason strings and a VarientData list, each bound by
 * @SerializedName to the JSON key shown.
 */
package com.app.impl5.carauction.data.model.varientModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class VarientBean {
    @SerializedName(value = "status")
    @Expose
    var status: String = ""

    @SerializedName(value = "list")
    @Expose
    var list: ArrayList<VarientData> = arrayListOf()

    @SerializedName(value = "reason")
    @Expose
    var reason: String = ""
}
