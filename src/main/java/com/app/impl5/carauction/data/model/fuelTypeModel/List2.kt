/*
 * Maps a JSON object whose keys are the numeric strings below onto string properties; keys outside
 * this set are not read.
 */
package com.app.impl5.carauction.data.model.fuelTypeModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class List2 {
    /**
     * Each property puts an underscore before its key, and SerializedName keeps the JSON key as
     * the bare digits.
     */
    @SerializedName("7")
    @Expose
    var _7: String=""

    @SerializedName("9")
    @Expose
    var _9: String=""

    @SerializedName("10")
    @Expose
    var _10: String=""

    @SerializedName("11")
    @Expose
    var _11: String=""

    @SerializedName("12")
    @Expose
    var _12: String=""
}
