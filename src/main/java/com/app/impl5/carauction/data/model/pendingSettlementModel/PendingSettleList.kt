/*
 * Matches PendingRcList key for key as one pending-settlement row. Gson maps each @SerializedName
 * key to its property and leaves any missing key at its zero or empty default.
 */
package com.app.impl5.carauction.data.model.pendingSettlementModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PendingSettleList {
    @SerializedName("buyer_profile_id")
    @Expose
    var buyerProfileId: Int = 0

    @SerializedName("car_id")
    @Expose
    var carId: Int = 0

    @SerializedName("car_sold")
    @Expose
    var carSold: Int = 0

    @SerializedName("id")
    @Expose
    var id: Int = 0

    @SerializedName("profile_detail_id")
    @Expose
    var profileDetailId: Int = 0

    @SerializedName("sale_by")
    @Expose
    var saleBy: Int = 0

    /**
     * This is an Int, so Gson fails the whole parse with a number-format error if the JSON value
     * is above 2147483647 or has a fraction. PendingRcList reads the same key as a Long.
     */
    @SerializedName("settlement_amount")
    @Expose
    var settlementAmount: Int = 0

    @SerializedName("car_unique_id")
    @Expose
    var carUniqueId: String = ""

    @SerializedName("title")
    @Expose
    var title: String = ""

    @SerializedName("first_name")
    @Expose
    var firstName: String = ""

    @SerializedName("last_name")
    @Expose
    var lastName: String = ""

    @SerializedName("okshan_duration")
    @Expose
    var okshanDuration: String = ""

    @SerializedName("okshan_value")
    @Expose
    var okshanValue: String = ""

    /**
     * The timestamp stays a raw string, and this class does no date parsing on it.
     */
    @SerializedName("created_date_time")
    @Expose
    var createdDateTime: String = ""

    @SerializedName("buyer_name")
    @Expose
    var buyerName: String = ""

}
