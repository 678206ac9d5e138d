/*
 * Mutable holder grouping a selection, its AcOption list, detail text and an image File, all
 * initialized non-null.
 */
package com.app.impl5.carauction.data.model.saveDataModel

import com.app.impl5.carauction.data.model.jsonInspecModel.acJsonModel.AcOption

import java.io.File
import java.util.ArrayList

class SaveAcXml {
    var select: String = ""
    var optionList: ArrayList<AcOption> = ArrayList()
    var detail: String = ""
    var img: File = File("")
}
