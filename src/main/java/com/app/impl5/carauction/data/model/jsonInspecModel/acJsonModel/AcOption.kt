/*
 * One choice inside an AC select block, pairing its bit string with its label text.
 */
package com.app.impl5.carauction.data.model.jsonInspecModel.acJsonModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AcOption {
    @SerializedName("bit")
    @Expose
    var bit: String = ""

    @SerializedName("label")
    @Expose
    var label: String = ""

}
