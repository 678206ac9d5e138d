package com.app.impl5.carauction.view.activity

import com.app.impl5.carauction.data.model.fuelTypeModel.List1
import com.google.gson.reflect.TypeToken

// TypeToken class for Gson to handle List<List1> serialization / deserialization
internal class FuelListToken : TypeToken<List<List1>?>()
