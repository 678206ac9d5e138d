/*
 * Gson model that maps status, reason and profile_type as strings and profile_status and
 * kyc_bit_app as integers, each left empty or zero when absent.
 */
package com.app.impl5.carauction.data.model.kycStatusModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class KycStatusBean {
    @SerializedName("status")
    @Expose
     var status: String = "";
    @SerializedName("profile_type")
    @Expose
     var profileType: String = ""
    @SerializedName("profile_status")
    @Expose
     var profileStatus: Int = 0;
    @SerializedName("reason")
    @Expose
     var reason: String = "";
    @SerializedName("kyc_bit_app")
    @Expose
     var kycBitApp: Int =0;
}
