/*
 * Holds a Gson-parsed city response: a status string, a list of CityData rows under the "list"
 * key, and a reason string.
 */
package com.app.impl5.carauction.data.model.cityModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CityBean {

    @SerializedName("status")
    @Expose
    var status: String = ""

    @SerializedName("list")
    @Expose
    var list: ArrayList<CityData> = arrayListOf()

    @SerializedName("reason")
    @Expose
    var reason: String =""
}
