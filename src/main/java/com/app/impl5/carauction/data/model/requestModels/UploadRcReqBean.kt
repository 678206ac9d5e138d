/*
 * Pairs a car_id string with one File, both starting empty.
 */
package com.app.impl5.carauction.data.model.requestModels

import java.io.File

class UploadRcReqBean {
    var car_id: String = ""
    var pic: File = File("")
}
