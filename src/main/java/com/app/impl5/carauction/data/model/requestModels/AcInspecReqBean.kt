/*
 * Mutable request holder for one car: five text details and five picture files, all initialised so
 * no field starts null.
 */
package com.app.impl5.carauction.data.model.requestModels

import java.io.File

class AcInspecReqBean {

    var car_id: String = ""
    var detail_1: String = ""
    var detail_2: String = ""
    var detail_3: String = ""
    var detail_4: String = ""
    var detail_5: String = ""

    /**
     * Each picture field is a File built from an empty path until the caller assigns a real one.
     */
    var detail_1_pic: File = File("")
    var detail_2_pic: File = File("")
    var detail_3_pic: File = File("")
    var detail_4_pic: File = File("")
    var detail_5_pic: File = File("")
}
