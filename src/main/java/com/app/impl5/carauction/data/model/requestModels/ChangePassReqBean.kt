/*
 * Mutable holder of six String fields, each starting as an empty string.
 */
package com.app.impl5.carauction.data.model.requestModels

class ChangePassReqBean {

    var mobile_number = ""
    var password = ""
    var old_password = ""
    var otp = ""
    var profile_id = ""
    var mobile_device_token = ""
}
