/*
 * Declares two no-argument callbacks, one for sharing and one for opening.
 */
package com.app.impl5.carauction.data.view_interface

interface ShareInterface {
    fun shareClick()
    fun openClick()
}
