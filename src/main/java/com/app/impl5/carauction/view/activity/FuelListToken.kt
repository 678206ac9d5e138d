package com.app.impl5.carauction.view.activity

import com.app.impl5.carauction.data.model.fuelTypeModel.FuelTypeData
import com.google.gson.reflect.TypeToken

// TypeToken class for Gson to handle List<FuelTypeData> serialization / deserialization
internal class FuelListToken : TypeToken<List<FuelTypeData>?>()
