/*
 * One user transaction row, read by Gson from PaymentHistoryBean's transaction_list array; it has
 * the same keys as AdminTransactionList plus car_id.
 */
package com.app.impl5.carauction.data.model.paymentModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class TransactionList{
    /**
     * Long here, so amounts beyond Int range still parse, unlike AdminTransactionList's Int
     * amount.
     */
    @Expose
    @SerializedName("amount")
    var amount: Long = 0
    @Expose
    @SerializedName("car_id")
    var carId: Int = 0
    /**
     * Nullable, so a missing or null id stays null rather than 0; callers must check it.
     */
    @Expose
    @SerializedName("id")
    var id: Int? = null
    @Expose
    @SerializedName("profile_id")
    var profileId: String = ""
    @Expose
    @SerializedName("type")
    var type: String = ""
    @Expose
    @SerializedName("transaction_type")
    var transactionType: String = ""
    @Expose
    @SerializedName("transaction_id")
    var transactionId: String = ""
    @Expose
    @SerializedName("transaction_status")
    var transactionStatus: String = ""
    @Expose
    @SerializedName("remarks")
    var remarks: String = ""
    @Expose
    @SerializedName("update_date_time")
    var updateDateTime: String = ""
    @Expose
    @SerializedName("created_date_time")
    var createdDateTime: String = ""
    @Expose
    @SerializedName("registration_no")
    var registrationNo: String = ""
}
