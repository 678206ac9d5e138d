/*
 * Subclassing TypeToken keeps the List<CarModelData?> type argument for Gson at runtime.
 */
package com.app.impl5.carauction.view.activity

import com.app.impl5.carauction.data.model.CarModel.CarModelData
import com.google.gson.reflect.TypeToken

internal class CarModelListTypeToken : TypeToken<List<CarModelData?>?>()
