/*
 * Mutable holder of profile_id, car_id and bid_amount; the amount is a String.
 */
package com.app.impl5.carauction.data.model.requestModels

class EditBidReqBean {


    var profile_id: String = ""
    var car_id: String = ""
    var bid_amount: String = ""
}
