package com.app.impl5.carauction.view.common

import android.content.Context
import android.net.Uri

import com.app.impl5.carauction.data.helper.Util

/**
 * The file path behind a picked document's Uri.
 */
object UriUtils {

    /**
     * A file Uri gives its path; a content Uri the media store's path of it, or else a copy of its
     * data in the cache dir (Util.getRealPathFromURI). Null when the Uri cannot be read.
     */
    @JvmStatic
    fun getPath(context: Context, uri: Uri): String? = Util.getRealPathFromURI(context, uri)
}
