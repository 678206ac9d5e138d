/*
 * Holds a profile id, a type string and a device token as mutable strings, all starting empty.
 */
package com.app.impl5.carauction.data.model.requestModels

class LogoutReqBean {
    var profile_id=""
    var type=""
    var mobile_device_token=""
}
