/*
 * Holds a single picture string, supplied through the only constructor.
 */
package com.app.impl5.carauction.data.model

class CarImage {
    var pic:String=""
    constructor(pic:String) {
        this.pic=pic
    }
}
