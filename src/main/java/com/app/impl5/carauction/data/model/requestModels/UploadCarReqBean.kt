/*
 * Mutable holder of car text fields plus seven File slots, pic1 to pic7, each starting as
 * File("").
 */
package com.app.impl5.carauction.data.model.requestModels

import java.io.File

class UploadCarReqBean {
    var profile_id: String =""
    var registeration_no: String =""
    var model: String =""
    var variant: String =""
    var car_brand: String =""
    var mileage: String =""
    var regitration_date: String =""
    var state: String =""
    var fare_market_value: String =""
    var expected_price: String =""
    var type: String =""
    /**
     * Unlike every other string here, which starts empty, this one defaults to "0".
     */
    var re_profile_id: String ="0"
    var pic1: File = File("")
    var pic2: File = File("")
    var pic3: File = File("")
    var pic4: File = File("")
    var pic5: File = File("")
    var pic6: File = File("")
    var pic7: File = File("")
}
