/*
 * Root of the AC inspection JSON; the detail array is read into AcDetail items and stays empty if
 * absent.
 */
package com.app.impl5.carauction.data.model.jsonInspecModel.acJsonModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class AcJsonBean {
    @SerializedName("detail")
    @Expose
    var detail: ArrayList<AcDetail> = arrayListOf()

}
