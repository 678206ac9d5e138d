/*
 * Holds the status string that Gson maps from the JSON key status.
 */
package com.app.impl5.carauction.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class LogoutSuccessBean {

    @SerializedName("status")
    @Expose
    var status: String = ""

}
