/*
 * Gson maps the JSON keys of one car record onto these fields; the ids and status are Int, while
 * the rest stay as raw text.
 */
package com.app.impl5.carauction.data.model.myCarModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class BuyNow {
    @SerializedName("car_id")
    @Expose
    var carId: Int = 0

    @SerializedName("profile_detail_id")
    @Expose
    var profileDetailId: Int = 0

    @SerializedName("status")
    @Expose
    var status: Int = 0

    @SerializedName("title")
    @Expose
    var title: String = ""

    @SerializedName("unique_id")
    @Expose
    var uniqueId: String = ""

    @SerializedName("created_at")
    @Expose
    var createdAt: String = ""

    @SerializedName("cancelled_remark")
    @Expose
    var cancelledRemark: String = ""

    /**
     * Kept as text, so any sum with this amount must parse it first.
     */
    @SerializedName("security_amount")
    @Expose
    var securityAmount: String = ""

    /**
     * A String, unlike the Int ids above.
     */
    @SerializedName("profile_id")
    @Expose
    var profileId: String = ""
}
