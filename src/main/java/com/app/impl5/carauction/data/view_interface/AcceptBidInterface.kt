/*
 * Declares the listener a view implements to receive the car id and bid id when a bid is accepted.
 */
package com.app.impl5.carauction.data.view_interface

interface AcceptBidInterface {
    fun acceptBidClick(carId:String,bidId:String)
}
