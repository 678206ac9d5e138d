package com.app.impl5.carauction.view.activity

import com.app.impl5.carauction.data.model.hubCityModel.ListHubCity
import com.google.gson.reflect.TypeToken

// TypeToken class for Gson to handle List<ListHubCity> serialization / deserialization
internal class HubCityListToken : TypeToken<List<ListHubCity?>?>()
