/*
 * Holds a Gson-parsed dealer detail response: a status string, a list of DetailData under the
 * "details" key, and a reason string.
 */
package com.app.impl5.carauction.data.model.dealerDetailModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DealerDetailBean {

    @SerializedName("status")
    @Expose
    var status: String = ""

    @SerializedName("details")
    @Expose
    var details: ArrayList<DetailData> = arrayListOf()

    @SerializedName("reason")
    @Expose
    var reason : String = ""
}
