/*
 * Holds one parsed response made of a status string, a reason string and a list of CarModelData;
 * JSON keys that are missing keep these empty defaults.
 */
package com.app.impl5.carauction.data.model.CarModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class CarModelBean {
    @SerializedName("status")
    @Expose
    var status : String = ""

    @SerializedName("list")
    @Expose
    var list: ArrayList<CarModelData> = arrayListOf()

    @SerializedName("reason")
    @Expose
    var reason : String = ""

}
