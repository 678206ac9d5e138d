/*
 * Selectable item with a fixed value string, a mutable selected flag and an integer id.
 */
package com.app.impl5.carauction.data.model

class ComSelectBean {
    val value:String
    var isSelected:Boolean=false
    var id:Int=0

    constructor(id:Int,value: String, isSelected: Boolean) {
        this.value=value
        this.isSelected=isSelected
        this.id=id
    }
}
