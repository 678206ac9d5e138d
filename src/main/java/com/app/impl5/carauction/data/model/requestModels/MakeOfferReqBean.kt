/*
 * Carries a car id, a profile id and an offer amount, with the amount kept as a string.
 */
package com.app.impl5.carauction.data.model.requestModels

class MakeOfferReqBean {
    var car_id = ""
    var profile_id = ""
    var amount = ""
}
