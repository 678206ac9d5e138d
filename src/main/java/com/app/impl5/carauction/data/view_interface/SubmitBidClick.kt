/*
 * Declares the submit callback, which passes the bid amount as a string.
 */
package com.app.impl5.carauction.data.view_interface

interface SubmitBidClick
{
    fun onSubmitBtnClicked(bidAmount:String)
}
