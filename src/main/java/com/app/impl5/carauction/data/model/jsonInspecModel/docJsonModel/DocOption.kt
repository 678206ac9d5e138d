/*
 * Gson model of one choice inside a DocSelect, pairing a bit string with a label string.
 */
package com.app.impl5.carauction.data.model.jsonInspecModel.docJsonModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DocOption {
    @SerializedName("bit")
    @Expose
     var bit: String="";
    @SerializedName("label")
    @Expose
     var label: String="";
}
