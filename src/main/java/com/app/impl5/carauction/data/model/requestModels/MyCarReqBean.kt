/*
 * Carries a type string and a profile id, both mutable and starting empty.
 */
package com.app.impl5.carauction.data.model.requestModels

class MyCarReqBean {
    var type = ""
    var profile_id = ""
}
