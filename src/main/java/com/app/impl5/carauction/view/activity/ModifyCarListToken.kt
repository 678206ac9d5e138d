package com.app.impl5.carauction.view.activity

import com.app.impl5.carauction.data.model.ModifyCarListData
import com.google.gson.reflect.TypeToken

// TypeToken class for Gson to handle List<ModifyCarListData> serialization / deserialization
internal class ModifyCarListToken : TypeToken<List<ModifyCarListData?>?>()
