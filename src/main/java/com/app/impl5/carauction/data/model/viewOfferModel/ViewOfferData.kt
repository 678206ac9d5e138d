/*
 * Gson-mapped offer row carrying two integer status fields and three string fields, each bound to
 * its snake_case JSON key.
 */
package com.app.impl5.carauction.data.model.viewOfferModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ViewOfferData {
    @SerializedName(value = "offer_status")
    @Expose
    var offerStatus: Int = 0

    @SerializedName(value = "seller_acceptance")
    @Expose
    var seller_acceptance: Int = 0

    @SerializedName(value = "created_at")
    @Expose
    var createdAt: String = ""

    /**
     * Kept as a String, so numeric use needs parsing first.
     */
    @SerializedName(value = "amount")
    @Expose
    var amount: String = ""

    @SerializedName(value = "profile_id")
    @Expose
    var profile_id: String = ""
}
