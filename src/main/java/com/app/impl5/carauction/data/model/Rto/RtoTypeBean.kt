/*
 * Wraps a response holding a status, a reason and the ListRto entries; any key absent from the
 * JSON leaves its empty default.
 */
package com.app.impl5.carauction.data.model.Rto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class RtoTypeBean {
    @SerializedName("status")
    @Expose
    var status : String = ""

    @SerializedName("list")
    @Expose
    var list: ArrayList<ListRto> = arrayListOf()

    @SerializedName("reason")
    @Expose
    var reason : String = ""

}
