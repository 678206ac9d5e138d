/*
 * Describes one row of a pending-RC list. Gson maps each JSON key to its property through
 * @SerializedName and builds the object with the no-argument constructor, so any key the response
 * omits keeps its zero or empty default.
 */
package com.app.impl5.carauction.data.model.pendingRc

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PendingRcList {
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
     * This is a Long, unlike the Int in PendingSettleList, so amounts above 2147483647 still parse
     * here.
     */
    @SerializedName("settlement_amount")
    @Expose
    var settlementAmount: Long = 0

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
     * Both values are held as raw text, and this class does no numeric parsing on them.
     */
    @SerializedName("okshan_duration")
    @Expose
    var okshanDuration: String = ""

    @SerializedName("okshan_value")
    @Expose
    var okshanValue: String = ""

    @SerializedName("created_date_time")
    @Expose
    var createdDateTime: String = ""

    @SerializedName("buyer_name")
    @Expose
    var buyerName: String = ""

}
