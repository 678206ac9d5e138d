/*
 * Gson model of a named selection within a DocDetail; its option list holds the DocOption choices
 * and stays empty when the JSON omits it.
 */
package com.app.impl5.carauction.data.model.jsonInspecModel.docJsonModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class DocSelect {
    @SerializedName("name")
    @Expose
     var name: String="";
    @SerializedName("option")
    @Expose
     var option: ArrayList<DocOption> = ArrayList();
}
