/*
 * Gson-mapped envelope wrapping ViewOfferData entries between status and reason strings; with an
 * Expose-filtering Gson, only these annotated fields are mapped.
 */
package com.app.impl5.carauction.data.model.viewOfferModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class ViewOfferBean {
    @SerializedName(value = "status")
    @Expose
    var status: String = ""

    @SerializedName(value = "list")
    @Expose
    var list: ArrayList<ViewOfferData> = arrayListOf()

    @SerializedName(value = "reason")
    @Expose
    var reason: String = ""
}
