package com.app.impl5.carauction.view.activity

import com.google.gson.reflect.TypeToken

// TypeToken class for Gson to handle List<String> serialization / deserialization
internal class StringListToken : TypeToken<List<String>?>()
