package com.app.impl5.carauction.view.common

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import android.provider.OpenableColumns
import java.io.File
import java.io.FileOutputStream

/**
 * The file path behind a picked document's Uri.
 */
object UriUtils {

    /**
     * A file Uri gives its path; a content Uri the media store's path of it, or else a copy of its
     * data in the cache dir. Null when the Uri cannot be read.
     */
    @JvmStatic
    fun getPath(context: Context, uri: Uri): String? {
        if ("file" == uri.scheme) return uri.path
        try {
            context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use {
                val index = it.getColumnIndex(MediaStore.MediaColumns.DATA)
                if (it.moveToFirst() && index >= 0) {
                    val path = it.getString(index)
                    if (path != null && File(path).canRead()) return path
                }
            }
        } catch (e: RuntimeException) {
            // a provider without a data column: copied below
        }
        return try {
            val input = context.contentResolver.openInputStream(uri) ?: return null
            val dir = File(context.cacheDir, "documents").apply { mkdirs() }
            val file = File(dir, displayName(context, uri))
            input.use { inp -> FileOutputStream(file).use { inp.copyTo(it) } }
            file.absolutePath
        } catch (e: Exception) {
            null
        }
    }

    private fun displayName(context: Context, uri: Uri): String {
        try {
            context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
                if (it.moveToFirst() && !it.isNull(0)) return File(it.getString(0)).name
            }
        } catch (e: RuntimeException) {
            // no display name: the last path segment is used
        }
        return uri.lastPathSegment?.let { File(it).name } ?: "document_${System.currentTimeMillis()}"
    }
}
