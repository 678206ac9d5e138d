/*
 * One credential record from a header response: id, username, password and two timestamps kept as
 * raw strings, not parsed dates.
 */
package com.app.impl5.carauction.data.model.headerModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class HeaderAuthCredential {
    @SerializedName("id")
    @Expose
    var id: Int = 0

    @SerializedName("username")
    @Expose
    var username: String=""

    @SerializedName("password")
    @Expose
    var password: String=""

    /**
     * The JSON uses snake_case keys; SerializedName maps them onto these camelCase properties.
     */
    @SerializedName("created_date_time")
    @Expose
    var createdDateTime: String=""

    @SerializedName("update_date_time")
    @Expose
    var updateDateTime: String=""

}
