/*
 * Holds one page of a pending-RC response as Gson parses it: paging counts, a status and reason
 * string, and two lists of PendingRcList items. Keys missing from the JSON keep the empty or zero
 * defaults.
 */
package com.app.impl5.carauction.data.model.pendingRc

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PendingRcBean {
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
