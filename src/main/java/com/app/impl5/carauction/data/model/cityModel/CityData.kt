/*
 * Gson-decoded city with JSON id and name, defaulting to zero and an empty name.
 */
package com.app.impl5.carauction.data.model.cityModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CityData {
    @SerializedName("id")
    @Expose
    var id: Int = 0

    @SerializedName("name")
    @Expose
    var name: String = ""
}
