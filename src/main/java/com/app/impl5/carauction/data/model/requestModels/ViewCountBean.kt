/*
 * Holds the status and reason strings that Gson maps from the JSON keys of the same names; both
 * start empty.
 */
package com.app.impl5.carauction.data.model.requestModels

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ViewCountBean{

    @Expose
    @SerializedName("status")
    var status:String=""

    @Expose
    @SerializedName("reason")
    var reason:String=""

}
