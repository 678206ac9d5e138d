/*
 * Gson model for a brand filter response, holding a status, a reason and a list of brands; absent
 * JSON keys keep these defaults.
 */
package com.app.impl5.carauction.data.model.filterBrandModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class FilterBrandBean {
    @SerializedName("status")
    @Expose
    var status: String=""

    /**
     * Read from the JSON key "list"; it starts empty rather than null.
     */
    @SerializedName("list")
    @Expose
    var list: ArrayList<FilterBrandData> = arrayListOf()

    @SerializedName("reason")
    @Expose
    var reason: String=""

}
