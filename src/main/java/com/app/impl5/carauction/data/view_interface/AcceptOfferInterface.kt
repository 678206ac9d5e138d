/*
 * Declares the listener that receives a profile id when an offer is accepted.
 */
package com.app.impl5.carauction.data.view_interface

interface AcceptOfferInterface {
    fun acceptOfferClick(profileId:String)
}
