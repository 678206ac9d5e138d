/*
 * Holds one RC transfer entry as Gson reads it from JSON, mapping snake_case keys onto camelCase
 * properties; absent keys keep the 0 or empty-string defaults.
 */
package com.app.impl5.carauction.data.model.rcTransferModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RcTransferList {
    @SerializedName("car_id")
    @Expose
    var carId: Int = 0

    @SerializedName("buyer_profile_id")
    @Expose
    var buyerProfileId: Int = 0

    @SerializedName("profile_detail_id")
    @Expose
    var profileDetailId: Int = 0

    @SerializedName("sale_by")
    @Expose
    var saleBy: Int = 0

    /**
     * Read from "settlement_amount", unlike the "Settlement-price" key that RcStatusData uses for
     * its settlement figure.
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

    /**
     * okshanDuration and okshanValue arrive as strings rather than numbers, so callers must parse
     * them before comparing or computing.
     */
    @SerializedName("okshan_duration")
    @Expose
    var okshanDuration: String = ""

    @SerializedName("okshan_value")
    @Expose
    var okshanValue: String = ""

    @SerializedName("id")
    @Expose
    var id: Int = 0

    /**
     * Kept as the raw JSON string; no date parsing happens here.
     */
    @SerializedName("created_date_time")
    @Expose
    var createdDateTime: String = ""

    @SerializedName("car_sold")
    @Expose
    var carSold: Int = 0

    @SerializedName("buyer_name")
    @Expose
    var buyerName: String = ""
}
