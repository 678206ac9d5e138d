/*
 * Wraps a single Int image value that is set once through the constructor.
 */
package com.app.impl5.carauction.data.model

class ImagesBean {

    var img:Int =0

    constructor(img:Int){
        this.img = img
    }
}
