/*
 * Runs the exterior-front inspection screen for one car: it asks the data manager for the
 * checklist, shows the rows through AcXmlAdapter, lets a row take a camera or gallery photo, and
 * uploads every row as one multipart form. The checklist load and the upload both report back
 * through success and failure, because the activity passes itself as the callback. aclidata,
 * docList and selectedDataList are all indexed by the row number held in position, so a picture
 * result updates the same index in each. With isView set, the screen is read-only.
 */
package com.app.impl5.carauction.view.activity.carInspection

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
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
import com.app.impl5.carauction.data.model.jsonInspecModel.acJsonModel.AcOption
import com.app.impl5.carauction.data.model.saveDataModel.SaveAcXml
import com.app.impl5.carauction.view.adapter.xmlAdapters.AcXmlAdapter
import com.app.impl5.carauction.view.common.BaseActivity
import com.app.koiapp.view_interface.ResponseCallback
import com.github.drjacky.imagepicker.util.FileUriUtils
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File
import java.net.URLEncoder

class ExteriorFrontInspec : BaseActivity(), ResponseCallback {

    var aclidata: ArrayList<AcDetail> = ArrayList()
    var adapter: AcXmlAdapter? = null
    var isView = false
    var isLoaded = false
    /**
     * This is the row that the next onActivityResult writes into. It must be a valid index in
     * aclidata, docList and selectedDataList alike.
     */
    var position: Int = 0
    lateinit var selectedImage: Uri
    /**
     * saveInspection sends these entries in order: entry i becomes the fields detail_(i+1) and
     * detail_(i+1)_pic.
     */
    var selectedDataList: ArrayList<SaveAcXml> = ArrayList()
    var id: String = ""
    private val PERMISSION_ALL = 1

    /**
     * These are the car's values passed in by the caller, trimmed in onCreate and then indexed by
     * the same row position as aclidata.
     */
    var docList: ArrayList<ListData> = ArrayList()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_exterior_inspection)
        findViewById<TextView>(R.id.actionBarText).text = "Exterior Front"
        findViewById<ImageView>(R.id.backIcon).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.notifyIcon).visibility = View.INVISIBLE
        // If the extra is missing, id stays empty and the upload sends an empty car_id.
        id = intent.getStringExtra("id") ?: ""

        if (intent.hasExtra("docData")) {
            val list = intent.getParcelableArrayListExtra<ListData>("docData")
            docList = list!!
            // The second removal uses the already shifted list, so it drops the entry that was at
            // index 25. A car with no saved rows sends one blank entry, so there is none to drop.
            docList.removeAt(0)
            if (docList.size > 24) docList.removeAt(24)
        }
        isView = intent.getBooleanExtra("isView", false)
        AppController.getInstance()?.dataManager?.loadExteriorFrontXml(this, this)

        if (isView) {
            findViewById<Button>(R.id.btnDone).visibility = View.GONE
            findViewById<Button>(R.id.btnCancel).visibility = View.GONE
            findViewById<ImageView>(R.id.backIcon).visibility = View.VISIBLE
        }

        findViewById<Button>(R.id.btnDone).setOnClickListener {
            // onclicksaving data
            saveInspection()
        }

        findViewById<Button>(R.id.btnCancel).setOnClickListener {
           finish()
        }

        val recyclerView = findViewById<RecyclerView>(R.id.recycleExtFrontXml)
        Util.clearFocus(recyclerView, this)
    }

    override fun <T> success(response: T) {
        if (response is AcJsonBean) {
            // Clearing first means a repeated response replaces the rows instead of appending
            // duplicates.
            aclidata.clear()
            aclidata.addAll(response.detail)
            isLoaded = true
            docList?.let {
                // The adapter is built only when the checklist arrives, so the list stays empty
                // until then, and after a failed load.
                adapter = AcXmlAdapter(aclidata, this, isView, this, docList, imageLoader)
                findViewById<RecyclerView>(R.id.recycleExtFrontXml).adapter = adapter
            }
        } else if(response is CommonSuccessBean){
            response.let {
                // Any other status keeps the screen open and shows the server's message, so Done
                // can be pressed again.
                if(it.status == "success"){
                    Util.showToast("Your Details are saved", this)
                    finish()
                }else{
                    Util.showToast(it.message, this)
                }
            }
        }
    }

    override fun <T> onFalse(response: T) {
    }

    /**
     * A failed checklist load and a failed upload both end here with the same message.
     */
    override fun failure(throwable: Throwable) {
        Util.showMsgOnUI("Something went wrong. Please try again.", this)
    }

    fun saveInspection() {
        val xml = SaveAcXml()
        xml.select = ""
        xml.detail = ""
        xml.optionList = ArrayList<AcOption>()
        xml.img = File("")
        // A blank row is inserted at index 24, and the rows from there on shift up by one. For
        // example, 30 entries send detail_1 to detail_31, and detail_25 is "@#^" with an empty
        // picture. The call throws if the list has fewer than 24 entries.
        selectedDataList.add(24, xml)
        val builder = MultipartBody.Builder()
        builder.setType(MultipartBody.FORM)
        builder.addFormDataPart("car_id", id)
        for (i in 0 until selectedDataList.size) {
            // Each value joins the selected choice and the free text with "@#^". For example,
            // "Good" and "scratch" give "Good@#^scratch".
            builder.addFormDataPart(
                "detail_${i + 1}",
                selectedDataList[i].select + "@#^" + selectedDataList[i].detail
            )
            // File("") has a blank path, so the placeholder and any row without a photo take the
            // else branch.
            if (!selectedDataList[i].img.path.isNullOrBlank()) {
                // The file name is URL-encoded and then stripped of percent signs. For example,
                // "front view.jpg" becomes "front+view.jpg".
                builder.addFormDataPart(
                    "detail_${i + 1}_pic",
                    URLEncoder.encode(selectedDataList[i].img.name, "utf-8")
                        .replace("%", ""),
                    RequestBody.create(MediaType.parse("multipart/form-data"), selectedDataList[i].img)
                )
            } else {
                // An empty text part takes the picture's place, so every row still sends its _pic
                // key.
                builder.addFormDataPart("detail_${i + 1}_pic", "")
            }
        }
        // Removing the placeholder here restores the row indexes that onActivityResult uses
        // through position.
        selectedDataList.removeAt(24)

        AppController.getInstance()?.dataManager?.updateInspectionExteriorFront(
            builder,
            this,
            this
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            try {
                if (requestCode == PICK_FROM_CAMERA) {
                    // For the camera, the image path comes from Util.imageFilePath, not from data.
                    selectedImage = Util.getFileUri()!!
                    setPicturePath(Util.imageFilePath)
                    val file = File(picturePath)
                    // The value from Util.getFileSize is compared with 5.0, which the message
                    // treats as megabytes. A larger file changes no list.
                    if (Util.getFileSize(file)!!.toDouble() <= 5.0) {
                        aclidata[position].editPic = file.name
                        docList[position].pic = file.name
                        adapter?.notifyItemChanged(position)
                        // selectedDataList keeps the file returned by Util.saveBitmapToFile, while
                        // the displayed lists keep only the original file name.
                        selectedDataList[position].img = Util.saveBitmapToFile(this, file)!!
                    } else {
                        Util.showMsgOnUI("Selected Image greater than 5 mb", this)
                    }
                } else if (requestCode == SELECT_PICTURE) {
                    // A missing result Uri throws here, and the catch below reports it.
                    selectedImage = data?.data!!
                    setPicturePath(selectedImage.path!!)
                    val file = File(
                        FileUriUtils.getRealPath(
                            this,
                            selectedImage
                        )!!
                    )

                    if (Util.getFileSize(file)!!.toDouble() <= 5.0) {
                        selectedDataList[position].img = Util.saveBitmapToFile(this, file)!!
                        aclidata[position].editPic = file.name
                        docList[position].pic = file.name
                        // Integer division gives kilobytes, so 3,145,728 bytes logs 3072.
                        val file_size = file.length() / 1024
                        val file_size_mb = file_size / 1024
                        Log.d("ImageSize", file_size.toString())
                        adapter?.notifyItemChanged(position)
                    } else {
                        Util.showMsgOnUI("Selected Image greater than 5 mb", this)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Util.showMsgOnUI("Unable to use the selected image", this)
                if (requestCode != SELECT_PICTURE)
                    Log.d("check", e.toString())
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // A 0 in grantResults is PackageManager.PERMISSION_GRANTED. Only the first requested
        // permission decides whether the image source dialog opens.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The result arrays are empty when the permission request is interrupted
        if (requestCode == PERMISSION_ALL && grantResults.isNotEmpty() && grantResults[0] == 0) {
            Util.showImageAlertDialog(this)
        }
    }
}
