/*
 * Gson model of a select object reduced to its name string, used by DetailNoSelect.
 */
package com.app.impl5.carauction.data.model.jsonInspecModel.jsonInspecNoSelect

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class NoSelect {
    @SerializedName("name")
    @Expose
     var name: String="";
}
