/*
 * Holds five display strings for a car entry, all set by the one constructor and still mutable
 * afterwards.
 */
package com.app.impl5.carauction.data.model

class MyCarBean{

    var carName : String = ""
    var price: String =""
    var orderId: String =""
    var date:String =""
    var statusVal:String =""

    constructor(carName: String, price: String, orderId: String, date:String, statusVal: String) {
        this.carName = carName
        this.price = price
        this.orderId = orderId
        this.date = date
        this.statusVal = statusVal
    }


}
