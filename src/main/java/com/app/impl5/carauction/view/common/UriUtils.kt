package com.app.impl5.carauction.view.common

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import android.provider.OpenableColumns
import java.io.File

/**
 * Turns the Uri of a picked file into a path on the device, so it can be read as a File.
 */
object UriUtils {

    /**
     * A file Uri gives its own path. A content Uri gives the path the media store holds for it or,
     * when it holds none (a document or a FileProvider Uri), the path of a copy made in the cache
     * folder. Null when the Uri can't be read.
     */
    fun getPath(context: Context, uri: Uri): String? {
        if ("file".equals(uri.scheme, ignoreCase = true)) {
            return uri.path
        }
        if (!"content".equals(uri.scheme, ignoreCase = true)) {
            return null
        }
        try {
            context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use { cursor ->
                val column = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                if (column > -1 && cursor.moveToFirst()) {
                    val path = cursor.getString(column)
                    if (!path.isNullOrEmpty() && File(path).canRead()) {
                        return path
                    }
                }
            }
        } catch (e: Exception) {
            // Not a media store Uri: copy it below.
        }
        return copyToCache(context, uri)
    }

    private fun copyToCache(context: Context, uri: Uri): String? {
        var name = uri.lastPathSegment?.substringAfterLast('/') ?: "picked_file"
        try {
            context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
                val column = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                if (column > -1 && cursor.moveToFirst() && !cursor.getString(column).isNullOrEmpty()) {
                    name = cursor.getString(column)
                }
            }
            val input = context.contentResolver.openInputStream(uri) ?: return null
            val file = File(context.cacheDir, name)
            input.use { source -> file.outputStream().use { source.copyTo(it) } }
            return file.absolutePath
        } catch (e: Exception) {
            return null
        }
    }
}
