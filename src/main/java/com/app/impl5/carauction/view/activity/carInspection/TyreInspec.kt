/*
 * An Android screen for tyre inspection: it requests the list of tyre items, shows them in a
 * RecyclerView, lets the user attach a photo to one row, and posts the result as a multipart form.
 * onCreate sends the load request and builds the adapter over aclidata and docList. success
 * refills aclidata when the item list arrives. Photos returned from the camera or gallery are
 * written into aclidata, docList and selectedDataList at the same position. saveInspection turns
 * selectedDataList into form parts, and the save reply either closes the screen or shows the
 * server message.
 */
package com.app.impl5.carauction.view.activity.carInspection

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
import com.app.impl5.carauction.data.model.jsonInspecModel.jsonInspecNoSelect.DetailNoSelect
import com.app.impl5.carauction.data.model.jsonInspecModel.jsonInspecNoSelect.JsonNoSelectBean
import com.app.impl5.carauction.data.model.saveDataModel.SaveAcXml
import com.app.impl5.carauction.view.adapter.xmlAdapters.TyresXmlAdapter
import com.app.impl5.carauction.view.common.BaseActivity
import com.app.koiapp.view_interface.ResponseCallback
import com.github.drjacky.imagepicker.util.FileUriUtils

import java.io.File
import java.net.URLEncoder

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class TyreInspec : BaseActivity(), ResponseCallback {
    var adapter: TyresXmlAdapter? = null
    var isView: Boolean = false
    var isLoaded: Boolean = false
    /**
     * Row index that onActivityResult uses to pick which entry of aclidata, docList and
     * selectedDataList gets the picture, so it has to point at the right row before a picker
     * result comes back.
     */
    var position: Int = 0
    lateinit var selectedImage: Uri
    /**
     * The adapter holds this exact list, which is why success clears and refills it in place
     * instead of assigning a new list.
     */
    var aclidata = ArrayList<DetailNoSelect>()
    var selectedDataList = ArrayList<SaveAcXml>()
    var id: String = ""
    private val PERMISSION_ALL = 1
    var docList = ArrayList<ListData>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tyre_inspec)

        findViewById<TextView>(R.id.actionBarText).text = "" + "Tyres"
        findViewById<ImageView>(R.id.backIcon).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.notifyIcon).visibility = View.INVISIBLE
        // The reply comes back through success or failure on this activity, because it is passed
        // as the callback.
        AppController.getInstance()?.getDataManager()?.loadTyresXml(this, this)
        id = intent.getStringExtra("id") ?: ""


        if (intent.hasExtra("docData")) {
            docList = intent.getParcelableArrayListExtra("docData")!!
            // Drops the first element of the passed list, so element 1 of the extra becomes index
            // 0 for the adapter and for onActivityResult.
            docList.removeAt(0)
        }
        isView = intent.getBooleanExtra("isView", false)
        // docList has a non-null type, so this block always runs and the adapter is always created
        // here.
        docList?.let {
            adapter = TyresXmlAdapter(aclidata, this, isView, it, imageLoader)
            findViewById<RecyclerView>(R.id.recycleTyreXml).adapter = adapter
        }
        Util.clearFocus(findViewById<RecyclerView>(R.id.recycleTyreXml), this)
        // View-only mode hides both action buttons and shows the back icon that was hidden above.
        if (isView) {
            findViewById<Button>(R.id.btnDone).visibility = View.GONE
            findViewById<Button>(R.id.btnCancel).visibility = View.GONE
            findViewById<ImageView>(R.id.backIcon).visibility = View.VISIBLE
        }

        findViewById<Button>(R.id.btnDone).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                saveInspection()
            }
        })
        findViewById<Button>(R.id.btnCancel).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
    }

    /**
     * Dispatches on the reply type: the item list from the load request, or the status of the save
     * request.
     */
    override fun <T> success(t: T) {
        when (t) {
            is JsonNoSelectBean -> {

                aclidata.clear()
                aclidata.addAll(t.detail)
                isLoaded = true
                adapter?.notifyDataSetChanged()
            }
            is CommonSuccessBean -> {
                if (t.status == "success") {
                    Util.showToast("Your Details are saved", this@TyreInspec)
                    finish()
                } else {
                    Util.showToast(t.message, this@TyreInspec)
                }
            }
        }
    }

    override fun failure(t: Throwable) { Util.showMsgOnUI("Something went wrong. Please try again.", this) }
    override fun <T> onFalse(t: T) {}

    /**
     * Entry i becomes detail_{i+1}, holding select and detail joined by "@#^", plus
     * detail_{i+1}_pic. For example, the second entry gives detail_2 and detail_2_pic.
     */
    fun saveInspection() {
        val body = MultipartBody.Builder()
        body.setType(MultipartBody.FORM)
        body.addFormDataPart("car_id", "$id")
        selectedDataList.forEachIndexed { i, it ->
            body.addFormDataPart("detail_${i.plus(1)}", "${it.select}@#^${it.detail}")
            // A blank image path still sends an empty detail_N_pic field, so every entry has a
            // picture part.
            if (it.img?.path.isNullOrBlank()) {
                body.addFormDataPart("detail_${i.plus(1)}_pic", "")
            } else {
                // The filename is URL-encoded and then stripped of "%", so "tyre(1).jpg" is
                // encoded to "tyre%281%29.jpg" and sent as "tyre28129.jpg".
                body.addFormDataPart(
                    "detail_${i.plus(1)}_pic",
                    URLEncoder.encode(it.img!!.name, "utf-8").replace("%", ""),
                    RequestBody.create(
                        MediaType.parse("multipart/form-data"),
                        it.img!!
                    )
                )
            }
        }
        AppController.getInstance()?.getDataManager()?.updateInspectionTyres(body, this, this)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A cancelled or failed picker result leaves every list untouched.
        if (resultCode != RESULT_OK) {
            return
        }

        if (requestCode == PICK_FROM_CAMERA) {
            // Any exception in this block, including an index past the end of one of the three
            // lists, ends in the attach-failure message, and no later list is updated.
            try {
                selectedImage = Util.getFileUri()!!
                picturePath = Util.getImageFilePath()
                val fileimage = File(picturePath)
                val filesize = Util.getFileSize(fileimage)!!.toDouble()
                // The size is compared against 5.0, the limit the message calls 5 mb. A larger
                // file changes nothing and only shows the message.
                if (filesize <= 5.0) {
                    aclidata[position].editPic = fileimage.name
                    docList[position].pic = fileimage.name
                    adapter?.notifyItemChanged(position)
                    // The display name goes into aclidata and docList, while the file that
                    // saveInspection uploads is whatever Util.saveBitmapToFile returns.
                    selectedDataList[position].img = Util.saveBitmapToFile(this, fileimage!!)!!

                } else {
                    Util.showMsgOnUI("Selected Image greater than 5 mb", this)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Util.showMsgOnUI("Unable to attach the selected image", this)
            }
        } else if (requestCode == SELECT_PICTURE) {
            try {
                // A gallery result without data throws here and is reported through the catch
                // below.
                selectedImage = data!!.data!!
                picturePath = selectedImage.path!!
                // The File is built from the real path resolved by FileUriUtils rather than from
                // the Uri path stored in picturePath.
                val realPath = FileUriUtils.getRealPath(this, selectedImage)
                val fileimage = File(realPath)
                val filesize = Util.getFileSize(fileimage)!!.toDouble()
                if (filesize <= 5.0) {
                    aclidata[position].editPic = fileimage.name
                    docList[position].pic = fileimage.name
                    adapter?.notifyItemChanged(position)
                    selectedDataList[position].img = Util.saveBitmapToFile(this, fileimage!!)!!
                } else {
                    Util.showMsgOnUI("Selected Image greater than 5 mb", this)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Util.showMsgOnUI("Unable to attach the selected image", this)
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // The image dialog opens only for the PERMISSION_ALL request code and only when the first
        // result is granted.
        if (requestCode === PERMISSION_ALL && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Util.showImageAlertDialog(this)
        }
    }
}
