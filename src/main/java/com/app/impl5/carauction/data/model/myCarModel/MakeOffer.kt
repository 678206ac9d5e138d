/*
 * Holds one offer record as Gson reads it from JSON, each field bound to its snake_case key by
 * @SerializedName; a key absent from the payload leaves the field at its initializer, 0 or an
 * empty string.
 */
package com.app.impl5.carauction.data.model.myCarModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MakeOffer {
    @Expose
    @SerializedName("car_id")
    var carId = 0

    @Expose
    @SerializedName("profile_detail_id")
    var profileDetailId = 0

    @Expose
    @SerializedName("status")
    var status = 0

    @Expose
    @SerializedName("title")
    var title = ""

    @Expose
    @SerializedName("unique_id")
    var uniqueId: String = ""

    @Expose
    @SerializedName("cancelled_remark")
    var cancelledRemark = ""

    @Expose
    @SerializedName("created_at")
    var createdAt: String = ""


    /**
     * The amount is kept as text, unlike the numeric id fields.
     */
    @Expose
    @SerializedName("amount")
    var amount: String = ""

    @Expose
    @SerializedName("profile_id")
    var profileId: String = ""


}
