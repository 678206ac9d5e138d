/*
 * Holds a Gson-parsed login response: a status string, a list of LoginDetail under the "details"
 * key, and a reason string.
 */
package com.app.impl5.carauction.data.model.emailLoginModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class LoginBean {

    @SerializedName("status")
    @Expose
    var status: String =""

    @SerializedName("details")
    @Expose
    var details: ArrayList<LoginDetail> = arrayListOf()

    @SerializedName("reason")
    @Expose
    var reason: String =""
}
