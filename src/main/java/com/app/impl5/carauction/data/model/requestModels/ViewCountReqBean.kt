/*
 * Holds a profile id and a car id as strings, each empty until set.
 */
package com.app.impl5.carauction.data.model.requestModels

class ViewCountReqBean {

    var profile_id: String = ""
    var car_id: String = ""
}
