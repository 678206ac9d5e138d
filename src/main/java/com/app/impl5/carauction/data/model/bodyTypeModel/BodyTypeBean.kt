/*
 * Wraps a response whose status and reason are strings and whose list holds BodyList entries, each
 * of which has its own Int status.
 */
package com.app.impl5.carauction.data.model.bodyTypeModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class BodyTypeBean {
    @SerializedName("status")
    @Expose
    var status : String = ""

    @SerializedName("list")
    @Expose
    var list: ArrayList<BodyList> = arrayListOf()

    @SerializedName("reason")
    @Expose
    var reason : String = ""

}
