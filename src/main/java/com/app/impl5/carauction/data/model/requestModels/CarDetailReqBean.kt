/*
 * Mutable holder of an id and a profile_id, both empty strings by default.
 */
package com.app.impl5.carauction.data.model.requestModels

class CarDetailReqBean {

    var id: String = ""
    var profile_id: String = ""
}
