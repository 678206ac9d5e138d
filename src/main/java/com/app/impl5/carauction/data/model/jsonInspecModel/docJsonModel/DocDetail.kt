/*
 * Gson model of one detail entry, nesting a DocSelect and a DocText beside the id and pic strings.
 */
package com.app.impl5.carauction.data.model.jsonInspecModel.docJsonModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DocDetail {
    @SerializedName("id")
    @Expose
     var id: String="";
    @SerializedName("select")
    @Expose
     var select: DocSelect=DocSelect();
    @SerializedName("text")
    @Expose
     var text: DocText=DocText();
    @SerializedName("pic")
    @Expose
     var pic: String="";
     var selectId: String="";
     var editSelect: String="";
     var editText: String="";
     var editPic: String="";
}
