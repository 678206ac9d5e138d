/*
 * Single mutable email_id field, starting as an empty string.
 */
package com.app.impl5.carauction.data.model.requestModels

class CheckEmailReqBean {

    var email_id = ""
}
