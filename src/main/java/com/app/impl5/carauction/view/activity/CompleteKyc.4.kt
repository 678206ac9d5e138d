package com.app.impl5.carauction.view.activity

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.EditText
import com.app.impl5.carauction.R
import com.app.impl5.carauction.data.helper.Util
import com.app.impl5.carauction.view.common.BaseActivity
import com.app.impl5.carauction.view.common.UriUtils
import com.app.koiapp.view_interface.ResponseCallback
import com.github.drjacky.imagepicker.util.FileUriUtils
import com.jaiselrahman.filepicker.model.MediaFile

import java.io.File

/**
 * Collects the KYC files for three forms (ind, part, lc) plus a cancelled cheque. type names the
 * field the next picker result belongs to. onActivityResult stores the chosen File in a slot and
 * shows its name in the matching EditText or EditTexts.
 */
class CompleteKyc : BaseActivity(), ResponseCallback , View.OnClickListener {

    /**
     * Holds the URI of the last camera or gallery result. Reading it before the first such result
     * throws UninitializedPropertyAccessException.
     */
    lateinit var selectedImage: Uri
    /**
     * Matched against the literal keys in the when blocks below ("indPic", "partKyc3", "cheque",
     * ...). A value that matches no key leaves every slot and EditText unchanged.
     */
    private var type: String = ""
    /**
     * Each file slot is lateinit and assigned only when a pick for it reaches its branch. Reading
     * one first throws UninitializedPropertyAccessException unless ::name.isInitialized is
     * checked.
     */
    private lateinit var profile_pic: File
    private lateinit var kyc_doc_1: File
    private lateinit var kyc_doc_2: File
    private lateinit var kyc_doc_3: File
    private lateinit var kyc_doc_4: File
    private lateinit var kyc_doc_5: File
    private lateinit var kyc_doc_6: File
    private lateinit var kyc_doc_7: File
    private lateinit var kyc_doc_8: File
    private lateinit var kyc_doc_9: File
    /**
     * Set only by type "cheque" and independent of the per-form document slots.
     */
    private lateinit var cancelled_cheque: File

    /**
     * resultCode is not consulted, so each branch runs on any result for its request code. A
     * cancelled gallery or PDF pick normally returns null data; the !! on data then throws into
     * the catch and the slots stay unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every !! below and any failing call ends in the catch at the bottom: the exception is
        // printed and the user sees nothing. A slot assigned before the throw keeps its new value.
        try {
            if (requestCode == PICK_FROM_CAMERA) {
                // The capture is located through Util rather than through data. A null from
                // getFileUri throws here, before any slot changes.
                selectedImage = Util.getFileUri()!!

                //Picture from camera
                picturePath = Util.imageFilePath
                // The file at Util.imageFilePath is the source for saveBitmapToFile; picturePath
                // keeps that path as well.
                val file = File(picturePath)

                // The same type-to-slot mapping appears in the gallery and PDF branches below. A
                // change to one mapping must be repeated in all three.
                when (type) {
                    "indPic" -> {
                        // The slot receives whatever saveBitmapToFile returns. A null result
                        // throws at !! and leaves the slot as it was.
                        profile_pic = saveBitmapToFile(file)!!
                        // The photo is stored twice, in profile_pic and in kyc_doc_6. On the "ind"
                        // and "lc" forms slot 6 carries the photo. "partPic" puts it in kyc_doc_5
                        // instead. So slots 5 and 6 hold different documents depending on which
                        // form the pick came from.
                        kyc_doc_6 = profile_pic
                        // Each findViewById must find its EditText in the current layout. If one
                        // is missing, setText throws after the slot was already assigned, and any
                        // EditTexts after it keep their old text.
                        findViewById<EditText>(R.id.indPicE).setText(profile_pic.name + "")
                    }

                    "cheque" -> {
                        cancelled_cheque = saveBitmapToFile(file)!!
                        findViewById<EditText>(R.id.editcheque).setText(cancelled_cheque.name + "")
                    }

                    "indKyc1" -> {
                        kyc_doc_1 = saveBitmapToFile(file)!!
                        // Documents 1 to 4 and 6 are each one slot shared by the ind, part and lc
                        // forms. Every matching EditText is updated so all three forms show the
                        // same file name. These lists have to be kept in step in the camera,
                        // gallery and PDF branches.
                        findViewById<EditText>(R.id.indKyc1E).setText(kyc_doc_1.name + "")
                        findViewById<EditText>(R.id.partKyc1E).setText(kyc_doc_1.name + "")
                        findViewById<EditText>(R.id.lcKyc1E).setText(kyc_doc_1.name + "")
                    }

                    "indKyc2" -> {
                        kyc_doc_2 = saveBitmapToFile(file)!!
                        findViewById<EditText>(R.id.indKyc2E).setText(kyc_doc_2.name + "")
                        findViewById<EditText>(R.id.partKyc2E).setText(kyc_doc_2.name + "")
                        findViewById<EditText>(R.id.lcKyc2E).setText(kyc_doc_2.name + "")
                    }

                    "indKyc3" -> {
                        kyc_doc_3 = saveBitmapToFile(file)!!
                        findViewById<EditText>(R.id.indKyc3E).setText(kyc_doc_3.name + "")
                        findViewById<EditText>(R.id.partKyc3E).setText(kyc_doc_3.name + "")
                        findViewById<EditText>(R.id.lcKyc3E).setText(kyc_doc_3.name + "")
                    }

                    "indKyc4" -> {
                        kyc_doc_4 = saveBitmapToFile(file)!!
                        findViewById<EditText>(R.id.indKyc4E).setText(kyc_doc_4.name + "")
                        findViewById<EditText>(R.id.partKyc4E).setText(kyc_doc_4.name + "")
                        findViewById<EditText>(R.id.lcKyc4E).setText(kyc_doc_4.name + "")
                    }

                    "indKyc5" -> {
                        // indKyc5 and lcKyc5 share kyc_doc_5 and update each other's EditText.
                        // partKyc5 is not part of this pair.
                        kyc_doc_5 = saveBitmapToFile(file)!!
                        findViewById<EditText>(R.id.indKyc5E).setText(kyc_doc_5.name + "")
                        findViewById<EditText>(R.id.lcKyc5E).setText(kyc_doc_5.name + "")
                    }

                    "indKyc6" -> {
                        // From the sixth document on, slot numbers run one ahead of the view
                        // numbers. indKyc6, partKyc6 and lcKyc6 fill kyc_doc_7; partKyc7 and
                        // lcKyc7 fill kyc_doc_8; lcKyc8 fills kyc_doc_9.
                        kyc_doc_7 = saveBitmapToFile(file)!!
                        findViewById<EditText>(R.id.indKyc6E).setText(kyc_doc_7.name + "")
                        findViewById<EditText>(R.id.partKyc6E).setText(kyc_doc_7.name + "")
                        findViewById<EditText>(R.id.lcKyc6E).setText(kyc_doc_7.name + "")
                    }

                    "partPic" -> {
                        profile_pic = saveBitmapToFile(file)!!
                        // On the "part" form the photo shares kyc_doc_5, unlike indPic and lcPic,
                        // which use kyc_doc_6. The part form's fifth document therefore goes to
                        // kyc_doc_6.
                        kyc_doc_5 = profile_pic
                        findViewById<EditText>(R.id.partPicE).setText(profile_pic.name + "")
                    }

                    "partKyc1" -> {
                        kyc_doc_1 = saveBitmapToFile(file)!!
                        findViewById<EditText>(R.id.partKyc1E).setText(kyc_doc_1.name + "")
                        findViewById<EditText>(R.id.indKyc1E).setText(kyc_doc_1.name + "")
                        findViewById<EditText>(R.id.lcKyc1E).setText(kyc_doc_1.name + "")
                    }

                    "partKyc2" -> {
                        kyc_doc_2 = saveBitmapToFile(file)!!
                        findViewById<EditText>(R.id.partKyc2E).setText(kyc_doc_2.name + "")
                        findViewById<EditText>(R.id.indKyc2E).setText(kyc_doc_2.name + "")
                        findViewById<EditText>(R.id.lcKyc2E).setText(kyc_doc_2.name + "")
                    }

                    "partKyc3" -> {
                        kyc_doc_3 = saveBitmapToFile(file)!!
                        findViewById<EditText>(R.id.partKyc3E).setText(kyc_doc_3.name + "")
                        findViewById<EditText>(R.id.indKyc3E).setText(kyc_doc_3.name + "")
                        findViewById<EditText>(R.id.lcKyc3E).setText(kyc_doc_3.name + "")
                    }

                    "partKyc4" -> {
                        kyc_doc_4 = saveBitmapToFile(file)!!
                        findViewById<EditText>(R.id.partKyc4E).setText(kyc_doc_4.name + "")
                        findViewById<EditText>(R.id.indKyc4E).setText(kyc_doc_4.name + "")
                        findViewById<EditText>(R.id.lcKyc4E).setText(kyc_doc_4.name + "")
                    }

                    "partKyc5" -> {
                        // partKyc5 fills kyc_doc_6, not kyc_doc_5, because kyc_doc_5 holds the
                        // photo on this form. It is also the only fifth-document case that updates
                        // a single EditText.
                        kyc_doc_6 = saveBitmapToFile(file)!!
                        findViewById<EditText>(R.id.partKyc5E).setText(kyc_doc_6.name + "")
                    }

                    "partKyc6" -> {
                        kyc_doc_7 = saveBitmapToFile(file)!!
                        findViewById<EditText>(R.id.partKyc6E).setText(kyc_doc_7.name + "")
                        findViewById<EditText>(R.id.indKyc6E).setText(kyc_doc_7.name + "")
                        findViewById<EditText>(R.id.lcKyc6E).setText(kyc_doc_7.name + "")
                    }

                    "partKyc7" -> {
                        // Document 7 exists only on the part and lc forms, which share kyc_doc_8.
                        kyc_doc_8 = saveBitmapToFile(file)!!
                        findViewById<EditText>(R.id.partKyc7E).setText(kyc_doc_8.name + "")
                        findViewById<EditText>(R.id.lcKyc7E).setText(kyc_doc_8.name + "")
                    }

                    "lcPic" -> {
                        profile_pic = saveBitmapToFile(file)!!
                        kyc_doc_6 = profile_pic
                        findViewById<EditText>(R.id.lcPicE).setText(profile_pic.name + "")
                    }

                    "lcKyc1" -> {
                        kyc_doc_1 = saveBitmapToFile(file)!!
                        findViewById<EditText>(R.id.lcKyc1E).setText(kyc_doc_1.name + "")
                        findViewById<EditText>(R.id.indKyc1E).setText(kyc_doc_1.name + "")
                        findViewById<EditText>(R.id.partKyc1E).setText(kyc_doc_1.name + "")
                    }

                    "lcKyc2" -> {
                        kyc_doc_2 = saveBitmapToFile(file)!!
                        findViewById<EditText>(R.id.lcKyc2E).setText(kyc_doc_2.name + "")
                        findViewById<EditText>(R.id.indKyc2E).setText(kyc_doc_2.name + "")
                        findViewById<EditText>(R.id.partKyc2E).setText(kyc_doc_2.name + "")
                    }

                    "lcKyc3" -> {
                        kyc_doc_3 = saveBitmapToFile(file)!!
                        findViewById<EditText>(R.id.lcKyc3E).setText(kyc_doc_3.name + "")
                        findViewById<EditText>(R.id.indKyc3E).setText(kyc_doc_3.name + "")
                        findViewById<EditText>(R.id.partKyc3E).setText(kyc_doc_3.name + "")
                    }

                    "lcKyc4" -> {
                        kyc_doc_4 = saveBitmapToFile(file)!!
                        findViewById<EditText>(R.id.lcKyc4E).setText(kyc_doc_4.name + "")
                        findViewById<EditText>(R.id.indKyc4E).setText(kyc_doc_4.name + "")
                        findViewById<EditText>(R.id.partKyc4E).setText(kyc_doc_4.name + "")
                    }

                    "lcKyc5" -> {
                        kyc_doc_5 = saveBitmapToFile(file)!!
                        findViewById<EditText>(R.id.lcKyc5E).setText(kyc_doc_5.name + "")
                        findViewById<EditText>(R.id.indKyc5E).setText(kyc_doc_5.name + "")
                    }

                    "lcKyc6" -> {
                        kyc_doc_7 = saveBitmapToFile(file)!!
                        findViewById<EditText>(R.id.lcKyc6E).setText(kyc_doc_7.name + "")
                        findViewById<EditText>(R.id.indKyc6E).setText(kyc_doc_7.name + "")
                        findViewById<EditText>(R.id.partKyc6E).setText(kyc_doc_7.name + "")
                    }

                    "lcKyc7" -> {
                        kyc_doc_8 = saveBitmapToFile(file)!!
                        findViewById<EditText>(R.id.lcKyc7E).setText(kyc_doc_8.name + "")
                        findViewById<EditText>(R.id.partKyc7E).setText(kyc_doc_8.name + "")
                    }

                    "lcKyc8" -> {
                        // lcKyc8 has no counterpart on the other forms, so only its own EditText
                        // is updated.
                        kyc_doc_9 = saveBitmapToFile(file)!!
                        findViewById<EditText>(R.id.lcKyc8E).setText(kyc_doc_9.name + "")
                    }
                }
            } else if (requestCode == SELECT_PICTURE) {
                // Both data and its URI must be non-null. A cancelled pick throws here into the
                // catch.
                selectedImage = data!!.data!!

                //Picture from Gallery
                val picturePath = selectedImage.path!!
                this.picturePath = picturePath

                // The filesystem path from getRealPath, not the URI, is what saveBitmapToFile
                // reads.
                val realPath: String = FileUriUtils.getRealPath(this@CompleteKyc, selectedImage)
                val file = File(realPath)

                // Same mapping as the camera branch; only the source of the file differs.
                when (type) {
                    "indPic" -> {
                        profile_pic = saveBitmapToFile(file)!!
                        kyc_doc_6 = profile_pic
                        findViewById<EditText>(R.id.indPicE).setText(profile_pic.name + "")
                    }

                    "cheque" -> {
                        cancelled_cheque = saveBitmapToFile(file)!!
                        findViewById<EditText>(R.id.editcheque).setText(cancelled_cheque.name + "")
                    }

                    "indKyc1" -> {
                        kyc_doc_1 = saveBitmapToFile(file)!!
                        findViewById<EditText>(R.id.indKyc1E).setText(kyc_doc_1.name + "")
                        findViewById<EditText>(R.id.partKyc1E).setText(kyc_doc_1.name + "")
                        findViewById<EditText>(R.id.lcKyc1E).setText(kyc_doc_1.name + "")
                    }

                    "indKyc2" -> {
                        kyc_doc_2 = saveBitmapToFile(file)!!
                        findViewById<EditText>(R.id.indKyc2E).setText(kyc_doc_2.name + "")
                        findViewById<EditText>(R.id.partKyc2E).setText(kyc_doc_2.name + "")
                        findViewById<EditText>(R.id.lcKyc2E).setText(kyc_doc_2.name + "")
                    }

                    "indKyc3" -> {
                        kyc_doc_3 = saveBitmapToFile(file)!!
                        findViewById<EditText>(R.id.indKyc3E).setText(kyc_doc_3.name + "")
                        findViewById<EditText>(R.id.partKyc3E).setText(kyc_doc_3.name + "")
                        findViewById<EditText>(R.id.lcKyc3E).setText(kyc_doc_3.name + "")
                    }

                    "indKyc4" -> {
                        kyc_doc_4 = saveBitmapToFile(file)!!
                        findViewById<EditText>(R.id.indKyc4E).setText(kyc_doc_4.name + "")
                        findViewById<EditText>(R.id.partKyc4E).setText(kyc_doc_4.name + "")
                        findViewById<EditText>(R.id.lcKyc4E).setText(kyc_doc_4.name + "")
                    }

                    "indKyc5" -> {
                        kyc_doc_5 = saveBitmapToFile(file)!!
                        findViewById<EditText>(R.id.indKyc5E).setText(kyc_doc_5.name + "")
                        findViewById<EditText>(R.id.lcKyc5E).setText(kyc_doc_5.name + "")
                    }

                    "indKyc6" -> {
                        kyc_doc_7 = saveBitmapToFile(file)!!
                        findViewById<EditText>(R.id.indKyc6E).setText(kyc_doc_7.name + "")
                        findViewById<EditText>(R.id.partKyc6E).setText(kyc_doc_7.name + "")
                        findViewById<EditText>(R.id.lcKyc6E).setText(kyc_doc_7.name + "")
                    }

                    "partPic" -> {
                        profile_pic = saveBitmapToFile(file)!!
                        kyc_doc_5 = profile_pic
                        findViewById<EditText>(R.id.partPicE).setText(profile_pic.name + "")
                    }

                    "partKyc1" -> {
                        kyc_doc_1 = saveBitmapToFile(file)!!
                        findViewById<EditText>(R.id.partKyc1E).setText(kyc_doc_1.name + "")
                        findViewById<EditText>(R.id.indKyc1E).setText(kyc_doc_1.name + "")
                        findViewById<EditText>(R.id.lcKyc1E).setText(kyc_doc_1.name + "")
                    }

                    "partKyc2" -> {
                        kyc_doc_2 = saveBitmapToFile(file)!!
                        findViewById<EditText>(R.id.partKyc2E).setText(kyc_doc_2.name + "")
                        findViewById<EditText>(R.id.indKyc2E).setText(kyc_doc_2.name + "")
                        findViewById<EditText>(R.id.lcKyc2E).setText(kyc_doc_2.name + "")
                    }

                    "partKyc3" -> {
                        kyc_doc_3 = saveBitmapToFile(file)!!
                        findViewById<EditText>(R.id.partKyc3E).setText(kyc_doc_3.name + "")
                        findViewById<EditText>(R.id.indKyc3E).setText(kyc_doc_3.name + "")
                        findViewById<EditText>(R.id.lcKyc3E).setText(kyc_doc_3.name + "")
                    }

                    "partKyc4" -> {
                        kyc_doc_4 = saveBitmapToFile(file)!!
                        findViewById<EditText>(R.id.partKyc4E).setText(kyc_doc_4.name + "")
                        findViewById<EditText>(R.id.indKyc4E).setText(kyc_doc_4.name + "")
                        findViewById<EditText>(R.id.lcKyc4E).setText(kyc_doc_4.name + "")
                    }

                    "partKyc5" -> {
                        kyc_doc_6 = saveBitmapToFile(file)!!
                        findViewById<EditText>(R.id.partKyc5E).setText(kyc_doc_6.name + "")
                    }

                    "partKyc6" -> {
                        kyc_doc_7 = saveBitmapToFile(file)!!
                        findViewById<EditText>(R.id.partKyc6E).setText(kyc_doc_7.name + "")
                        findViewById<EditText>(R.id.indKyc6E).setText(kyc_doc_7.name + "")
                        findViewById<EditText>(R.id.lcKyc6E).setText(kyc_doc_7.name + "")
                    }

                    "partKyc7" -> {
                        kyc_doc_8 = saveBitmapToFile(file)!!
                        findViewById<EditText>(R.id.partKyc7E).setText(kyc_doc_8.name + "")
                        findViewById<EditText>(R.id.lcKyc7E).setText(kyc_doc_8.name + "")
                    }

                    "lcPic" -> {
                        profile_pic = saveBitmapToFile(file)!!
                        kyc_doc_6 = profile_pic
                        findViewById<EditText>(R.id.lcPicE).setText(profile_pic.name + "")
                    }

                    "lcKyc1" -> {
                        kyc_doc_1 = saveBitmapToFile(file)!!
                        findViewById<EditText>(R.id.lcKyc1E).setText(kyc_doc_1.name + "")
                        findViewById<EditText>(R.id.indKyc1E).setText(kyc_doc_1.name + "")
                        findViewById<EditText>(R.id.partKyc1E).setText(kyc_doc_1.name + "")
                    }

                    "lcKyc2" -> {
                        kyc_doc_2 = saveBitmapToFile(file)!!
                        findViewById<EditText>(R.id.lcKyc2E).setText(kyc_doc_2.name + "")
                        findViewById<EditText>(R.id.indKyc2E).setText(kyc_doc_2.name + "")
                        findViewById<EditText>(R.id.partKyc2E).setText(kyc_doc_2.name + "")
                    }

                    "lcKyc3" -> {
                        kyc_doc_3 = saveBitmapToFile(file)!!
                        findViewById<EditText>(R.id.lcKyc3E).setText(kyc_doc_3.name + "")
                        findViewById<EditText>(R.id.indKyc3E).setText(kyc_doc_3.name + "")
                        findViewById<EditText>(R.id.partKyc3E).setText(kyc_doc_3.name + "")
                    }

                    "lcKyc4" -> {
                        kyc_doc_4 = saveBitmapToFile(file)!!
                        findViewById<EditText>(R.id.lcKyc4E).setText(kyc_doc_4.name + "")
                        findViewById<EditText>(R.id.indKyc4E).setText(kyc_doc_4.name + "")
                        findViewById<EditText>(R.id.partKyc4E).setText(kyc_doc_4.name + "")
                    }

                    "lcKyc5" -> {
                        kyc_doc_5 = saveBitmapToFile(file)!!
                        findViewById<EditText>(R.id.lcKyc5E).setText(kyc_doc_5.name + "")
                        findViewById<EditText>(R.id.indKyc5E).setText(kyc_doc_5.name + "")
                    }

                    "lcKyc6" -> {
                        kyc_doc_7 = saveBitmapToFile(file)!!
                        findViewById<EditText>(R.id.lcKyc6E).setText(kyc_doc_7.name + "")
                        findViewById<EditText>(R.id.indKyc6E).setText(kyc_doc_7.name + "")
                        findViewById<EditText>(R.id.partKyc6E).setText(kyc_doc_7.name + "")
                    }

                    "lcKyc7" -> {
                        kyc_doc_8 = saveBitmapToFile(file)!!
                        findViewById<EditText>(R.id.lcKyc7E).setText(kyc_doc_8.name + "")
                        findViewById<EditText>(R.id.partKyc7E).setText(kyc_doc_8.name + "")

                    }

                    "lcKyc8" -> {
                        kyc_doc_9 = saveBitmapToFile(file)!!
                        findViewById<EditText>(R.id.lcKyc8E).setText(kyc_doc_9.name + "")


                    }
                }
            } else if (requestCode == SELECT_PDF) {
                // PDF picks skip saveBitmapToFile, so the slot points straight at the chosen
                // document. The photo slots can therefore hold a PDF as well.
                when (type) {
                    "indPic" -> {
                        // API 21 (Android 5.0) and below read a single URI from data.data and
                        // check it by extension or MIME type. Newer versions read a MediaFile list
                        // from the "MEDIA_FILES" extra and apply no type check here.
                        if (Build.VERSION.SDK_INT <= 21) {
                            // data.data is null when data is null, and the uri!! below then throws
                            // into the catch.
                            val uri = if (data != null) data.data else null

                            // getType can return null. A null mime simply fails the
                            // application/pdf comparison below.
                            val mime = contentResolver.getType(uri!!)

                            // Check url and mime
                            val dummy_url = uri.toString()
                            var selected_pdf_file = ""

                            val extension = dummy_url.lastIndexOf('.')
                            var tempstr = ""
                            // This message appears whenever the URI contains no dot, whatever the
                            // check below decides. That check can still accept the file when its
                            // MIME type is application/pdf.
                            tempstr = if (extension == -1) {
                                Util.showMsgOnUI(
                                    "Please select only pdf file !!!",
                                    this
                                )
                                ""
                            } else uri.toString().substring(extension)

                            //additional check for pdf
                            selected_pdf_file = if (tempstr == ".pdf" || mime == "application/pdf") {
                                // A file is accepted when either the suffix or the MIME type says
                                // PDF. getRealPathFromURI must return non-null, or the !! throws
                                // into the catch.
                                Util.getRealPathFromURI(this, uri)!!
                            } else {
                                // On rejection the path is empty, but the code below still assigns
                                // the slot from it and shows its name. The slot does not keep its
                                // earlier file.
                                Util.showMsgOnUI(
                                    "Please select only pdf file !!!",
                                    this
                                )
                                ""
                            }

                            // File(File(p).absolutePath) resolves a relative path against the
                            // process working directory; an absolute path is unchanged.
                            val file = File(File(selected_pdf_file).absolutePath)
                            profile_pic = file
                            kyc_doc_6 = profile_pic
                            findViewById<EditText>(R.id.indPicE).setText(profile_pic.name + "")
                        } else {
                            // A missing "MEDIA_FILES" extra, or null data, throws at the !! into
                            // the catch.
                            val files = data!!.getParcelableArrayListExtra<MediaFile>("MEDIA_FILES")
                            // An empty list leaves the slot untouched and shows no message. Only
                            // files[0] is used, even if more entries were returned.
                            if (files!!.size > 0) {
                                // UriUtils.getPath must resolve the MediaFile URI to a path. A
                                // null result throws into the catch before the slot is assigned.
                                val selected_pdf_file = UriUtils.getPath(this,files[0].uri)!!
                                val file = File(File(selected_pdf_file).absolutePath)

                                profile_pic = file
                                kyc_doc_6 = profile_pic
                                findViewById<EditText>(R.id.indPicE).setText(profile_pic.name + "")
                            }
                        }
                    }

                    "cheque" -> {
                        if (Build.VERSION.SDK_INT <= 21) {
                            val uri = if (data != null) data.data else null

                            val mime = contentResolver.getType(uri!!)

                            // Check url and mime
                            val dummy_url = uri.toString()
                            var selected_pdf_file = ""

                            val extension = dummy_url.lastIndexOf('.')
                            var tempstr = ""
                            tempstr = if (extension == -1) {
                                Util.showMsgOnUI(
                                    "Please select only pdf file !!!",
                                    this
                                )
                                ""
                            } else uri.toString().substring(extension)

                            //additional check for pdf
                            selected_pdf_file = if (tempstr == ".pdf" || mime == "application/pdf") {
                                "" + Util.getRealPathFromURI(this, uri)
                            } else {
                                Util.showMsgOnUI(
                                    "Please select only pdf file !!!",
                                    this
                                )
                                ""
                            }

                            // Unlike the other PDF cases, the cheque path is built as "" +
                            // getRealPathFromURI(...). A null result becomes the text "null" and
                            // nothing is thrown.
                            val file = File(File(selected_pdf_file).absolutePath)
                            cancelled_cheque = file
                            findViewById<EditText>(R.id.editcheque).setText(cancelled_cheque.name + "")
                        } else {
                            val files = data!!.getParcelableArrayListExtra<MediaFile>("MEDIA_FILES")
                            if (files!!.size > 0) {
                                val selected_pdf_file = UriUtils.getPath(this,files[0].uri)!!
                                val file = File(File(selected_pdf_file).absolutePath)

                                cancelled_cheque = file
                                findViewById<EditText>(R.id.editcheque).setText(cancelled_cheque.name + "")
                            }
                        }
                    }

                    "indKyc1" -> {
                        if (Build.VERSION.SDK_INT <= 21) {
                            val uri = if (data != null) data.data else null

                            val mime = contentResolver.getType(uri!!)

                            // Check url and mime
                            val dummy_url = uri.toString()
                            var selected_pdf_file = ""

                            val extension = dummy_url.lastIndexOf('.')
                            var tempstr = ""
                            tempstr = if (extension == -1) {
                                Util.showMsgOnUI(
                                    "Please select only pdf file !!!",
                                    this
                                )
                                ""
                            } else uri.toString().substring(extension)

                            //additional check for pdf
                            selected_pdf_file = if (tempstr == ".pdf" || mime == "application/pdf") {
                                Util.getRealPathFromURI(this, uri)!!
                            } else {
                                Util.showMsgOnUI(
                                    "Please select only pdf file !!!",
                                    this
                                )
                                ""
                            }

                            val file = File(File(selected_pdf_file).absolutePath)
                            kyc_doc_1 = file
                            findViewById<EditText>(R.id.indKyc1E).setText(kyc_doc_1.name + "")
                            findViewById<EditText>(R.id.partKyc1E).setText(kyc_doc_1.name + "")
                            findViewById<EditText>(R.id.lcKyc1E).setText(kyc_doc_1.name + "")
                        } else {
                            val files = data!!.getParcelableArrayListExtra<MediaFile>("MEDIA_FILES")
                            if (files!!.size > 0) {
                                val selected_pdf_file = UriUtils.getPath(this,files[0].uri)!!
                                val file = File(File(selected_pdf_file).absolutePath)

                                kyc_doc_1 = file
                                findViewById<EditText>(R.id.indKyc1E).setText(kyc_doc_1.name + "")
                                findViewById<EditText>(R.id.partKyc1E).setText(kyc_doc_1.name + "")
                                findViewById<EditText>(R.id.lcKyc1E).setText(kyc_doc_1.name + "")
                            }
                        }
                    }

                    "indKyc2" -> {
                        if (Build.VERSION.SDK_INT <= 21) {
                            val uri = if (data != null) data.data else null

                            val mime = contentResolver.getType(uri!!)

                            // Check url and mime
                            val dummy_url = uri.toString()
                            var selected_pdf_file = ""

                            val extension = dummy_url.lastIndexOf('.')
                            var tempstr = ""
                            tempstr = if (extension == -1) {
                                Util.showMsgOnUI(
                                    "Please select only pdf file !!!",
                                    this
                                )
                                ""
                            } else uri.toString().substring(extension)

                            //additional check for pdf
                            selected_pdf_file = if (tempstr == ".pdf" || mime == "application/pdf") {
                                Util.getRealPathFromURI(this, uri)!!
                            } else {
                                Util.showMsgOnUI(
                                    "Please select only pdf file !!!",
                                    this
                                )
                                ""
                            }

                            val file = File(File(selected_pdf_file).absolutePath)
                            kyc_doc_2 = file
                            findViewById<EditText>(R.id.indKyc2E).setText(kyc_doc_2.name + "")
                            findViewById<EditText>(R.id.partKyc2E).setText(kyc_doc_2.name + "")
                            findViewById<EditText>(R.id.lcKyc2E).setText(kyc_doc_2.name + "")
                        } else {
                            val files = data!!.getParcelableArrayListExtra<MediaFile>("MEDIA_FILES")
                            if (files!!.size > 0) {
                                val selected_pdf_file = UriUtils.getPath(this,files[0].uri)!!
                                val file = File(File(selected_pdf_file).absolutePath)

                                kyc_doc_2 = file
                                findViewById<EditText>(R.id.indKyc2E).setText(kyc_doc_2.name + "")
                                findViewById<EditText>(R.id.partKyc2E).setText(kyc_doc_2.name + "")
                                findViewById<EditText>(R.id.lcKyc2E).setText(kyc_doc_2.name + "")
                            }
                        }
                    }

                    "indKyc3" -> {
                        if (Build.VERSION.SDK_INT <= 21) {
                            val uri = if (data != null) data.data else null

                            val mime = contentResolver.getType(uri!!)

                            // Check url and mime
                            val dummy_url = uri.toString()
                            var selected_pdf_file = ""

                            val extension = dummy_url.lastIndexOf('.')
                            var tempstr = ""
                            tempstr = if (extension == -1) {
                                Util.showMsgOnUI(
                                    "Please select only pdf file !!!",
                                    this
                                )
                                ""
                            } else uri.toString().substring(extension)

                            //additional check for pdf
                            selected_pdf_file = if (tempstr == ".pdf" || mime == "application/pdf") {
                                Util.getRealPathFromURI(this, uri)!!
                            } else {
                                Util.showMsgOnUI(
                                    "Please select only pdf file !!!",
                                    this
                                )
                                ""
                            }

                            val file = File(File(selected_pdf_file).absolutePath)
                            kyc_doc_3 = file
                            findViewById<EditText>(R.id.indKyc3E).setText(kyc_doc_3.name + "")
                            findViewById<EditText>(R.id.partKyc3E).setText(kyc_doc_3.name + "")
                            findViewById<EditText>(R.id.lcKyc3E).setText(kyc_doc_3.name + "")
                        } else {
                            val files = data!!.getParcelableArrayListExtra<MediaFile>("MEDIA_FILES")
                            if (files!!.size > 0) {
                                val selected_pdf_file = UriUtils.getPath(this,files[0].uri)!!
                                val file = File(File(selected_pdf_file).absolutePath)

                                kyc_doc_3 = file
                                findViewById<EditText>(R.id.indKyc3E).setText(kyc_doc_3.name + "")
                                findViewById<EditText>(R.id.partKyc3E).setText(kyc_doc_3.name + "")
                                findViewById<EditText>(R.id.lcKyc3E).setText(kyc_doc_3.name + "")
                            }
                        }
                    }

                    "indKyc4" -> {
                        if (Build.VERSION.SDK_INT <= 21) {
                            val uri = if (data != null) data.data else null

                            val mime = contentResolver.getType(uri!!)

                            // Check url and mime
                            val dummy_url = uri.toString()
                            var selected_pdf_file = ""

                            val extension = dummy_url.lastIndexOf('.')
                            var tempstr = ""
                            tempstr = if (extension == -1) {
                                Util.showMsgOnUI(
                                    "Please select only pdf file !!!",
                                    this
                                )
                                ""
                            } else uri.toString().substring(extension)

                            //additional check for pdf
                            selected_pdf_file = if (tempstr == ".pdf" || mime == "application/pdf") {
                                Util.getRealPathFromURI(this, uri)!!
                            } else {
                                Util.showMsgOnUI(
                                    "Please select only pdf file !!!",
                                    this
                                )
                                ""
                            }

                            val file = File(File(selected_pdf_file).absolutePath)
                            kyc_doc_4 = file
                            findViewById<EditText>(R.id.indKyc4E).setText(kyc_doc_4.name + "")
                            findViewById<EditText>(R.id.partKyc4E).setText(kyc_doc_4.name + "")
                            findViewById<EditText>(R.id.lcKyc4E).setText(kyc_doc_4.name + "")
                        } else {
                            val files = data!!.getParcelableArrayListExtra<MediaFile>("MEDIA_FILES")
                            if (files!!.size > 0) {
                                val selected_pdf_file = UriUtils.getPath(this,files[0].uri)!!
                                val file = File(File(selected_pdf_file).absolutePath)

                                kyc_doc_4 = file
                                findViewById<EditText>(R.id.indKyc4E).setText(kyc_doc_4.name + "")
                                findViewById<EditText>(R.id.partKyc4E).setText(kyc_doc_4.name + "")
                                findViewById<EditText>(R.id.lcKyc4E).setText(kyc_doc_4.name + "")
                            }
                        }
                    }

                    "indKyc5" -> {
                        if (Build.VERSION.SDK_INT <= 21) {
                            val uri = if (data != null) data.data else null

                            val mime = contentResolver.getType(uri!!)

                            // Check url and mime
                            val dummy_url = uri.toString()
                            var selected_pdf_file = ""

                            val extension = dummy_url.lastIndexOf('.')
                            var tempstr = ""
                            tempstr = if (extension == -1) {
                                Util.showMsgOnUI(
                                    "Please select only pdf file !!!",
                                    this
                                )
                                ""
                            } else uri.toString().substring(extension)

                            //additional check for pdf
                            selected_pdf_file = if (tempstr == ".pdf" || mime == "application/pdf") {
                                Util.getRealPathFromURI(this, uri)!!
                            } else {
                                Util.showMsgOnUI(
                                    "Please select only pdf file !!!",
                                    this
                                )
                                ""
                            }

                            val file = File(File(selected_pdf_file).absolutePath)
                            kyc_doc_5 = file
                            findViewById<EditText>(R.id.indKyc5E).setText(kyc_doc_5.name + "")
                            findViewById<EditText>(R.id.lcKyc5E).setText(kyc_doc_5.name + "")
                        } else {
                            val files = data!!.getParcelableArrayListExtra<MediaFile>("MEDIA_FILES")
                            if (files!!.size > 0) {
                                val selected_pdf_file = UriUtils.getPath(this,files[0].uri)!!
                                val file = File(File(selected_pdf_file).absolutePath)

                                kyc_doc_5 = file
                                findViewById<EditText>(R.id.indKyc5E).setText(kyc_doc_5.name + "")
                                findViewById<EditText>(R.id.lcKyc5E).setText(kyc_doc_5.name + "")
                            }
                        }
                    }

                    "indKyc6" -> {
                        if (Build.VERSION.SDK_INT <= 21) {
                            val uri = if (data != null) data.data else null

                            val mime = contentResolver.getType(uri!!)

                            // Check url and mime
                            val dummy_url = uri.toString()
                            var selected_pdf_file = ""

                            val extension = dummy_url.lastIndexOf('.')
                            var tempstr = ""
                            tempstr = if (extension == -1) {
                                Util.showMsgOnUI(
                                    "Please select only pdf file !!!",
                                    this
                                )
                                ""
                            } else uri.toString().substring(extension)

                            //additional check for pdf
                            selected_pdf_file = if (tempstr == ".pdf" || mime == "application/pdf") {
                                Util.getRealPathFromURI(this, uri)!!
                            } else {
                                Util.showMsgOnUI(
                                    "Please select only pdf file !!!",
                                    this
                                )
                                ""
                            }

                            val file = File(File(selected_pdf_file).absolutePath)
                            kyc_doc_7 = file
                            findViewById<EditText>(R.id.indKyc6E).setText(kyc_doc_7.name + "")
                            findViewById<EditText>(R.id.partKyc6E).setText(kyc_doc_7.name + "")
                            findViewById<EditText>(R.id.lcKyc6E).setText(kyc_doc_7.name + "")
                        } else {
                            val files = data!!.getParcelableArrayListExtra<MediaFile>("MEDIA_FILES")
                            if (files!!.size > 0) {
                                val selected_pdf_file = UriUtils.getPath(this,files[0].uri)!!
                                val file = File(File(selected_pdf_file).absolutePath)

                                kyc_doc_7 = file
                                findViewById<EditText>(R.id.indKyc6E).setText(kyc_doc_7.name + "")
                                findViewById<EditText>(R.id.partKyc6E).setText(kyc_doc_7.name + "")
                                findViewById<EditText>(R.id.lcKyc6E).setText(kyc_doc_7.name + "")
                            }
                        }
                    }

                    "partPic" -> {
                        if (Build.VERSION.SDK_INT <= 21) {
                            val uri = if (data != null) data.data else null

                            val mime = contentResolver.getType(uri!!)

                            // Check url and mime
                            val dummy_url = uri.toString()
                            var selected_pdf_file = ""

                            val extension = dummy_url.lastIndexOf('.')
                            var tempstr = ""
                            tempstr = if (extension == -1) {
                                Util.showMsgOnUI(
                                    "Please select only pdf file !!!",
                                    this
                                )
                                ""
                            } else uri.toString().substring(extension)

                            //additional check for pdf
                            selected_pdf_file = if (tempstr == ".pdf" || mime == "application/pdf") {
                                Util.getRealPathFromURI(this, uri)!!
                            } else {
                                Util.showMsgOnUI(
                                    "Please select only pdf file !!!",
                                    this
                                )
                                ""
                            }

                            val file = File(File(selected_pdf_file).absolutePath)
                            profile_pic = file
                            // As in the camera and gallery branches, a part-form photo also fills
                            // kyc_doc_5.
                            kyc_doc_5 = profile_pic
                            findViewById<EditText>(R.id.partPicE).setText(profile_pic.name + "")
                        } else {
                            val files = data!!.getParcelableArrayListExtra<MediaFile>("MEDIA_FILES")
                            if (files!!.size > 0) {
                                val selected_pdf_file = UriUtils.getPath(this,files[0].uri)!!
                                val file = File(File(selected_pdf_file).absolutePath)

                                profile_pic = file
                                kyc_doc_5 = profile_pic
                                findViewById<EditText>(R.id.partPicE).setText(profile_pic.name + "")
                            }
                        }
                    }

                    "partKyc1" -> {
                        if (Build.VERSION.SDK_INT <= 21) {
                            val uri = if (data != null) data.data else null

                            val mime = contentResolver.getType(uri!!)

                            // Check url and mime
                            val dummy_url = uri.toString()
                            var selected_pdf_file = ""

                            val extension = dummy_url.lastIndexOf('.')
                            var tempstr = ""
                            tempstr = if (extension == -1) {
                                Util.showMsgOnUI(
                                    "Please select only pdf file !!!",
                                    this
                                )
                                ""
                            } else uri.toString().substring(extension)

                            //additional check for pdf
                            selected_pdf_file = if (tempstr == ".pdf" || mime == "application/pdf") {
                                Util.getRealPathFromURI(this, uri)!!
                            } else {
                                Util.showMsgOnUI(
                                    "Please select only pdf file !!!",
                                    this
                                )
                                ""
                            }

                            val file = File(File(selected_pdf_file).absolutePath)
                            kyc_doc_1 = file
                            findViewById<EditText>(R.id.partKyc1E).setText(kyc_doc_1.name + "")
                            findViewById<EditText>(R.id.indKyc1E).setText(kyc_doc_1.name + "")
                            findViewById<EditText>(R.id.lcKyc1E).setText(kyc_doc_1.name + "")
                        } else {
                            val files = data!!.getParcelableArrayListExtra<MediaFile>("MEDIA_FILES")
                            if (files!!.size > 0) {
                                val selected_pdf_file = UriUtils.getPath(this,files[0].uri)!!
                                val file = File(File(selected_pdf_file).absolutePath)

                                kyc_doc_1 = file
                                findViewById<EditText>(R.id.partKyc1E).setText(kyc_doc_1.name + "")
                                findViewById<EditText>(R.id.indKyc1E).setText(kyc_doc_1.name + "")
                                findViewById<EditText>(R.id.lcKyc1E).setText(kyc_doc_1.name + "")
                            }
                        }
                    }

                    "partKyc2" -> {
                        if (Build.VERSION.SDK_INT <= 21) {
                            val uri = if (data != null) data.data else null

                            val mime = contentResolver.getType(uri!!)

                            // Check url and mime
                            val dummy_url = uri.toString()
                            var selected_pdf_file = ""

                            val extension = dummy_url.lastIndexOf('.')
                            var tempstr = ""
                            tempstr = if (extension == -1) {
                                Util.showMsgOnUI(
                                    "Please select only pdf file !!!",
                                    this
                                )
                                ""
                            } else uri.toString().substring(extension)

                            //additional check for pdf
                            selected_pdf_file = if (tempstr == ".pdf" || mime == "application/pdf") {
                                Util.getRealPathFromURI(this, uri)!!
                            } else {
                                Util.showMsgOnUI(
                                    "Please select only pdf file !!!",
                                    this
                                )
                                ""
                            }

                            val file = File(File(selected_pdf_file).absolutePath)
                            kyc_doc_2 = file
                            findViewById<EditText>(R.id.partKyc2E).setText(kyc_doc_2.name + "")
                            findViewById<EditText>(R.id.indKyc2E).setText(kyc_doc_2.name + "")
                            findViewById<EditText>(R.id.lcKyc2E).setText(kyc_doc_2.name + "")
                        } else {
                            val files = data!!.getParcelableArrayListExtra<MediaFile>("MEDIA_FILES")
                            if (files!!.size > 0) {
                                val selected_pdf_file = UriUtils.getPath(this,files[0].uri)!!
                                val file = File(File(selected_pdf_file).absolutePath)

                                kyc_doc_2 = file
                                findViewById<EditText>(R.id.partKyc2E).setText(kyc_doc_2.name + "")
                                findViewById<EditText>(R.id.indKyc2E).setText(kyc_doc_2.name + "")
                                findViewById<EditText>(R.id.lcKyc2E).setText(kyc_doc_2.name + "")
                            }
                        }
                    }

                    "partKyc3" -> {
                        if (Build.VERSION.SDK_INT <= 21) {
                            val uri = if (data != null) data.data else null

                            val mime = contentResolver.getType(uri!!)

                            // Check url and mime
                            val dummy_url = uri.toString()
                            var selected_pdf_file = ""

                            val extension = dummy_url.lastIndexOf('.')
                            var tempstr = ""
                            tempstr = if (extension == -1) {
                                Util.showMsgOnUI(
                                    "Please select only pdf file !!!",
                                    this
                                )
                                ""
                            } else uri.toString().substring(extension)

                            //additional check for pdf
                            selected_pdf_file = if (tempstr == ".pdf" || mime == "application/pdf") {
                                Util.getRealPathFromURI(this, uri)!!
                            } else {
                                Util.showMsgOnUI(
                                    "Please select only pdf file !!!",
                                    this
                                )
                                ""
                            }

                            val file = File(File(selected_pdf_file).absolutePath)
                            kyc_doc_3 = file
                            findViewById<EditText>(R.id.partKyc3E).setText(kyc_doc_3.name + "")
                            findViewById<EditText>(R.id.indKyc3E).setText(kyc_doc_3.name + "")
                            findViewById<EditText>(R.id.lcKyc3E).setText(kyc_doc_3.name + "")
                        } else {
                            val files = data!!.getParcelableArrayListExtra<MediaFile>("MEDIA_FILES")
                            if (files!!.size > 0) {
                                val selected_pdf_file = UriUtils.getPath(this,files[0].uri)!!
                                val file = File(File(selected_pdf_file).absolutePath)

                                kyc_doc_3 = file
                                findViewById<EditText>(R.id.partKyc3E).setText(kyc_doc_3.name + "")
                                findViewById<EditText>(R.id.indKyc3E).setText(kyc_doc_3.name + "")
                                findViewById<EditText>(R.id.lcKyc3E).setText(kyc_doc_3.name + "")
                            }
                        }
                    }

                    "partKyc4" -> {
                        if (Build.VERSION.SDK_INT <= 21) {
                            val uri = if (data != null) data.data else null

                            val mime = contentResolver.getType(uri!!)

                            // Check url and mime
                            val dummy_url = uri.toString()
                            var selected_pdf_file = ""

                            val extension = dummy_url.lastIndexOf('.')
                            var tempstr = ""
                            tempstr = if (extension == -1) {
                                Util.showMsgOnUI(
                                    "Please select only pdf file !!!",
                                    this
                                )
                                ""
                            } else uri.toString().substring(extension)

                            //additional check for pdf
                            selected_pdf_file = if (tempstr == ".pdf" || mime == "application/pdf") {
                                Util.getRealPathFromURI(this, uri)!!
                            } else {
                                Util.showMsgOnUI(
                                    "Please select only pdf file !!!",
                                    this
                                )
                                ""
                            }

                            val file = File(File(selected_pdf_file).absolutePath)
                            kyc_doc_4 = file
                            findViewById<EditText>(R.id.partKyc4E).setText(kyc_doc_4.name + "")
                            findViewById<EditText>(R.id.indKyc4E).setText(kyc_doc_4.name + "")
                            findViewById<EditText>(R.id.lcKyc4E).setText(kyc_doc_4.name + "")
                        } else {
                            val files = data!!.getParcelableArrayListExtra<MediaFile>("MEDIA_FILES")
                            if (files!!.size > 0) {
                                val selected_pdf_file = UriUtils.getPath(this,files[0].uri)!!
                                val file = File(File(selected_pdf_file).absolutePath)

                                kyc_doc_4 = file
                                findViewById<EditText>(R.id.partKyc4E).setText(kyc_doc_4.name + "")
                                findViewById<EditText>(R.id.indKyc4E).setText(kyc_doc_4.name + "")
                                findViewById<EditText>(R.id.lcKyc4E).setText(kyc_doc_4.name + "")
                            }
                        }
                    }

                    "partKyc5" -> {
                        if (Build.VERSION.SDK_INT <= 21) {
                            val uri = if (data != null) data.data else null

                            val mime = contentResolver.getType(uri!!)

                            // Check url and mime
                            val dummy_url = uri.toString()
                            var selected_pdf_file = ""

                            val extension = dummy_url.lastIndexOf('.')
                            var tempstr = ""
                            tempstr = if (extension == -1) {
                                Util.showMsgOnUI(
                                    "Please select only pdf file !!!",
                                    this
                                )
                                ""
                            } else uri.toString().substring(extension)

                            //additional check for pdf
                            selected_pdf_file = if (tempstr == ".pdf" || mime == "application/pdf") {
                                Util.getRealPathFromURI(this, uri)!!
                            } else {
                                Util.showMsgOnUI(
                                    "Please select only pdf file !!!",
                                    this
                                )
                                ""
                            }

                            val file = File(File(selected_pdf_file).absolutePath)
                            // partKyc5 fills kyc_doc_6 here too, matching the camera and gallery
                            // branches.
                            kyc_doc_6 = file
                            findViewById<EditText>(R.id.partKyc5E).setText(kyc_doc_6.name + "")
                        } else {
                            val files = data!!.getParcelableArrayListExtra<MediaFile>("MEDIA_FILES")
                            if (files!!.size > 0) {
                                val selected_pdf_file = UriUtils.getPath(this,files[0].uri)!!
                                val file = File(File(selected_pdf_file).absolutePath)

                                kyc_doc_6 = file
                                findViewById<EditText>(R.id.partKyc5E).setText(kyc_doc_6.name + "")
                            }
                        }
                    }

                    "partKyc6" -> {
                        if (Build.VERSION.SDK_INT <= 21) {
                            val uri = if (data != null) data.data else null

                            val mime = contentResolver.getType(uri!!)

                            // Check url and mime
                            val dummy_url = uri.toString()
                            var selected_pdf_file = ""

                            val extension = dummy_url.lastIndexOf('.')
                            var tempstr = ""
                            tempstr = if (extension == -1) {
                                Util.showMsgOnUI(
                                    "Please select only pdf file !!!",
                                    this
                                )
                                ""
                            } else uri.toString().substring(extension)

                            //additional check for pdf
                            selected_pdf_file = if (tempstr == ".pdf" || mime == "application/pdf") {
                                Util.getRealPathFromURI(this, uri)!!
                            } else {
                                Util.showMsgOnUI(
                                    "Please select only pdf file !!!",
                                    this
                                )
                                ""
                            }

                            val file = File(File(selected_pdf_file).absolutePath)
                            kyc_doc_7 = file
                            findViewById<EditText>(R.id.partKyc6E).setText(kyc_doc_7.name + "")
                            findViewById<EditText>(R.id.indKyc6E).setText(kyc_doc_7.name + "")
                            findViewById<EditText>(R.id.lcKyc6E).setText(kyc_doc_7.name + "")
                        } else {
                            val files = data!!.getParcelableArrayListExtra<MediaFile>("MEDIA_FILES")
                            if (files!!.size > 0) {
                                val selected_pdf_file = UriUtils.getPath(this,files[0].uri)!!
                                val file = File(File(selected_pdf_file).absolutePath)

                                kyc_doc_7 = file
                                findViewById<EditText>(R.id.partKyc6E).setText(kyc_doc_7.name + "")
                                findViewById<EditText>(R.id.indKyc6E).setText(kyc_doc_7.name + "")
                                findViewById<EditText>(R.id.lcKyc6E).setText(kyc_doc_7.name + "")
                            }
                        }
                    }

                    "partKyc7" -> {
                        if (Build.VERSION.SDK_INT <= 21) {
                            val uri = if (data != null) data.data else null

                            val mime = contentResolver.getType(uri!!)

                            // Check url and mime
                            val dummy_url = uri.toString()
                            var selected_pdf_file = ""

                            val extension = dummy_url.lastIndexOf('.')
                            var tempstr = ""
                            tempstr = if (extension == -1) {
                                Util.showMsgOnUI(
                                    "Please select only pdf file !!!",
                                    this
                                )
                                ""
                            } else uri.toString().substring(extension)

                            //additional check for pdf
                            selected_pdf_file = if (tempstr == ".pdf" || mime == "application/pdf") {
                                Util.getRealPathFromURI(this, uri)!!
                            } else {
                                Util.showMsgOnUI(
                                    "Please select only pdf file !!!",
                                    this
                                )
                                ""
                            }

                            val file = File(File(selected_pdf_file).absolutePath)
                            kyc_doc_8 = file
                            findViewById<EditText>(R.id.partKyc7E).setText(kyc_doc_8.name + "")
                            findViewById<EditText>(R.id.lcKyc7E).setText(kyc_doc_8.name + "")
                        } else {
                            val files = data!!.getParcelableArrayListExtra<MediaFile>("MEDIA_FILES")
                            if (files!!.size > 0) {
                                val selected_pdf_file = UriUtils.getPath(this,files[0].uri)!!
                                val file = File(File(selected_pdf_file).absolutePath)

                                kyc_doc_8 = file
                                findViewById<EditText>(R.id.partKyc7E).setText(kyc_doc_8.name + "")
                                findViewById<EditText>(R.id.lcKyc7E).setText(kyc_doc_8.name + "")
                            }
                        }
                    }

                    "lcPic" -> {
                        if (Build.VERSION.SDK_INT <= 21) {
                            val uri = if (data != null) data.data else null

                            val mime = contentResolver.getType(uri!!)

                            // Check url and mime
                            val dummy_url = uri.toString()
                            var selected_pdf_file = ""

                            val extension = dummy_url.lastIndexOf('.')
                            var tempstr = ""
                            tempstr = if (extension == -1) {
                                Util.showMsgOnUI(
                                    "Please select only pdf file !!!",
                                    this
                                )
                                ""
                            } else uri.toString().substring(extension)

                            //additional check for pdf
                            selected_pdf_file = if (tempstr == ".pdf" || mime == "application/pdf") {
                                Util.getRealPathFromURI(this, uri)!!
                            } else {
                                Util.showMsgOnUI(
                                    "Please select only pdf file !!!",
                                    this
                                )
                                ""
                            }

                            val file = File(File(selected_pdf_file).absolutePath)
                            profile_pic = file
                            // lcPic keeps the photo in kyc_doc_6, like indPic.
                            kyc_doc_6 = profile_pic
                            findViewById<EditText>(R.id.lcPicE).setText(profile_pic.name + "")
                        } else {
                            val files = data!!.getParcelableArrayListExtra<MediaFile>("MEDIA_FILES")
                            if (files!!.size > 0) {
                                val selected_pdf_file = UriUtils.getPath(this,files[0].uri)!!
                                val file = File(File(selected_pdf_file).absolutePath)

                                profile_pic = file
                                kyc_doc_6 = profile_pic
                                findViewById<EditText>(R.id.lcPicE).setText(profile_pic.name + "")
                            }
                        }
                    }

                    "lcKyc1" -> {
                        if (Build.VERSION.SDK_INT <= 21) {
                            val uri = if (data != null) data.data else null

                            val mime = contentResolver.getType(uri!!)

                            // Check url and mime
                            val dummy_url = uri.toString()
                            var selected_pdf_file = ""

                            val extension = dummy_url.lastIndexOf('.')
                            var tempstr = ""
                            tempstr = if (extension == -1) {
                                Util.showMsgOnUI(
                                    "Please select only pdf file !!!",
                                    this
                                )
                                ""
                            } else uri.toString().substring(extension)

                            //additional check for pdf
                            selected_pdf_file = if (tempstr == ".pdf" || mime == "application/pdf") {
                                Util.getRealPathFromURI(this, uri)!!
                            } else {
                                Util.showMsgOnUI(
                                    "Please select only pdf file !!!",
                                    this
                                )
                                ""
                            }

                            val file = File(File(selected_pdf_file).absolutePath)
                            kyc_doc_1 = file
                            findViewById<EditText>(R.id.lcKyc1E).setText(kyc_doc_1.name + "")
                            findViewById<EditText>(R.id.indKyc1E).setText(kyc_doc_1.name + "")
                            findViewById<EditText>(R.id.partKyc1E).setText(kyc_doc_1.name + "")
                        } else {
                            val files = data!!.getParcelableArrayListExtra<MediaFile>("MEDIA_FILES")
                            if (files!!.size > 0) {
                                val selected_pdf_file = UriUtils.getPath(this,files[0].uri)!!
                                val file = File(File(selected_pdf_file).absolutePath)

                                kyc_doc_1 = file
                                findViewById<EditText>(R.id.lcKyc1E).setText(kyc_doc_1.name + "")
                                findViewById<EditText>(R.id.indKyc1E).setText(kyc_doc_1.name + "")
                                findViewById<EditText>(R.id.partKyc1E).setText(kyc_doc_1.name + "")
                            }
                        }
                    }

                    "lcKyc2" -> {
                        if (Build.VERSION.SDK_INT <= 21) {
                            val uri = if (data != null) data.data else null

                            val mime = contentResolver.getType(uri!!)

                            // Check url and mime
                            val dummy_url = uri.toString()
                            var selected_pdf_file = ""

                            val extension = dummy_url.lastIndexOf('.')
                            var tempstr = ""
                            tempstr = if (extension == -1) {
                                Util.showMsgOnUI(
                                    "Please select only pdf file !!!",
                                    this
                                )
                                ""
                            } else uri.toString().substring(extension)

                            //additional check for pdf
                            selected_pdf_file = if (tempstr == ".pdf" || mime == "application/pdf") {
                                Util.getRealPathFromURI(this, uri)!!
                            } else {
                                Util.showMsgOnUI(
                                    "Please select only pdf file !!!",
                                    this
                                )
                                ""
                            }

                            val file = File(File(selected_pdf_file).absolutePath)
                            kyc_doc_2 = file
                            findViewById<EditText>(R.id.lcKyc2E).setText(kyc_doc_2.name + "")
                            findViewById<EditText>(R.id.indKyc2E).setText(kyc_doc_2.name + "")
                            findViewById<EditText>(R.id.partKyc2E).setText(kyc_doc_2.name + "")
                        } else {
                            val files = data!!.getParcelableArrayListExtra<MediaFile>("MEDIA_FILES")
                            if (files!!.size > 0) {
                                val selected_pdf_file = UriUtils.getPath(this,files[0].uri)!!
                                val file = File(File(selected_pdf_file).absolutePath)

                                kyc_doc_2 = file
                                findViewById<EditText>(R.id.lcKyc2E).setText(kyc_doc_2.name + "")
                                findViewById<EditText>(R.id.indKyc2E).setText(kyc_doc_2.name + "")
                                findViewById<EditText>(R.id.partKyc2E).setText(kyc_doc_2.name + "")
                            }
                        }
                    }

                    "lcKyc3" -> {
                        if (Build.VERSION.SDK_INT <= 21) {
                            val uri = if (data != null) data.data else null

                            val mime = contentResolver.getType(uri!!)

                            // Check url and mime
                            val dummy_url = uri.toString()
                            var selected_pdf_file = ""

                            val extension = dummy_url.lastIndexOf('.')
                            var tempstr = ""
                            tempstr = if (extension == -1) {
                                Util.showMsgOnUI(
                                    "Please select only pdf file !!!",
                                    this
                                )
                                ""
                            } else uri.toString().substring(extension)

                            //additional check for pdf
                            selected_pdf_file = if (tempstr == ".pdf" || mime == "application/pdf") {
                                Util.getRealPathFromURI(this, uri)!!
                            } else {
                                Util.showMsgOnUI(
                                    "Please select only pdf file !!!",
                                    this
                                )
                                ""
                            }

                            val file = File(File(selected_pdf_file).absolutePath)
                            kyc_doc_3 = file
                            findViewById<EditText>(R.id.lcKyc3E).setText(kyc_doc_3.name + "")
                            findViewById<EditText>(R.id.indKyc3E).setText(kyc_doc_3.name + "")
                            findViewById<EditText>(R.id.partKyc3E).setText(kyc_doc_3.name + "")
                        } else {
                            val files = data!!.getParcelableArrayListExtra<MediaFile>("MEDIA_FILES")
                            if (files!!.size > 0) {
                                val selected_pdf_file = UriUtils.getPath(this,files[0].uri)!!
                                val file = File(File(selected_pdf_file).absolutePath)

                                kyc_doc_3 = file
                                findViewById<EditText>(R.id.lcKyc3E).setText(kyc_doc_3.name + "")
                                findViewById<EditText>(R.id.indKyc3E).setText(kyc_doc_3.name + "")
                                findViewById<EditText>(R.id.partKyc3E).setText(kyc_doc_3.name + "")
                            }
                        }
                    }

                    "lcKyc4" -> {
                        if (Build.VERSION.SDK_INT <= 21) {
                            val uri = if (data != null) data.data else null

                            val mime = contentResolver.getType(uri!!)

                            // Check url and mime
                            val dummy_url = uri.toString()
                            var selected_pdf_file = ""

                            val extension = dummy_url.lastIndexOf('.')
                            var tempstr = ""
                            tempstr = if (extension == -1) {
                                Util.showMsgOnUI(
                                    "Please select only pdf file !!!",
                                    this
                                )
                                ""
                            } else uri.toString().substring(extension)

                            //additional check for pdf
                            selected_pdf_file = if (tempstr == ".pdf" || mime == "application/pdf") {
                                Util.getRealPathFromURI(this, uri)!!
                            } else {
                                Util.showMsgOnUI(
                                    "Please select only pdf file !!!",
                                    this
                                )
                                ""
                            }

                            val file = File(File(selected_pdf_file).absolutePath)
                            kyc_doc_4 = file
                            findViewById<EditText>(R.id.lcKyc4E).setText(kyc_doc_4.name + "")
                            findViewById<EditText>(R.id.indKyc4E).setText(kyc_doc_4.name + "")
                            findViewById<EditText>(R.id.partKyc4E).setText(kyc_doc_4.name + "")
                        } else {
                            val files = data!!.getParcelableArrayListExtra<MediaFile>("MEDIA_FILES")
                            if (files!!.size > 0) {
                                val selected_pdf_file = UriUtils.getPath(this,files[0].uri)!!
                                val file = File(File(selected_pdf_file).absolutePath)

                                kyc_doc_4 = file
                                findViewById<EditText>(R.id.lcKyc4E).setText(kyc_doc_4.name + "")
                                findViewById<EditText>(R.id.indKyc4E).setText(kyc_doc_4.name + "")
                                findViewById<EditText>(R.id.partKyc4E).setText(kyc_doc_4.name + "")
                            }
                        }
                    }

                    "lcKyc5" -> {
                        if (Build.VERSION.SDK_INT <= 21) {
                            val uri = if (data != null) data.data else null

                            val mime = contentResolver.getType(uri!!)

                            // Check url and mime
                            val dummy_url = uri.toString()
                            var selected_pdf_file = ""

                            val extension = dummy_url.lastIndexOf('.')
                            var tempstr = ""
                            tempstr = if (extension == -1) {
                                Util.showMsgOnUI(
                                    "Please select only pdf file !!!",
                                    this
                                )
                                ""
                            } else uri.toString().substring(extension)

                            //additional check for pdf
                            selected_pdf_file = if (tempstr == ".pdf" || mime == "application/pdf") {
                                Util.getRealPathFromURI(this, uri)!!
                            } else {
                                Util.showMsgOnUI(
                                    "Please select only pdf file !!!",
                                    this
                                )
                                ""
                            }

                            val file = File(File(selected_pdf_file).absolutePath)
                            kyc_doc_5 = file
                            findViewById<EditText>(R.id.lcKyc5E).setText(kyc_doc_5.name + "")
                            findViewById<EditText>(R.id.indKyc5E).setText(kyc_doc_5.name + "")
                        } else {
                            val files = data!!.getParcelableArrayListExtra<MediaFile>("MEDIA_FILES")
                            if (files!!.size > 0) {
                                val selected_pdf_file = UriUtils.getPath(this,files[0].uri)!!
                                val file = File(File(selected_pdf_file).absolutePath)

                                kyc_doc_5 = file
                                findViewById<EditText>(R.id.lcKyc5E).setText(kyc_doc_5.name + "")
                                findViewById<EditText>(R.id.indKyc5E).setText(kyc_doc_5.name + "")
                            }
                        }
                    }

                    "lcKyc6" -> {
                        if (Build.VERSION.SDK_INT <= 21) {
                            val uri = if (data != null) data.data else null

                            val mime = contentResolver.getType(uri!!)

                            // Check url and mime
                            val dummy_url = uri.toString()
                            var selected_pdf_file = ""

                            val extension = dummy_url.lastIndexOf('.')
                            var tempstr = ""
                            tempstr = if (extension == -1) {
                                Util.showMsgOnUI(
                                    "Please select only pdf file !!!",
                                    this
                                )
                                ""
                            } else uri.toString().substring(extension)

                            //additional check for pdf
                            selected_pdf_file = if (tempstr == ".pdf" || mime == "application/pdf") {
                                Util.getRealPathFromURI(this, uri)!!
                            } else {
                                Util.showMsgOnUI(
                                    "Please select only pdf file !!!",
                                    this
                                )
                                ""
                            }

                            val file = File(File(selected_pdf_file).absolutePath)
                            kyc_doc_7 = file
                            findViewById<EditText>(R.id.lcKyc6E).setText(kyc_doc_7.name + "")
                            findViewById<EditText>(R.id.indKyc6E).setText(kyc_doc_7.name + "")
                            findViewById<EditText>(R.id.partKyc6E).setText(kyc_doc_7.name + "")
                        } else {
                            val files = data!!.getParcelableArrayListExtra<MediaFile>("MEDIA_FILES")
                            if (files!!.size > 0) {
                                val selected_pdf_file = UriUtils.getPath(this,files[0].uri)!!
                                val file = File(File(selected_pdf_file).absolutePath)

                                kyc_doc_7 = file
                                findViewById<EditText>(R.id.lcKyc6E).setText(kyc_doc_7.name + "")
                                findViewById<EditText>(R.id.indKyc6E).setText(kyc_doc_7.name + "")
                                findViewById<EditText>(R.id.partKyc6E).setText(kyc_doc_7.name + "")
                            }
                        }
                    }

                    "lcKyc7" -> {
                        if (Build.VERSION.SDK_INT <= 21) {
                            val uri = if (data != null) data.data else null

                            val mime = contentResolver.getType(uri!!)

                            // Check url and mime
                            val dummy_url = uri.toString()
                            var selected_pdf_file = ""

                            val extension = dummy_url.lastIndexOf('.')
                            var tempstr = ""
                            tempstr = if (extension == -1) {
                                Util.showMsgOnUI(
                                    "Please select only pdf file !!!",
                                    this
                                )
                                ""
                            } else uri.toString().substring(extension)

                            //additional check for pdf
                            selected_pdf_file = if (tempstr == ".pdf" || mime == "application/pdf") {
                                Util.getRealPathFromURI(this, uri)!!
                            } else {
                                Util.showMsgOnUI(
                                    "Please select only pdf file !!!",
                                    this
                                )
                                ""
                            }

                            val file = File(File(selected_pdf_file).absolutePath)
                            kyc_doc_8 = file
                            findViewById<EditText>(R.id.lcKyc7E).setText(kyc_doc_8.name + "")
                            findViewById<EditText>(R.id.partKyc7E).setText(kyc_doc_8.name + "")
                        } else {
                            val files = data!!.getParcelableArrayListExtra<MediaFile>("MEDIA_FILES")
                            if (files!!.size > 0) {
                                val selected_pdf_file = UriUtils.getPath(this,files[0].uri)!!
                                val file = File(File(selected_pdf_file).absolutePath)

                                kyc_doc_8 = file
                                findViewById<EditText>(R.id.lcKyc7E).setText(kyc_doc_8.name + "")
                                findViewById<EditText>(R.id.partKyc7E).setText(kyc_doc_8.name + "")
                            }
                        }
                    }

                    "lcKyc8" -> {
                        if (Build.VERSION.SDK_INT <= 21) {
                            val uri = if (data != null) data.data else null

                            val mime = contentResolver.getType(uri!!)

                            // Check url and mime
                            val dummy_url = uri.toString()
                            var selected_pdf_file = ""

                            val extension = dummy_url.lastIndexOf('.')
                            var tempstr = ""
                            tempstr = if (extension == -1) {
                                Util.showMsgOnUI(
                                    "Please select only pdf file !!!",
                                    this
                                )
                                ""
                            } else uri.toString().substring(extension)

                            //additional check for pdf
                            selected_pdf_file = if (tempstr == ".pdf" || mime == "application/pdf") {
                                Util.getRealPathFromURI(this, uri)!!
                            } else {
                                Util.showMsgOnUI(
                                    "Please select only pdf file !!!",
                                    this
                                )
                                ""
                            }

                            val file = File(File(selected_pdf_file).absolutePath)
                            kyc_doc_9 = file
                            findViewById<EditText>(R.id.lcKyc8E).setText(kyc_doc_9.name + "")
                        } else {
                            val files = data!!.getParcelableArrayListExtra<MediaFile>("MEDIA_FILES")
                            if (files!!.size > 0) {
                                val selected_pdf_file = UriUtils.getPath(this,files[0].uri)!!
                                val file = File(File(selected_pdf_file).absolutePath)

                                kyc_doc_9 = file
                                findViewById<EditText>(R.id.lcKyc8E).setText(kyc_doc_9.name + "")
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // The stack trace is the only record of a failed pick. The user gets no message, and
            // any slot assigned before the failure stays assigned.
            e.printStackTrace()

        }
    }


}
