/*
 * Gson model carrying a single integer status, which stays zero when the JSON omits it.
 */
package com.app.impl5.carauction.data.model.kycStatusModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class KycBit {
    @SerializedName("status")
    @Expose
     var status: Int = 0;
}
