/*
 * Wraps a detail response holding a status, a reason, a list of CarDetaildata under the detail
 * key, and a list of Highlight objects taken from the carInspectDetailModel package.
 */
package com.app.impl5.carauction.data.model.carDetailModel

import com.app.impl5.carauction.data.model.carInspectDetailModel.Highlight
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class CarDetailBean {
    @SerializedName("status")
    @Expose
    var status : String = ""

    @SerializedName("detail")
    @Expose
    var detail: ArrayList<CarDetaildata> = arrayListOf()

    @SerializedName("highlights")
    @Expose
    var highlights: ArrayList<Highlight> = arrayListOf()

    @SerializedName("reason")
    @Expose
    var reason : String = ""

}
