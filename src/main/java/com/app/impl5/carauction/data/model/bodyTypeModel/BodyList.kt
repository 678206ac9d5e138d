/*
 * One entry mapped from the JSON keys status, name, id and the created and updated date-time
 * fields; the two date-times are kept as raw strings and never parsed.
 */
package com.app.impl5.carauction.data.model.bodyTypeModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class BodyList {
    /**
     * Unlike the wrapper beans, status here is an Int and defaults to 0.
     */
    @SerializedName("status")
    @Expose
    var status : Int = 0

    @SerializedName("name")
    @Expose
    var name : String = ""

    @SerializedName("created_date_time")
    @Expose
    var createdDateTime : String = ""

    @SerializedName("update_date_time")
    @Expose
    var updateDateTime : String = ""

    @SerializedName("id")
    @Expose
    var id : Int = 0

    var isSelected : Boolean = false

}
