/*
 * Gson model holding the status and reason strings of parsed JSON, both left empty when absent.
 */
package com.app.impl5.carauction.data.model.loginMobileModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class GetOtpBean {
    @SerializedName("status")
    @Expose
     var status: String ="";
    @SerializedName("reason")
    @Expose
     var reason: String ="";
}
