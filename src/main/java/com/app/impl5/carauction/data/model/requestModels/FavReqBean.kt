/*
 * Carries a car id and a profile id as mutable strings, both starting empty.
 */
package com.app.impl5.carauction.data.model.requestModels

class FavReqBean {
    var car_id: String = ""
    var profile_id: String = ""
}
