/*
 * Holds a car id, a profile id and a security amount, with the amount kept as a string rather than
 * a number.
 */
package com.app.impl5.carauction.data.model.requestModels

class JoinOkshanReqBean {
    var car_id = ""
    var profile_id = ""
    var security_amount = ""
}
