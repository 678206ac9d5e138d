/*
 * Carries a state id and a topic as mutable strings, both starting empty.
 */
package com.app.impl5.carauction.data.model.requestModels

class FbTopicReqBean{
    var state_id:String=""
    var topic: String=""
}
