/*
 * Holds one page of car listings that Gson parses from JSON: paging counts, status and reason
 * strings, and the listed cars. Absent keys keep their zero or empty defaults.
 */
package com.app.impl5.carauction.data.model.carlistModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CarListBean {

    @Expose
    @SerializedName("count_per_page")
    var count_per_page: Int = 0

    @Expose
    @SerializedName("total_count")
    var total_count: Int = 0

    @Expose
    @SerializedName("status")
    var status: String = ""

    @Expose
    @SerializedName("list")
    var list: ArrayList<CarListData> = arrayListOf()

    @Expose
    @SerializedName("reason")
    var reason: String = ""
}
