/*
 * Same shape as AcceptOfferReqModel: two String ids and an Int accept_value starting at 0.
 */
package com.app.impl5.carauction.data.model.requestModels

class CancelOfferReqModel {

    var car_id = ""
    var profile_id = ""
    var accept_value = 0
}
