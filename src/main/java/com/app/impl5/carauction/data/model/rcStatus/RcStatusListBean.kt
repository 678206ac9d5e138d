/*
 * Wraps one paged response of RC status records. Gson fills "list" and "app_list" as two separate
 * lists of the same type, each empty by default, alongside the status, reason and paging counts.
 */
package com.app.impl5.carauction.data.model.rcStatus

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class RcStatusListBean {
    @SerializedName("app_list")
    @Expose
    var appList:ArrayList<RcStatusData> = ArrayList()

    @SerializedName("status")
    @Expose
    var status: String = ""

    @SerializedName("list")
    @Expose
    var list:ArrayList<RcStatusData> = ArrayList()

    @SerializedName("reason")
    @Expose
    var reason: String = ""

    @SerializedName("count_per_page")
    @Expose
    var count_per_page = 0

    @SerializedName("total_count")
    @Expose
    var total_count = 0
}
