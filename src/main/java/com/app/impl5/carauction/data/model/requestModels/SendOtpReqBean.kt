package com.app.impl5.carauction.data.model.requestModels

/**
 * Carries one mobile number as a mutable string, starting empty.
 */
class SendOtpReqBean {
    var mobile_number = ""
}
