/*
 * Callback contract where onFalse and success accept any value type, and failure receives a
 * Throwable.
 */
package com.app.koiapp.view_interface

interface ResponseCallback {

    fun <T> onFalse(t: T)

    fun <T> success(t: T)

    fun failure(t: Throwable)
}
