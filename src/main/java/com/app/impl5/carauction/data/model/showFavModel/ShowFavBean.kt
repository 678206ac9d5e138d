/*
 * Gson-mapped response envelope with status and reason strings plus a list of ShowFavList entries,
 * each field read from its annotated JSON key.
 */
package com.app.impl5.carauction.data.model.showFavModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class ShowFavBean {
    @SerializedName(value = "status")
    @Expose
    var status: String = ""

    @SerializedName(value = "list")
    @Expose
    var list: ArrayList<ShowFavList> = arrayListOf()

    @SerializedName(value = "reason")
    @Expose
    var reason: String = ""
}
