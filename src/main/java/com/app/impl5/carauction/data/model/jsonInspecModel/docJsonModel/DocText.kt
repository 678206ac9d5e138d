/*
 * Gson model of a DocDetail's text part: a texttype plus datemin and datemax, all kept as raw
 * strings that are empty by default.
 */
package com.app.impl5.carauction.data.model.jsonInspecModel.docJsonModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DocText {
    @SerializedName("texttype")
    @Expose
     var texttype: String="";
    @SerializedName("datemin")
    @Expose
     var datemin: String="";
    @SerializedName("datemax")
    @Expose
     var datemax: String="";
}
