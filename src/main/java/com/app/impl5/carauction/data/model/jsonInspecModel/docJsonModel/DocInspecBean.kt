/*
 * Gson root that wraps the "detail" array as DocDetail items; the list stays empty when that key
 * is absent.
 */
package com.app.impl5.carauction.data.model.jsonInspecModel.docJsonModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class DocInspecBean {
    @SerializedName("detail")
    @Expose
     var detail: ArrayList<DocDetail> = ArrayList();
}
