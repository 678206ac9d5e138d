/*
 * Gson model of a detail entry shaped like DocDetail, except that text is a plain string and
 * select carries only a name through NoSelect.
 */
package com.app.impl5.carauction.data.model.jsonInspecModel.jsonInspecNoSelect

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DetailNoSelect {
    @SerializedName("id")
    @Expose
     var id: String="";
    @SerializedName("select")
    @Expose
     var select: NoSelect=NoSelect();
    @SerializedName("text")
    @Expose
     var text: String="";
    @SerializedName("pic")
    @Expose
     var pic: String="";
     /**
      * These four fields have no Gson annotations, the same as their DocDetail counterparts.
      */
     var selectId: String="";
     var editSelect: String="";
     var editText: String="";
     var editPic: String="";
}
