/*
 * Subclassing TypeToken keeps the List<ModifyCarListData?> type argument, so Gson yields typed
 * elements.
 */
package com.app.impl5.carauction.view.activity

import com.app.impl5.carauction.data.model.ModifyCarListData
import com.google.gson.reflect.TypeToken

internal class ModifyCarListAltToken : TypeToken<List<ModifyCarListData?>?>()
