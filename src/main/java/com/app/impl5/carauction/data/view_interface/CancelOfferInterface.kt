/*
 * Declares the listener that receives a profile id when an offer is cancelled.
 */
package com.app.impl5.carauction.data.view_interface

interface CancelOfferInterface {
    fun cancelOfferClick(profileId:String)
}
