/*
 * Holds four mutable strings, including otp and type, all starting empty.
 */
package com.app.impl5.carauction.data.model.requestModels

class VerifyReqBean {
    var mobile_number : String = ""
    var otp : String = ""
    var type : String = ""
    var mobile_device_token : String = ""
}
