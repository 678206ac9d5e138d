/*
 * Declares a single no-argument callback for a custom yes button.
 */
package com.app.impl5.carauction.data.view_interface

interface CustomYesClick
{
    fun onCustomYesClick()
}
