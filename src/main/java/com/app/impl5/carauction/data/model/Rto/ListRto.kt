/*
 * One list entry whose id, state_abbr and name come from JSON; isSelected has no JSON annotations,
 * so it defaults to false.
 */
package com.app.impl5.carauction.data.model.Rto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ListRto {

    @SerializedName("id")
    @Expose
    var id : Int = 0

    var isSelected : Boolean = false

    @SerializedName("state_abbr")
    @Expose
    var state_abbr : String = ""

    @SerializedName("name")
    @Expose
    var name : String = ""
}
