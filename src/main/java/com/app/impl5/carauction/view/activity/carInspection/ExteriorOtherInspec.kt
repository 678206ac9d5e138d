/*
 * Shows an exterior-other inspection form for one car and uploads the answers as a multipart form.
 * onCreate asks the data manager to load the form definition and builds the adapter over aclidata
 * and the docList received in the intent. When the AcJsonBean arrives, success() fills aclidata
 * and refreshes the list. A photo picked by camera or gallery in onActivityResult is written to
 * the row at position in aclidata, docList and selectedDataList alike. saveInspection sends every
 * entry of selectedDataList, with a blank entry spliced in at index 20 for the request, and
 * success() closes the screen when the server answers "success".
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
import com.app.impl5.carauction.data.model.jsonInspecModel.acJsonModel.AcOption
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

class ExteriorOtherInspec : BaseActivity(), ResponseCallback {

    /**
     * When true the form is read-only: Done and Cancel are hidden, the back icon is shown, and the
     * flag is also handed to the adapter.
     */
    var isView = false

    var adapter: AcXmlAdapter? = null

    /**
     * Set true in success() once the form definition has been copied into aclidata.
     */
    var isLoaded: Boolean = false

    /**
     * Index of the row whose photo is being picked; onActivityResult uses it to address aclidata,
     * docList and selectedDataList together.
     */
    var position = 0

    /**
     * Rows of the form; success() fills this same list in place, so the adapter that was given it
     * sees the new rows.
     */
    var aclidata = ArrayList<AcDetail>()
    lateinit var selectedImage: Uri

    /**
     * Per-row answers sent by saveInspection, one detail_N pair per entry, indexed like the
     * on-screen rows.
     */
    var selectedDataList = ArrayList<SaveAcXml>()

    var id = ""
    /**
     * Request code checked in onRequestPermissionsResult.
     */
    private val PERMISSION_ALL = 1

    var docList = ArrayList<ListData>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_exterior_other_inspec)

        findViewById<TextView>(R.id.actionBarText).text = "Exterior Other"
        findViewById<ImageView>(R.id.backIcon).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.notifyIcon).visibility = View.INVISIBLE
        // The result comes back through this activity's ResponseCallback: an AcJsonBean in
        // success() or an error in failure().
        AppController.instance?.dataManager?.loadExteriorOtherXml(this, this)

        // A missing id becomes an empty string, which is then sent as car_id.
        id = intent.getStringExtra("id").orEmpty()
        if (intent.hasExtra("docData")) {
            docList = intent.getParcelableArrayListExtra<ListData>("docData")!!
            // The first entry and the entry at index 20 are not shown in this list
            docList.removeAt(0)
            // Indices shift after the first removal, so this drops the entry that was at index 21
            // of the received list. A car with no saved rows sends one blank entry: none to drop.
            if (docList.size > 20) docList.removeAt(20)
        }
        isView = intent.getBooleanExtra("isView", false)

        if (docList != null) {
            adapter = AcXmlAdapter(aclidata, this, isView, this, docList, imageLoader)
            findViewById<RecyclerView>(R.id.recycleExtOtherXml).adapter = adapter
        }
        Util.clearFocus(findViewById<RecyclerView>(R.id.recycleExtOtherXml), this)
        if (isView) {
            findViewById<Button>(R.id.btnDone).visibility = View.GONE
            findViewById<Button>(R.id.btnCancel).visibility = View.GONE
            findViewById<ImageView>(R.id.backIcon).visibility = View.VISIBLE
        }
        findViewById<Button>(R.id.btnDone).setOnClickListener {
            saveInspection()
        }
        findViewById<Button>(R.id.btnCancel).setOnClickListener {
            finish()
        }
    }

    override fun failure(t: Throwable) {
        Util.showMsgOnUI("Something went wrong. Please try again.", this)
    }

    override fun <T> success(t: T) {
        when (t) {
            is AcJsonBean -> {
                // Clearing first keeps a repeated response from doubling the rows.
                aclidata.clear()
                aclidata.addAll(t.detail)

                isLoaded = true
                adapter?.notifyDataSetChanged()
            }
            is CommonSuccessBean -> {
                // Only the exact status "success" closes the screen; any other status shows the
                // server message and keeps the form open.
                if (t.status == "success") {
                    Util.showToast("Your Details are saved", this)
                    finish()
                } else {
                    Util.showToast(t.message, this)
                }
            }
        }
    }

    override fun <T> onFalse(t: T) {

    }


    fun saveInspection() {
        val l = ArrayList<AcOption>()
        // Blank entry in place of the item at index 20, which is left out of the list
        val acDetail = SaveAcXml().also {
            it.select = ""
            it.detail = ""
            it.optionList = l
            it.img = File("")

        }
        // Entries from index 20 onward shift up by one for this request, so the entry shown at row
        // 20 is sent as detail_22 rather than detail_21.
        selectedDataList.add(20, acDetail)

        val builder = MultipartBody.Builder().also {
            it.setType(MultipartBody.FORM)
            it.addFormDataPart("car_id", id)
        }
        // Field numbers start at 1, so list index i goes out as detail_{i+1}, with select and
        // detail joined by the "@#^" separator.
        for (i in selectedDataList.indices) {
            builder.addFormDataPart(
                "detail_${i + 1}",
                selectedDataList[i].select + "@#^" + selectedDataList[i].detail
            )

            // File("") has an empty path, so the spliced blank entry, and any row whose img path
            // is blank, sends an empty detail_N_pic text field instead of a file part.
            if (!selectedDataList[i].img.path.isNullOrBlank()) {
                // The file name is URL-encoded and its percent signs dropped, so "my pic.jpg" is
                // sent as "my+pic.jpg".
                builder.addFormDataPart(
                    "detail_${i + 1}_pic",
                    URLEncoder.encode(selectedDataList[i].img.name, "utf-8").replace("%", ""),
                    RequestBody.create(
                        MediaType.parse("multipart/form-data"),
                        selectedDataList[i].img
                    )
                )
            } else {
                builder.addFormDataPart("detail_${i + 1}_pic", "")
            }

        }
        // Removes the spliced entry again, so selectedDataList indices keep matching the on-screen
        // rows for a later save.
        selectedDataList.removeAt(20)
        AppController.instance?.dataManager?.updateInspectionExteriorOthers(builder, this, this)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {
            // For a camera shot the file path comes from Util, not from the returned intent.
            if (requestCode == PICK_FROM_CAMERA) {
                try {
                    selectedImage = Util.getFileUri()!!
                    setPicturePath(Util.getImageFilePath())

                    val pic = File(picturePath)
                    val sizeInMb = Util.getFileSize(pic)
                    // Pictures above 5, as measured by Util.getFileSize, leave the row unchanged
                    // and only show a message.
                    if (sizeInMb!!.toDouble() <= 5) {
                        aclidata[position].editPic = pic.name
                        docList[position].pic = pic.name
                        adapter?.notifyItemChanged(position)
                        selectedDataList[position].img = Util.saveBitmapToFile(this, pic)!!
                    } else {
                        Util.showMsgOnUI("Selected Image greater than 5 mb", this)
                    }

                } catch (e: Exception) {
                    // A failure anywhere above, including a null hitting a !! call, lands here;
                    // any row updates made before the failure stay in place.
                    e.printStackTrace()
                    Util.showMsgOnUI("Unable to attach the selected image", this)
                }
            } else if (requestCode == SELECT_PICTURE) {
                try {
                    // For a gallery pick the Uri comes from the returned intent, and FileUriUtils
                    // resolves it to a real file path before the size check.
                    selectedImage = (data?.data)!!
                    setPicturePath(selectedImage.path!!)
                    val pic = File(FileUriUtils.getRealPath(this, selectedImage))

                    val sizeInMb = Util.getFileSize(pic)
                    if (sizeInMb!!.toDouble() <= 5) {
                        selectedDataList[position].img = Util.saveBitmapToFile(this, pic)!!
                        aclidata[position].editPic = pic.name
                        docList[position].pic = pic.name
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

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == PERMISSION_ALL) {
            // Only the first grant result is checked; if it was granted, Util.showImageAlertDialog
            // is called.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Util.showImageAlertDialog(this)
            }
        }
    }

}
