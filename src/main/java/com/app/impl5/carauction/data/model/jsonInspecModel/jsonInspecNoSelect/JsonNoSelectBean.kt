/*
 * Gson root that wraps the "detail" array as DetailNoSelect items; the list stays empty when that
 * key is absent.
 */
package com.app.impl5.carauction.data.model.jsonInspecModel.jsonInspecNoSelect

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class JsonNoSelectBean {
    @SerializedName("detail")
    @Expose
     var detail: ArrayList<DetailNoSelect> = ArrayList();
}
