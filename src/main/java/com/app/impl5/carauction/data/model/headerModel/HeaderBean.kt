/*
 * Wraps a header response: a status, a reason and the header_auth_credentials array read into
 * HeaderAuthCredential objects, empty by default.
 */
package com.app.impl5.carauction.data.model.headerModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class HeaderBean {
    @SerializedName("status")
    @Expose
    var status: String=""

    @SerializedName("header_auth_credentials")
    @Expose
    var headerAuthCredentials: ArrayList<HeaderAuthCredential> = arrayListOf()

    @SerializedName("reason")
    @Expose
    var reason: String=""

}
