/*
 * Gson-decoded id and name pair from the JSON, defaulting to zero and an empty name.
 */
package com.app.impl5.carauction.data.model.varientModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class VarientData {
    @SerializedName("id")
    @Expose
    var id: Int = 0

    @SerializedName("name")
    @Expose
    var name: String = ""
}
