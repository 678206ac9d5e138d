package com.app.impl5.carauction.view.activity

import com.app.impl5.carauction.data.model.allBrandModel.BrandData
import com.google.gson.reflect.TypeToken

// TypeToken class for Gson to handle List<BrandData> serialization / deserialization
internal class BrandDataListToken : TypeToken<List<BrandData?>?>()
