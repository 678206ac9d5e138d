/*
 * Gson target for one page of notifications: paging counts, status and reason text, and that
 * page's NotifyList entries.
 */
package com.app.impl5.carauction.data.model.notifyModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class NotifyBean{
    @Expose
    @SerializedName("count_per_page")
     var countPerPage: Int = 0
    @Expose
    @SerializedName("total_count")
     var totalCount: Int = 0
    @Expose
    @SerializedName("status")
     var status: String = ""
    /**
     * Starts empty, so a response without this key still yields a usable list.
     */
    @Expose
    @SerializedName("list")
     var list: ArrayList<NotifyList> = arrayListOf()
    @Expose
    @SerializedName("reason")
     var reason: String = ""
}
