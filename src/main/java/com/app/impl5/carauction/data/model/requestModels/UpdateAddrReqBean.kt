/*
 * Mutable holder of five address strings, each starting as an empty string.
 */
package com.app.impl5.carauction.data.model.requestModels

class UpdateAddrReqBean {
    var profile_id: String = ""
    var pin_code: String = ""
    var city_id: String = ""
    var state_id: String = ""
    var address: String = ""
}
