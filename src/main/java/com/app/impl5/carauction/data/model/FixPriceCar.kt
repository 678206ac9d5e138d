/*
 * Holds a car's name, location, price, type, fuel and distance strings plus a float rating; the
 * constructor takes these in its own order, not field order.
 */
package com.app.impl5.carauction.data.model

class FixPriceCar {
    var name=""
     var price=""
    var location=""
    var carType=""
    var fuelType=""
    var distance=""
    var rating:Float=0f

    constructor(name:String,location:String,price:String,rating:Float,carType:String,distance:String,fuelType:String){
        this.name=name
        this.location=location
        this.price=price
        this.rating=rating
        this.carType=carType
        this.distance=distance
        this.fuelType=fuelType
    }
}
