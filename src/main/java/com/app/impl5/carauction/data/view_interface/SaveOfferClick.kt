/*
 * Declares the save callback, which passes the entered offer amount as a string.
 */
package com.app.impl5.carauction.data.view_interface

interface SaveOfferClick
{
    fun onSaveBtnClicked(amount:String)
}
