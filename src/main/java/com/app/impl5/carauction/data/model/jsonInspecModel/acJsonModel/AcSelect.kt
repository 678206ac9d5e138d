/*
 * A named select group within an AcDetail, holding its AcOption choices from the option array; if
 * that array is absent, the list stays empty.
 */
package com.app.impl5.carauction.data.model.jsonInspecModel.acJsonModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class AcSelect {
    @SerializedName("name")
    @Expose
    var name: String = ""

    @SerializedName("option")
    @Expose
    var option: ArrayList<AcOption> = arrayListOf()

}
