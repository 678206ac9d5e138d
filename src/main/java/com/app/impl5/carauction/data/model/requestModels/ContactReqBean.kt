/*
 * Mutable holder of name, email, message and mobile_no, all empty strings initially.
 */
package com.app.impl5.carauction.data.model.requestModels

class ContactReqBean {

    var name: String = ""
    var email: String = ""
    var message: String = ""
    var mobile_no: String = ""
}
