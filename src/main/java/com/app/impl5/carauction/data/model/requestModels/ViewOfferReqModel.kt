/*
 * Holds a car id and a profile id as strings, each empty until set.
 */
package com.app.impl5.carauction.data.model.requestModels

class ViewOfferReqModel {

    var car_id: String = ""
    var profile_id: String = ""

}
