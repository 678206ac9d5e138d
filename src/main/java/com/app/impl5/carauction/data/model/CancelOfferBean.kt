/*
 * Same shape as AcceptOfferBean: a Gson model with status, list and reason strings, each left
 * empty when its key is absent.
 */
package com.app.impl5.carauction.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CancelOfferBean {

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
