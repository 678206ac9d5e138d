package com.app.impl5.carauction.data.retrofitRequest

import android.content.Context

import com.app.koiapp.view_interface.ResponseCallback

/**
 * Reply of a call made without a progress dialog: as GetResponseCallback, with no dialog to close.
 */
class GetResponseThreadCallback<T>(context: Context?, responseCallback: ResponseCallback) :
    GetResponseCallback<T>(null, responseCallback)
