/*
 * Gson model holding the status, list and reason strings of a response; absent keys keep their
 * empty defaults.
 */
package com.app.impl5.carauction.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AcceptOfferBean {

    @SerializedName("status")
    @Expose
    var status: String = ""

    @SerializedName("list")
    @Expose
    var list: String = ""

    @SerializedName("reason")
    @Expose
    var reason: String = ""
}
