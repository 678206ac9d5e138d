/*
 * One model entry that Gson fills from the id and name keys, with defaults of 0 and an empty
 * string.
 */
package com.app.impl5.carauction.data.model.CarModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CarModelData {
    @SerializedName("id")
    @Expose
    var id : Int = 0

    var Brandid : Int = 0

    @SerializedName("name")
    @Expose
    var name : String = ""

    var isSelected : Boolean = false

}
