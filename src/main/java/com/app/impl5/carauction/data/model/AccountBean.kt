/*
 * Plain holder pairing an integer image value with a name, both set at construction.
 */
package com.app.impl5.carauction.data.model

class AccountBean {
    var img:Int=0
    var name:String=""
    constructor(img: Int,name:String) {
        this.img=img
        this.name=name
    }
}
