/*
 * Gson-mapped entry pairing a car_id with a fav_id; both keep 0 when their key is absent.
 */
package com.app.impl5.carauction.data.model.showFavModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ShowFavList {
    @SerializedName(value = "car_id")
    @Expose
    var carId: Int = 0

    @SerializedName(value = "fav_id")
    @Expose
    var fav_id: Int = 0
}
