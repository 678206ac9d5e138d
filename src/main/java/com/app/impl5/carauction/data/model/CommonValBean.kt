/*
 * Pairs a mutable title with a read-only value string.
 */
package com.app.impl5.carauction.data.model

class CommonValBean {
    val value:String
    var title:String=""

    constructor(title: String,value:String) {
       this.value=value
        this.title=title
    }

}
