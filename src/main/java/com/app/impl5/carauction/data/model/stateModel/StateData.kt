/*
 * Gson-decoded state holding the JSON id, name and integer preferred fields, each left at zero or
 * empty when absent.
 */
package com.app.impl5.carauction.data.model.stateModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class StateData {
    @SerializedName("id")
    @Expose
    var id: Int = 0

    @SerializedName("name")
    @Expose
    var name: String = ""

    @SerializedName("preferred")
    @Expose
    var preferred: Int = 0
}
