package com.app.impl5.carauction.view.activity

import com.app.impl5.carauction.data.model.Rto.ListRto
import com.google.gson.reflect.TypeToken

// TypeToken class for Gson to handle List<ListRto> serialization / deserialization
internal class RtoListToken : TypeToken<List<ListRto?>?>()
