package com.app.impl5.carauction.data.retrofitRequest

import android.os.Handler
import android.os.Looper

import com.app.careerprabhu.data.helper.SharedPrefsHelper
import com.app.impl5.carauction.AppController
import com.app.impl5.carauction.R

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit for the main API host (the base_url setting). Replies are handed to the callbacks on
 * the main thread.
 */
class ApiClient(private val sharedPrefsHelper: SharedPrefsHelper) {

    val retrofit: Retrofit? = build(AppController.getInstance().getString(R.string.base_url))

    companion object {
        fun build(baseUrl: String): Retrofit {
            val mainThread = Handler(Looper.getMainLooper())
            return Retrofit.Builder()
                .baseUrl(baseUrl)
                .callbackExecutor { mainThread.post(it) }
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        }
    }
}
