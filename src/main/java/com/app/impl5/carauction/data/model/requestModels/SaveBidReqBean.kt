package com.app.impl5.carauction.data.model.requestModels

/**
 * Holds a car id, a profile id, a bid amount and a reserve amount, with both amounts kept as
 * strings.
 */
class SaveBidReqBean {
    var car_id = ""
    var profile_id = ""
    var bid_amount = ""
    var reserve_amount = ""
}
