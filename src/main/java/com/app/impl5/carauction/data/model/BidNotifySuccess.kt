/*
 * Gson model with a status, and a message property that is filled from the JSON key reason.
 */
package com.app.impl5.carauction.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class BidNotifySuccess {
    @SerializedName("status")
    @Expose
    var status:String=""

    @SerializedName("reason")
    @Expose
    var message:String=""
}
