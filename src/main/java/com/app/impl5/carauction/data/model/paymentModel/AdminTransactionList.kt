/*
 * One admin transaction row, read by Gson from PaymentHistoryBean's admin_transaction_list array.
 */
package com.app.impl5.carauction.data.model.paymentModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AdminTransactionList {
    /**
     * Parsed as Int, so a JSON amount with a fraction or beyond Int range makes Gson throw, unlike
     * the Long amount in TransactionList.
     */
    @Expose
    @SerializedName("amount")
    var amount: Int = 0
    @Expose
    @SerializedName("id")
    var id: Int = 0
    /**
     * Kept as String, unlike the Int profileId in NotifyList.
     */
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
    @SerializedName("created_date_time")
    var createdDateTime: String = ""
    @Expose
    @SerializedName("update_date_time")
    var updateDateTime: String = ""
    @Expose
    @SerializedName("registration_no")
    var registrationNo: String = ""
}
