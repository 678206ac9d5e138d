package com.app.impl5.carauction.data.model.fuelTypeModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class FuelTypeData {
    @SerializedName("id")
    @Expose
    var id: Int = 0

    @SerializedName("name")
    @Expose
    var name: String = ""

    /**
     * Not in the JSON: set while the user picks.
     */
    var isSelected: Boolean = false
}
