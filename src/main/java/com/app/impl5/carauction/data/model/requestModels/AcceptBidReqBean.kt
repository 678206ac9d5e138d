/*
 * Mutable holder of profile, car and bid ids, each defaulting to empty.
 */
package com.app.impl5.carauction.data.model.requestModels

class AcceptBidReqBean {

    var profile_id: String = ""
    var car_id: String = ""
    var bid_id: String = ""
}
