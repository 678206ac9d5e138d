/*
 * Holds an id, a preferred state, brand and segment, and a price range whose bounds are strings,
 * all starting empty.
 */
package com.app.impl5.carauction.data.model.requestModels

class PreferenceReqBean {
    var id=""
    var preferred_state = ""
    var preferred_car_brand = ""
    var preferred_car_segment = ""
    var price_range_from = ""
    var price_range_to = ""
}
