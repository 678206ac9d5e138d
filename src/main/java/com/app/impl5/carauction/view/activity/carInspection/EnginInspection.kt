/*
 * Shows the engine and transmission inspection checklist for one car and uploads the inspector's
 * answers. onCreate asks the data manager for the checklist, and success() fills aclidata with the
 * result and refreshes the adapter. Picked photos come back through onActivityResult, which writes
 * to aclidata, docList and selectedDataList at the index held in position. The Done button calls
 * saveInspection, which builds a multipart form from selectedDataList, and a CommonSuccessBean
 * reply either closes the screen or shows its message.
 */
package com.app.impl5.carauction.view.activity.carInspection

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View

import com.app.impl5.carauction.AppController
import com.app.impl5.carauction.R
import com.app.impl5.carauction.data.helper.Util
import com.app.impl5.carauction.data.model.CommonSuccessBean
import com.app.impl5.carauction.data.model.customPojo.ListData
import com.app.impl5.carauction.data.model.jsonInspecModel.acJsonModel.AcDetail
import com.app.impl5.carauction.data.model.jsonInspecModel.acJsonModel.AcJsonBean
import com.app.impl5.carauction.data.model.saveDataModel.SaveAcXml
import com.app.impl5.carauction.view.adapter.xmlAdapters.AcXmlAdapter
import com.app.impl5.carauction.view.common.BaseActivity
import com.app.koiapp.view_interface.ResponseCallback
import com.github.drjacky.imagepicker.util.FileUriUtils

import java.io.File
import java.net.URLEncoder

import kotlinx.android.synthetic.main.activity_engin_inspection.*

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class EnginInspection : BaseActivity(), ResponseCallback {
    var position = 0
    lateinit var selectedImage: Uri
    var isView = false
    var isLoaded = false
    /**
     * Checklist rows shown by the adapter; it starts empty and is refilled in place by success(),
     * so the adapter keeps the same list reference.
     */
    var aclidata = ArrayList<AcDetail>()
    var adapter: AcXmlAdapter? = null
    /**
     * Answers sent by saveInspection; photo results are written at index position, so that index
     * must already exist here.
     */
    var selectedDataList = ArrayList<SaveAcXml>()
    var id = ""
    private val PERMISSION_ALL = 1

    var docList = ArrayList<ListData>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_engin_inspection)
        actionBarText.text = "Engine + Transmission"
        backIcon.visibility = View.INVISIBLE
        notifyIcon.visibility = View.INVISIBLE
        // A fresh instance always has isLoaded false, so the checklist request starts here and its
        // result arrives in success().
        if (!isLoaded) {
            AppController.getInstance()?.dataManager?.loadEngineXml(this, this)
        }

        id = intent.getStringExtra("id") ?: ""

        if (intent.hasExtra("docData")) {
            docList = intent.getParcelableArrayListExtra<ListData>("docData")!!
            // The first entry of the passed list is dropped before the adapter gets it; an empty
            // list would make removeAt throw.
            docList.removeAt(0)
        }

        isView = intent.getBooleanExtra("isView", false)

        // The adapter is built with the still-empty aclidata and is refreshed once the checklist
        // loads.
        docList?.let {
            adapter = AcXmlAdapter(aclidata, this, isView, this, it, imageLoader)
            recycleEnginXml.adapter = adapter
        }

        Util.clearFocus(recycleEnginXml, this)
        if (isView) {
            btnDone.visibility = View.GONE
            btnCancel.visibility = View.GONE
            backIcon.visibility = View.VISIBLE
        }
        btnDone.setOnClickListener {
            saveInspection()
        }
        btnCancel.setOnClickListener {
            finish()
        }
    }

    fun saveInspection() {
        var builder = MultipartBody.Builder()
        builder.setType(MultipartBody.FORM)
        builder.addFormDataPart("car_id", id)
        // Field names are numbered from 1: two answers give detail_1, detail_1_pic, detail_2 and
        // detail_2_pic, plus car_id.
        for (i in 0 until selectedDataList!!.size) {
            // Each entry is sent as "select@#^detail" under a 1-based field name
            builder.addFormDataPart("detail_${i + 1}", "${selectedDataList.get(i).select}@#^${selectedDataList.get(i).detail}")
            // An answer with a photo sends the URL-encoded file name with every percent sign
            // removed, so "my pic.jpg" is sent as "my+pic.jpg".
            if (selectedDataList.get(i).img.path?.isNotBlank() == true) {
                builder.addFormDataPart(
                    "detail_${i + 1}_pic",
                    URLEncoder.encode(
                        selectedDataList?.get(i)?.img?.name,
                        "utf-8"
                    ).replace("%", ""),
                    RequestBody.create(
                        MediaType.parse("multipart/form-data"),
                        selectedDataList.get(i).img
                    )
                )
            } else {
                // Without a photo an empty detail_N_pic field is still sent, so the field
                // numbering stays continuous.
                builder.addFormDataPart("detail_${i + 1}_pic", "")
            }
        }
        AppController.getInstance()?.dataManager?.insertEngineTransmissionInspection(
            builder,
            this,
            this
        )
    }


    /**
     * Both responses arrive here and are told apart by type: AcJsonBean is the checklist load, and
     * CommonSuccessBean is the save reply.
     */
    override fun <T> success(response: T) {

        if (response is AcJsonBean) {
            aclidata.clear()
            aclidata.addAll(response.detail);
            isLoaded = true
            adapter?.notifyDataSetChanged()
        } else if (response is CommonSuccessBean) {
            // Only the status "success" closes the screen; any other status leaves the form open
            // and shows the server message.
            if (response.status == "success") {
                Util.showToast("Your Details are saved", this)
                finish()
            } else {
                Util.showToast(response.message, this)
            }


        }

    }

    /**
     * Responses passed to onFalse are ignored.
     */
    override fun <T> onFalse(response: T) {

    }

    override fun failure(error: Throwable) {
        Util.showMsgOnUI("Something went wrong. Please try again.", this)

    }

    /**
     * Both branches update the row at position in all three lists, so the selected row must have
     * the same index in aclidata, docList and selectedDataList.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when {
                requestCode == PICK_FROM_CAMERA -> {
                    try {
                        // The camera result comes from the file path Util prepared, not from the
                        // Intent data.
                        selectedImage = Util.getFileUri()!!
                        picturePath = Util.getImageFilePath()

                        val file = File(picturePath)
                        val imagesize = Util.getFileSize(file)

                        // The 5.0 limit uses whatever unit Util.getFileSize returns; the message
                        // calls it 5 mb.
                        if (imagesize!!.toDouble() <= 5.0) {
                            aclidata.get(position).editPic = file.name
                            docList.get(position).pic = file.name
                            adapter?.notifyItemChanged(position)
                            // In the camera branch the row name is updated before this line. If
                            // saveBitmapToFile returns null, the !! throws and the catch shows the
                            // error while the new name stays in place.
                            selectedDataList.get(position).img = Util.saveBitmapToFile(this, file)!!
                        } else {
                            Util.showMsgOnUI("Selected Image greater than 5 mb", this)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Util.showMsgOnUI("Unable to attach the selected image", this)
                    }
                }
                requestCode == SELECT_PICTURE -> {
                    try {
                        selectedImage = data?.data!!
                        picturePath = selectedImage.path!!
                        val file = File(FileUriUtils.getRealPath(this, selectedImage))
                        val imagesize = Util.getFileSize(file)
                        if (imagesize!!.toDouble() <= 5.0) {
                            // In the gallery branch the file is converted first, so a failed
                            // conversion leaves the row names unchanged.
                            selectedDataList.get(position).img = Util.saveBitmapToFile(this, file)!!
                            aclidata.get(position).editPic = file.name
                            docList.get(position).pic = file.name
                            adapter?.notifyItemChanged(position)
                        } else {
                            Util.showMsgOnUI("Selected Image greater than 5 mb", this)
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                        Util.showMsgOnUI("Unable to attach the selected image", this)
                    }
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // Only the first grant result is checked; if it is granted, the image source dialog
            // opens again.
            PERMISSION_ALL -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Util.showImageAlertDialog(this)
            }
        }
    }
}
