/*
 * Holds eight display strings describing a car card, including location, days, old and current
 * price, distance and fuel type.
 */
package com.app.impl5.carauction.data.model

class TopCars {

    var name: String = ""
    var location: String = ""
    var days: String = ""
    var oldPrice: String = ""
    var price: String = ""
    var carType: String = ""
    var distance: String = ""
    var fuelType: String =""

    constructor(
        name: String, location: String, days: String,
        oldPrice: String, price: String, carType: String,
        distance: String, fuelType:String

    ) {

        // All eight parameters are String, so swapped positional arguments still compile; callers
        // must follow the declared order.
        this.name = name
        this.location = location
        this.days = days
        this.oldPrice = oldPrice
        this.price = price
        this.carType = carType
        this.distance = distance
        this.fuelType = fuelType

    }


}
