/*
 * Handles an image-source dialog by starting either a camera capture that writes to a new file or
 * a gallery image picker, each through startActivityForResult on the given activity. Both handlers
 * first dismiss Util.alertDialog, which must be non-null, and results return under
 * Util.PICK_FROM_CAMERA or Util.SELECT_PICTURE.
 */
package com.app.impl5.carauction.data.helper

import android.app.Activity
import android.content.Intent
import android.provider.MediaStore

import androidx.core.content.FileProvider

import com.app.careerprabhu.data.model.AlertDialogListener
import com.app.impl5.carauction.R

import java.io.File
import java.io.IOException

class ImageAlertDialogListener internal constructor(private val context: Activity) : AlertDialogListener{

    internal val cameraIntents: MutableList<Intent> = ArrayList()
    override fun positiveBtnPressed() {
        Util.alertDialog!!.dismiss()
        var MEDIA_FILE_PATH: File? = null
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        try {
            MEDIA_FILE_PATH = Util.createImageFile(context)
        } catch (ex: IOException) {
            ex.printStackTrace()
        }

        // When file creation fails the camera is still started without EXTRA_OUTPUT, and
        // Util.fileUri is not updated.
        if (MEDIA_FILE_PATH != null) {
            Util.fileUri = FileProvider.getUriForFile(context, context.getString(R.string.file_provider_authority), MEDIA_FILE_PATH)
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Util.fileUri)
        }
        context.startActivityForResult(takePictureIntent, Util.PICK_FROM_CAMERA)
    }

    override fun negativeBtnPressed() {
        Util.alertDialog!!.dismiss()
        val intent1 = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.INTERNAL_CONTENT_URI)
        intent1.type = "image/*"
        intent1.action = Intent.ACTION_GET_CONTENT
        context.startActivityForResult(intent1, Util.SELECT_PICTURE)
    }

}
