/*
 * Carries a profile id and a count, both kept as strings that start empty.
 */
package com.app.impl5.carauction.data.model.requestModels

class RcStatusReqModel {
    var profile_id = ""
    var count = ""
}
