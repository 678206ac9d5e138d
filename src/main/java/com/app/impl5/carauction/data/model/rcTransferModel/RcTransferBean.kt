/*
 * Wraps one paged RC transfer response. Both lists deserialize their entries as PendingRcList from
 * the pendingRc package, so that class sets each entry's shape. A list missing from the JSON stays
 * an empty ArrayList.
 */
package com.app.impl5.carauction.data.model.rcTransferModel

import com.app.impl5.carauction.data.model.pendingRc.PendingRcList
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class RcTransferBean {
    @SerializedName("count_per_page")
    @Expose
    var countPerPage: Int = 0

    @SerializedName("total_count")
    @Expose
    var totalCount: Int = 0

    @SerializedName("status")
    @Expose
    var status: String = ""

    @SerializedName("list")
    @Expose
    var list: ArrayList<PendingRcList> = arrayListOf()

    @SerializedName("app_list")
    @Expose
    var appList: ArrayList<PendingRcList> = arrayListOf()

    @SerializedName("reason")
    @Expose
    var reason: String = ""
}
