/*
 * Gson target for a payment history response: a balance, paging counts, status and reason text,
 * and two separate lists, user transactions and admin transactions.
 */
package com.app.impl5.carauction.data.model.paymentModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PaymentHistoryBean {
    /**
     * Double, so a fractional balance parses where the Int amounts of AdminTransactionList would
     * not.
     */
    @Expose
    @SerializedName("balance")
    var balance: Double = 0.0
    @Expose
    @SerializedName("count_per_page")
    var countPerPage: Int = 0
    @Expose
    @SerializedName("total_count")
    var totalCount: Int = 0
    @Expose
    @SerializedName("status")
    var status: String = ""
    @Expose
    @SerializedName("transaction_list")
    var transactionList: ArrayList<TransactionList> = arrayListOf()
    @Expose
    @SerializedName("admin_transaction_list")
    var adminTransactionList: ArrayList<AdminTransactionList> = arrayListOf()
    @Expose
    @SerializedName("reason")
    var reason: String = ""
}
