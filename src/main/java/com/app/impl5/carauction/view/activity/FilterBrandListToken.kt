package com.app.impl5.carauction.view.activity

import com.app.impl5.carauction.data.model.filterBrandModel.FilterBrandData
import com.google.gson.reflect.TypeToken

// TypeToken class for Gson to handle List<FilterBrandData> serialization / deserialization
internal class FilterBrandListToken : TypeToken<List<FilterBrandData?>?>()
