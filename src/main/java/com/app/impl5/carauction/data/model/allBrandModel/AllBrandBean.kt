/*
 * Wraps a response holding a status, a reason and a list of BrandData; if the list key is missing,
 * the list stays empty rather than null.
 */
package com.app.impl5.carauction.data.model.allBrandModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class AllBrandBean {
    @SerializedName("status")
    @Expose
    var status : String = ""

    @SerializedName("list")
    @Expose
    var list: ArrayList<BrandData> = arrayListOf()

    @SerializedName("reason")
    @Expose
    var reason : String = ""

}
