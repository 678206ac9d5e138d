package com.app.impl5.carauction.data.retrofitRequest

import android.content.Context

import androidx.fragment.app.Fragment

import com.app.impl5.carauction.data.helper.Util
import com.app.koiapp.view_interface.ResponseCallback

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Reply of a call made with a progress dialog: the dialog goes, then a parsed body goes to
 * success, a reply without one to onFalse (with the HTTP message) and a failed call to failure.
 * A fragment whose view is gone (its tab was left) gets no reply: its callbacks work on its views.
 */
open class GetResponseCallback<T>(private val context: Context?, private val responseCallback: ResponseCallback) : Callback<T> {

    override fun onResponse(call: Call<T>, response: Response<T>) {
        if (context != null) Util.dismissDialog()
        if (responseCallback is Fragment && responseCallback.view == null) return
        val body = response.body()
        if (body != null) responseCallback.success(body) else responseCallback.onFalse(response.message())
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        if (context != null) Util.dismissDialog()
        if (responseCallback is Fragment && responseCallback.view == null) return
        responseCallback.failure(t)
    }
}
