/*
 * Holds hand, fuel type and distance strings, all set through its single constructor.
 */
package com.app.impl5.carauction.data.model

class CarImgList {
     var hand:String=""
     var fuelType:String=""
     var distance:String=""

    constructor(hand: String, fuelType: String,distance: String) {
        this.hand=hand
        this.fuelType=fuelType
        this.distance=distance
    }
}
