/*
 * Shows a checklist of electrical and interior inspection items for one car, lets the user attach
 * a photo to a row, and uploads the answers as a multipart form. onCreate asks the data manager
 * for the item list, and success fills aclidata, which the adapter shares by reference. Camera or
 * gallery results land in onActivityResult and update the row at position in aclidata, docList and
 * selectedDataList together. The Done button runs saveInspection, and the server's reply comes
 * back through success or failure.
 */
package com.app.impl5.carauction.view.activity.carInspection

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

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

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class InteriorInspection : BaseActivity(), ResponseCallback {

    /**
     * Built in onCreate over the same aclidata and docList instances, so clearing and refilling
     * aclidata in success shows up after notifyDataSetChanged.
     */
    var adapter: AcXmlAdapter? = null
    lateinit var selectedImage: Uri
    var isLoaded: Boolean = false
    /**
     * Row index that an incoming picture result is written to.
     */
    var position: Int = 0
    var aclidata = ArrayList<AcDetail>()
    /**
     * Its order sets the numbering of the submitted fields: element i becomes detail_(i+1).
     */
    var selectedDataList: ArrayList<SaveAcXml> = ArrayList<SaveAcXml>()
    /**
     * Sent as car_id; it is the empty string when the intent has no "id" extra.
     */
    var id: String = ""
    private val PERMISSION_ALL = 1
    var isView = false

    var docList = java.util.ArrayList<ListData>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_interior_inspection)
        val text = findViewById<TextView>(R.id.actionBarText)!!
        text.setText("Electricals + Interiors")
        val back = findViewById<ImageView>(R.id.backIcon)!!
        back.visibility = View.INVISIBLE
        val notifyIcon = findViewById<ImageView>(R.id.notifyIcon)!!
        notifyIcon.visibility = View.INVISIBLE
        AppController.instance?.dataManager?.loadInteriorXml(this, this)
        // The first entry of docData is dropped, so docList[0] is the second element the caller
        // sent.
        id = intent.getStringExtra("id") ?: ""
        if (intent.hasExtra("docData")) {
            docList = intent.getParcelableArrayListExtra<ListData>("docData")!!
            docList.removeAt(0)
        }
        // In view mode the Done and Cancel buttons are hidden and the back icon is shown; the flag
        // is also passed to the adapter.
        isView = intent.getBooleanExtra("isView", false)

        // docList is non-nullable, so this block runs every time.
        docList?.let {
            adapter = AcXmlAdapter(aclidata, this, isView, this, it, imageLoader)
            findViewById<RecyclerView>(R.id.recycleInteriorXml)?.adapter = adapter
        }

        findViewById<RecyclerView>(R.id.recycleInteriorXml)?.let { Util.clearFocus(it, this) }
        if (isView) {
            findViewById<Button>(R.id.btnDone).visibility = View.GONE
            findViewById<Button>(R.id.btnCancel).visibility = View.GONE
            findViewById<ImageView>(R.id.backIcon).visibility = View.VISIBLE
        }

        // Listeners are attached even in view mode, where the buttons are hidden.
        findViewById<Button>(R.id.btnDone)!!.setOnClickListener { saveInspection() }
        findViewById<Button>(R.id.btnCancel)!!.setOnClickListener { finish() }
    }

    /**
     * Sends car_id plus two parts per entry; for example, two entries give detail_1, detail_1_pic,
     * detail_2 and detail_2_pic, and each detail value is select and detail joined by "@#^".
     */
    fun saveInspection() {
        val builder = MultipartBody.Builder()
        builder.setType(MultipartBody.FORM)
        builder.addFormDataPart(
            "car_id",
            id
        )
        for (i in selectedDataList.indices) {
            builder.addFormDataPart(
                "detail_" + (i + 1),
                selectedDataList[i].select + "@#^" + selectedDataList[i].detail
            )
            // A null or blank file path still adds an empty detail_N_pic field, so every detail
            // has a matching picture part.
            if (selectedDataList[i].img?.path == null || selectedDataList[i].img?.path?.isBlank() == true) {
                builder.addFormDataPart("detail_" + (i + 1) + "_pic", "")
            } else {
                // The file name is URL-encoded as UTF-8 and then every '%' is removed, so
                // "café.jpg" becomes "caf%C3%A9.jpg" and then "cafC3A9.jpg".
                builder.addFormDataPart(
                    "detail_" + (i + 1) + "_pic",
                    URLEncoder.encode(selectedDataList[i].img?.name, "utf-8").replace("%", ""),
                    RequestBody.create(MediaType.parse("multipart/form-data"), selectedDataList[i].img!!)
                )
            }
        }
        // The reply arrives in success as a CommonSuccessBean, or in failure.
        AppController.instance?.dataManager?.insertCarInteriorInspection(builder, this, this)

    }

    override fun <T : Any?> success(data: T) {
        when (data) {
            is AcJsonBean -> {
                aclidata.clear()
                // A null detail list throws here, because of the !!.
                aclidata.addAll(data.detail!!)
                isLoaded = true
                adapter?.notifyDataSetChanged()
            }

            is CommonSuccessBean -> {
                val commonSuccessBean = data
                // Only the status "success" closes the screen; any other status leaves it open and
                // shows the server's message.
                if (commonSuccessBean.status.equals("success")) {
                    Util.showToast("Your Details are saved", this)
                    finish()
                } else {
                    Util.showToast(commonSuccessBean.message, this)
                }

            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled or failed picks change nothing.
        if (resultCode != Activity.RESULT_OK)
            return
        if (requestCode == PICK_FROM_CAMERA) {
            try {
                // The camera writes to a file whose Uri and path come from Util, not from the
                // result Intent.
                selectedImage = Util.getFileUri()!!
                picturePath = Util.getImageFilePath()
                val file = File(picturePath!!)
                // The 5.0 limit is compared against Util.getFileSize, and the message treats that
                // value as megabytes.
                if (Util.getFileSize(file)!!.toDouble() <= 5.0) {
                    // position must be a valid index in aclidata, docList and selectedDataList. An
                    // exception is reported, and any updates made before it stay applied.
                    aclidata[position].editPic = file.name
                    docList[position].pic = file.name
                    adapter?.notifyItemChanged(position)
                    // The uploaded image is the file returned by Util.saveBitmapToFile, while the
                    // row shows the original file's name.
                    selectedDataList[position].img = Util.saveBitmapToFile(this, file)!!
                } else
                    Util.showMsgOnUI("Selected Image greater than 5 mb", this)
            } catch (e: Exception) {
                // Any exception in this block, including a failed !!, ends here with a retry
                // message.
                e.printStackTrace()
                Util.showMsgOnUI("Could not attach the image, please try again", this)
            }

        } else if (requestCode == SELECT_PICTURE) {
            try {
                // The gallery result carries the picked Uri, and FileUriUtils resolves it to a
                // file path.
                selectedImage = data!!.data!!
                picturePath = selectedImage.path!!
                val realPath: String? = FileUriUtils.getRealPath(this, selectedImage)
                // A null real path makes the File constructor throw, and the catch below handles
                // it.
                val file = File(realPath)

                if (Util.getFileSize(file)!!.toDouble() <= 5.0) {
                    aclidata[position].editPic = file.name
                    docList[position].pic = file.name
                    adapter?.notifyItemChanged(position)
                    selectedDataList[position].img = Util.saveBitmapToFile(this, file)!!
                }
                else
                {
                    Util.showMsgOnUI("Selected Image greater than 5 mb", this)
                }

            } catch (e: Exception) {
                e.printStackTrace()
                Util.showMsgOnUI("Could not attach the image, please try again", this)
            }

        }
    }

    /**
     * A false result gets no feedback on this screen.
     */
    override fun <T : Any?> onFalse(data: T) {
    }

    override fun failure(body: Throwable) {
        // The same generic message covers a failed item-list load and a failed save.
        Util.showMsgOnUI("Something went wrong. Please try again.", this)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == PERMISSION_ALL) {
            // Only the first result is checked; if it is granted, the image source dialog opens.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Util.showImageAlertDialog(this)
            }
        }
    }
}
