/*
 * Mutable holder of car and profile ids plus an Int accept_value defaulting to 0.
 */
package com.app.impl5.carauction.data.model.requestModels

class AcceptOfferReqModel {

    var car_id = ""
    var profile_id = ""
    var accept_value = 0
}
