/*
 * Holds car name, price, order id, date and status strings plus an integer isFav flag; the
 * constructor takes its arguments in a different order from the fields.
 */
package com.app.impl5.carauction.data.model

class CarsFavBean {
    var price:String=""
    var carName:String=""
    var isFav=0
    var date:String=""
    var statusVal:String=""
    var orderId:String=""

    constructor(carName:String, price: String, orderId:String,date: String, statusVal: String,isFav:Int) {
        this.carName=carName
        this.price=price
        this.orderId=orderId
        this.isFav=isFav
        this.date=date
        this.statusVal=statusVal
    }

}
