/*
 * Wraps one paged response of evaluation records. Gson fills the page counts, status and reason,
 * and parses the arrays under list and app_list into two separate lists of EveluationData.
 */
package com.app.impl5.carauction.data.model.myeveluationModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class MyEvaluationBean {
    @SerializedName("count_per_page")
    @Expose
    var countPerPage = 0

    @SerializedName("total_count")
    @Expose
    var totalCount = 0

    @SerializedName("status")
    @Expose
    var status = ""

    /**
     * Starts as an empty ArrayList, so a response without this key gives an empty list rather than
     * null.
     */
    @SerializedName("list")
    @Expose
    var list = ArrayList<EveluationData>()

    @SerializedName("app_list")
    @Expose
    var appList = ArrayList<EveluationData>()

    @SerializedName("reason")
    @Expose
    var reason = ""

}
