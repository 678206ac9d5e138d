/*
 * Holds the login email, password and device token as mutable strings, each starting empty.
 */
package com.app.impl5.carauction.data.model.requestModels

class LoginReqBean {
    var email_id = ""
    var password = ""
    var mobile_device_token = ""
}
