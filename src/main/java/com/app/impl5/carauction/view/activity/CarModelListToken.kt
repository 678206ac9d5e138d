package com.app.impl5.carauction.view.activity

import com.app.impl5.carauction.data.model.CarModel.CarModelData
import com.google.gson.reflect.TypeToken

// TypeToken class for Gson to handle List<CarModelData> serialization / deserialization
internal class CarModelListToken : TypeToken<List<CarModelData?>?>()
