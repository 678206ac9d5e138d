/*
 * Gson model for a fuel type response: a status, a reason, a FuelTypeData array under list1 and a
 * keyed object under list2.
 */
package com.app.impl5.carauction.data.model.fuelTypeModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class FuelTypeBean {
    @SerializedName("status")
    @Expose
    var status: String=""

    @SerializedName("list1")
    @Expose
    var list1: ArrayList<FuelTypeData> = arrayListOf()

    /**
     * Read as a JSON object, not an array, so list2 must arrive in object form for Gson to fill
     * it.
     */
    @SerializedName("list2")
    @Expose
    var list2: List2 = List2()

    @SerializedName("reason")
    @Expose
    var reason: String=""
}
