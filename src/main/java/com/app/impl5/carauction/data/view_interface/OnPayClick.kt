/*
 * Declares the pay callback, which passes the type, amount and remarks as strings.
 */
package com.app.impl5.carauction.data.view_interface

interface OnPayClick
{
   fun payClick(type:String,amount:String,remarks:String)
}
