/*
 * Gson-mapped preference record with an id, a price range and three string preference fields read
 * from snake_case keys.
 */
package com.app.impl5.carauction.data.model.viewPrefModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PrefDetail {
    @SerializedName(value = "id")
    @Expose
    var id: Int = 0

    /**
     * From and to are separate Ints; nothing here checks that from stays at or below to.
     */
    @SerializedName(value = "price_range_from")
    @Expose
    var priceRangeFrom: Int = 0

    @SerializedName(value = "price_range_to")
    @Expose
    var priceRangeTo: Int = 0

    @SerializedName(value = "preferred_states_buy")
    @Expose
    var preferredState: String = ""

    @SerializedName(value = "car_brands")
    @Expose
    var preferredCarBrand: String = ""

    @SerializedName(value = "preferred_car_segment")
    @Expose
    var preferredCarSegment: String = ""
}
