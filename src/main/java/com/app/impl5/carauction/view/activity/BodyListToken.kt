package com.app.impl5.carauction.view.activity

import com.app.impl5.carauction.data.model.bodyTypeModel.BodyList
import com.google.gson.reflect.TypeToken

// TypeToken class for Gson to handle List<BodyList> serialization / deserialization
internal class BodyListToken : TypeToken<List<BodyList>?>()
