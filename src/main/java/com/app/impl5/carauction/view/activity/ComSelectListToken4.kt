/*
 * Subclassing TypeToken preserves MutableList<ComSelectBean> past erasure, letting Gson
 * deserialize the elements.
 */
package com.app.impl5.carauction.view.activity

import com.app.impl5.carauction.data.model.ComSelectBean
import com.google.gson.reflect.TypeToken

internal class ComSelectListToken4 : TypeToken<MutableList<ComSelectBean>?>()
