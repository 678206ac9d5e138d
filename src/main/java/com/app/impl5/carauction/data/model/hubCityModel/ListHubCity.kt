/*
 * One hub city row from the JSON list, with numeric ids and a status code plus name and timestamp
 * strings; isSelected holds local selection state.
 */
package com.app.impl5.carauction.data.model.hubCityModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ListHubCity {
    @SerializedName("hub_city")
    @Expose
    var hub_city: Int = 0

    @SerializedName("id")
    @Expose
    var id: Int = 0

    /**
     * Without Expose, a Gson built with excludeFieldsWithoutExposeAnnotation skips this field, so
     * it stays false after parsing until code sets it.
     */
    var isSelected: Boolean = false

    @SerializedName("state_id")
    @Expose
    var state_id: Int = 0

    @SerializedName("status")
    @Expose
    var status: Int = 0

    @SerializedName("name")
    @Expose
    var name: String = ""

    @SerializedName("created_date_time")
    @Expose
    var created_date_time: String = ""


    @SerializedName("update_date_time")
    @Expose
    var update_date_time: String = ""
}
