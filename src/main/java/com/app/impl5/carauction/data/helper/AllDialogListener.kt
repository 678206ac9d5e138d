/*
 * Handles the three buttons of a picker dialog by starting an activity for a result: a camera
 * capture into a new file, a single PDF from a file picker, or an image from a content chooser.
 * Each handler first dismisses Util.alertDialog, so that dialog must be set before any button is
 * pressed. Results come back to the given activity under Util.PICK_FROM_CAMERA, Util.SELECT_PDF or
 * Util.SELECT_PICTURE.
 */
package com.app.impl5.carauction.data.helper

import android.app.Activity
import android.content.Intent
import android.provider.MediaStore

import androidx.core.content.FileProvider

import com.app.impl5.carauction.R
import com.app.impl5.carauction.data.view_interface.AllDialogInterface
import com.jaiselrahman.filepicker.activity.FilePickerActivity
import com.jaiselrahman.filepicker.config.Configurations

import java.io.File
import java.io.IOException

class AllDialogListener internal constructor(private val context: Activity) : AllDialogInterface{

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

        // If creating the file failed, the capture intent is still started, just without
        // EXTRA_OUTPUT, and Util.fileUri keeps its previous value.
        if (MEDIA_FILE_PATH != null) {
            Util.fileUri = FileProvider.getUriForFile(context, context.getString(R.string.file_provider_authority), MEDIA_FILE_PATH)
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Util.fileUri)
        }
        context.startActivityForResult(takePictureIntent, Util.PICK_FROM_CAMERA)
    }

    override fun pdfBtnPressed() {
        Util.alertDialog!!.dismiss()
        val pdfIntent1 = Intent(context, FilePickerActivity::class.java)
        // Limits the picker to one file with a pdf suffix, hides images, videos and audio, and
        // skips files of zero size.
        val configurations1 = Configurations.Builder()
                .setCheckPermission(true)
                .setShowImages(false)
                .setShowVideos(false)
                .setShowAudios(false)
                .setShowFiles(true)
                .setMaxSelection(1)
                .setSuffixes("pdf")
                .setSkipZeroSizeFiles(true)
                .build()
        pdfIntent1.putExtra(FilePickerActivity.CONFIGS, configurations1)
        context.startActivityForResult(pdfIntent1, Util.SELECT_PDF)
    }

    override fun negativeBtnPressed() {
        Util.alertDialog!!.dismiss()
        val intent1 = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.INTERNAL_CONTENT_URI)
        intent1.type = "image/*"
        intent1.action = Intent.ACTION_GET_CONTENT
        context.startActivityForResult(intent1, Util.SELECT_PICTURE)
    }

}
