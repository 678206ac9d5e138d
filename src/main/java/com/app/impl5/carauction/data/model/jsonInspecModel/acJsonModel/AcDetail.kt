/*
 * One AC inspection item read from JSON: an id, a select block with options, free text and a
 * picture value; four extra fields hold edit state.
 */
package com.app.impl5.carauction.data.model.jsonInspecModel.acJsonModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AcDetail {
    @SerializedName("id")
    @Expose
    var id: String = ""

    @SerializedName("select")
    @Expose
    var select: AcSelect = AcSelect()

    @SerializedName("text")
    @Expose
    var text: String = ""

    @SerializedName("pic")
    @Expose
    var pic: String = ""

    /**
     * These fields lack Expose, so Gson skips them when non-exposed fields are excluded, and they
     * start empty.
     */
    var editSelect: String = ""
    var editText: String = ""
    var editPic: String = ""
    var selectId: String = ""
}
