/*
 * Mutable holder grouping a selection, its DocOption list, detail text and an image File, all
 * initialized non-null.
 */
package com.app.impl5.carauction.data.model.saveDataModel

import com.app.impl5.carauction.data.model.jsonInspecModel.docJsonModel.DocOption

import java.io.File
import java.util.ArrayList

class SaveDocXml {
    var select: String = ""
    var optionList: ArrayList<DocOption> = ArrayList()
    var detail: String = ""
    var img: File = File("")
}
