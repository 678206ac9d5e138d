/*
 * Gson-mapped envelope with status and reason strings; preferences arrive under the detail key as
 * a list of PrefDetail records.
 */
package com.app.impl5.carauction.data.model.viewPrefModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class ViewPrefBean {
    @SerializedName(value = "status")
    @Expose
    var status: String = ""

    @SerializedName(value = "detail")
    @Expose
    var detail: ArrayList<PrefDetail> = arrayListOf()

    @SerializedName(value = "reason")
    @Expose
    var reason: String = ""
}
