/*
 * Gson model for a hub city response, holding status, reason and the parsed city entries.
 */
package com.app.impl5.carauction.data.model.hubCityModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class HubCityBean {
    @SerializedName("status")
    @Expose
    var status: String = ""

    /**
     * The JSON key is "list" but the property is list1, so code reads the parsed cities through
     * list1.
     */
    @SerializedName("list")
    @Expose
    var list1: ArrayList<ListHubCity> = arrayListOf()

    @SerializedName("reason")
    @Expose
    var reason: String = ""
}
