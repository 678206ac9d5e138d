/*
 * Same status and reason shape as GetOtpBean, parsed by Gson into strings that default to empty.
 */
package com.app.impl5.carauction.data.model.loginMobileModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class VerifyOtpBean {
    @SerializedName("status")
    @Expose
     var status: String ="";
    @SerializedName("reason")
    @Expose
     var reason: String ="";
}
