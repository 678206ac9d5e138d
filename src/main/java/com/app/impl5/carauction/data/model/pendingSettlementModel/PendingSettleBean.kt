/*
 * Has the same response shape as PendingRcBean: paging counts, a status, a reason and two lists.
 * Items in both lists are parsed as PendingRcList rather than PendingSettleList, so each row
 * carries a Long settlement amount.
 */
package com.app.impl5.carauction.data.model.pendingSettlementModel

import com.app.impl5.carauction.data.model.pendingRc.PendingRcList
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PendingSettleBean {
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
    var list: ArrayList<PendingRcList> = ArrayList()

    @SerializedName("app_list")
    @Expose
    var appList: ArrayList<PendingRcList> = ArrayList()

    @SerializedName("reason")
    @Expose
    var reason: String = ""

}
