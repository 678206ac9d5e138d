/*
 * Holds one RC status record as Gson fills it from a JSON object. Each property is bound to the
 * exact key in its SerializedName. Because the class has a no-argument constructor with
 * initializers, any key absent from the response leaves 0 or an empty string.
 */
package com.app.impl5.carauction.data.model.rcStatus

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RcStatusData {
    @SerializedName("Daysleft")
    @Expose
    var daysleft: Int = 0

    @SerializedName("deal_id")
    @Expose
    var deal_id: String = ""


    @SerializedName("car_id")
    @Expose
    var car_id: Int = 0

    @SerializedName("buyer_profile_id")
    @Expose
    var buyer_profile_id: Int = 0

    @SerializedName("profile_detail_id")
    @Expose
    var profile_detail_id: Int = 0

    @SerializedName("sale_by")
    @Expose
    var sale_by: Int = 0

    @SerializedName("car_unique_id")
    @Expose
    var car_unique_id: String = ""

    @SerializedName("title")
    @Expose
    var title: String = ""

    @SerializedName("sold_datetime")
    @Expose
    var sold_datetime: String = ""

    @SerializedName("registration_no")
    @Expose
    var registration_no: String = ""

    @SerializedName("first_name")
    @Expose
    var first_name: String = ""

    @SerializedName("last_name")
    @Expose
    var last_name: String = ""

    /**
     * Gson matches keys exactly, including case and hyphens, so "Rc-hold-amount", "RC-status" and
     * "Daysleft" must keep this spelling even if the property is renamed.
     */
    @SerializedName("Rc-hold-amount")
    @Expose
    var rc_hold_amount: Int = 0

    @SerializedName("RC-status")
    @Expose
    var RC_status: Int = 0

    @SerializedName("okshan_duration")
    @Expose
    var okshan_duration: String = ""

    /**
     * Duration and value come in as strings, not numbers, so they need parsing before any
     * arithmetic.
     */
    @SerializedName("okshan_value")
    @Expose
    var okshan_value: String = ""

    @SerializedName("rcpath")
    @Expose
    var rcpath: String = ""

    @SerializedName("rcapprovalstatus")
    @Expose
    var rcapprovalstatus: Int = 0

    /**
     * Read from "Settlement-price"; the transfer entry model reads its settlement figure from a
     * different key, "settlement_amount".
     */
    @SerializedName("Settlement-price")
    @Expose
    var settlement_price: Int = 0
}
