/*
 * Gson-mapped envelope with status, reason and a StateData list; an absent key leaves that field
 * at its initial empty value.
 */
package com.app.impl5.carauction.data.model.stateModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class StateBean {
    @SerializedName(value = "status")
    @Expose
    var status: String = ""

    @SerializedName(value = "list")
    @Expose
    var list: ArrayList<StateData> = arrayListOf()

    @SerializedName(value = "reason")
    @Expose
    var reason: String = ""
}
