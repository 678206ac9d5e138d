/*
 * Maps a JSON reply with status, reason and a details array onto fields, each details element
 * becoming a LoginDetail, while absent keys keep the empty defaults.
 */
package com.app.impl5.carauction.data.model.emailLoginModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class VerifyLoginBean {

    @Expose
    @SerializedName("status")
    var status: String = ""

    @Expose
    @SerializedName("details")
    var details: ArrayList<LoginDetail> = ArrayList<LoginDetail>()

    @Expose
    @SerializedName("reason")
    var reason: String = ""
}
