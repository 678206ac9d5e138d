package com.app.impl5.carauction.data.retrofitRequest

import com.app.careerprabhu.data.helper.SharedPrefsHelper
import com.app.impl5.carauction.AppController
import com.app.impl5.carauction.R

import retrofit2.Retrofit

/**
 * Retrofit for the second API host (the base_url_new setting), used by the payment, bid, offer,
 * profile and KYC calls.
 */
class ApiClientNew(private val sharedPrefsHelper: SharedPrefsHelper) {

    val retrofit: Retrofit? = ApiClient.build(AppController.getInstance().getString(R.string.base_url_new))
}
