/*
 * One brand entry from the brand filter list: its numeric id, its name and that brand's models,
 * read as CarModelData items.
 */
package com.app.impl5.carauction.data.model.filterBrandModel

import com.app.impl5.carauction.data.model.CarModel.CarModelData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class FilterBrandData {
    @SerializedName("brand_id")
    @Expose
    var brand_id: Int = 0

    @SerializedName("brand_name")
    @Expose
    var brand_name: String=""

    /**
     * The nested JSON array maps into CarModelData objects; it stays an empty list when the key is
     * missing.
     */
    @SerializedName("brand_model")
    @Expose
    var brand_model: ArrayList<CarModelData> = arrayListOf()

}
