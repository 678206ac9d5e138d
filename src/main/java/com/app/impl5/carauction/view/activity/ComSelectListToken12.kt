/*
 * Gson reads the MutableList<ComSelectBean> element type from this TypeToken subclass's generic
 * superclass.
 */
package com.app.impl5.carauction.view.activity

import com.app.impl5.carauction.data.model.ComSelectBean
import com.google.gson.reflect.TypeToken

internal class ComSelectListToken12 : TypeToken<MutableList<ComSelectBean>?>()
