/*
 * One notification entry read by Gson from the list array of NotifyBean, linking a message to a
 * car and a profile by id and display name.
 */
package com.app.impl5.carauction.data.model.notifyModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class NotifyList {
    @Expose
    @SerializedName("car_id")
    var carId: Int = 0
    @Expose
    @SerializedName("id")
    var id: Int = 0
    @Expose
    @SerializedName("profile_id")
    var profileId: Int = 0
    @Expose
    @SerializedName("notification")
    var notification: String = ""
    /**
     * Timestamps stay as the raw JSON strings; nothing here parses them.
     */
    @Expose
    @SerializedName("created_date_time")
    var createdDateTime: String = ""
    @Expose
    @SerializedName("update_date_time")
    var updateDateTime: String = ""
    @Expose
    @SerializedName("car_name")
    var carName: String = ""
    @Expose
    @SerializedName("profile_name")
    var profileName: String = ""
}
