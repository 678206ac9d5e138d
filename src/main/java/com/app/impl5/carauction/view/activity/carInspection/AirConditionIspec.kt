/*
 * Shows an air-conditioning inspection checklist for one car and submits it as a multipart form.
 * On create it reads the car id, an optional document list and a view-only flag from the intent.
 * It binds an adapter over the shared row list and asks the data manager to load the checklist;
 * the rows arrive later in success, which fills the same list the adapter already holds. Photo
 * results come back through onActivityResult, which updates the row at the current position in the
 * checklist, in the document list and in the selected-data list. Done builds the form from
 * selectedDataList and posts it, and a success reply closes the screen.
 */
package com.app.impl5.carauction.view.activity.carInspection

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AbsListView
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

class AirConditionIspec : BaseActivity(), ResponseCallback {
    lateinit var selectedImage: Uri
    /**
     * The adapter holds this same list instance, so success clears and refills it in place;
     * assigning a new list would leave the adapter showing the old one.
     */
    var aclidata = ArrayList<AcDetail>()
    var isLoaded: Boolean = false
    var adapter: AcXmlAdapter? = null
    var selectedDataList = ArrayList<SaveAcXml>()
    /**
     * Index of the row a photo result belongs to; onActivityResult uses it for aclidata, docList
     * and selectedDataList alike, so the three lists must share one indexing.
     */
    var position: Int = 0
    var id = ""
    /**
     * When true, Done and Cancel are hidden, the back icon is shown, and the adapter receives the
     * flag too.
     */
    var isView:Boolean=false
    private val PERMISSION_ALL = 1
    var docList= ArrayList<ListData>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_air_condition_ispec)

        findViewById<TextView>(R.id.actionBarText).text="Air Conditioning"
        findViewById<ImageView>(R.id.backIcon).visibility= View.INVISIBLE
        findViewById<ImageView>(R.id.notifyIcon).visibility= View.INVISIBLE

        id = intent.getStringExtra("id") ?: ""

        if(intent.hasExtra("docData" )){
            docList=intent.getParcelableArrayListExtra<ListData>("docData")!!
            // The first entry of the passed list is dropped before it reaches the adapter, so
            // docList[0] is the second item sent in the intent.
            docList.removeAt(0)
        }

        isView = intent.getBooleanExtra("isView" , false)
        // isLoaded is set only in success, so this instance skips the load request once the
        // checklist has arrived.
        if (!isLoaded)
            AppController.getInstance()?.dataManager?.loadAcXml(this, this)

        if (docList != null) {
            adapter = AcXmlAdapter(aclidata  , this,isView,this,docList,this.imageLoader)
            findViewById<RecyclerView>(R.id.recycleAcXml).adapter = adapter
        }
        findViewById<RecyclerView>(R.id.recycleAcXml).setOnScrollListener(object : RecyclerView.OnScrollListener()  {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {

                // Any change in scroll state hides the soft keyboard and clears the focused view,
                // whatever the new state is.
                val imm: InputMethodManager = applicationContext.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                if (currentFocus != null) {
                    imm.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
                    currentFocus!!.clearFocus()
                }
            }

            fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {}

        })

        if(isView){
            findViewById<Button>(R.id.btnDone).visibility=View.GONE
            findViewById<Button>(R.id.btnCancel).visibility=View.GONE
            findViewById<ImageView>(R.id.backIcon).visibility= View.VISIBLE
        }
        findViewById<Button>(R.id.btnDone).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                saveInspection()
            }
        })
        findViewById<Button>(R.id.btnCancel).setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                finish()
            }
        })



    }

    /**
     * Two reply types arrive here: the checklist load and the submit result from saveInspection.
     * Other types are ignored.
     */
    override fun <T> success(data: T) {
        if(data is AcJsonBean){
            aclidata.clear()
            aclidata.addAll(data.detail)
            isLoaded=true
            adapter?.notifyDataSetChanged()
        }else if(data is CommonSuccessBean){
            // Any status other than "success" shows the server's message and keeps the screen open
            // for another try.
            if(data.status=="success"){
                Util.showToast("Your Details are submitted." , this)
                finish()
            }else{
                Util.showToast(data.message , this)
            }
        }
    }

    override fun failure(e: Throwable) {
        Util.showMsgOnUI("Something went wrong. Please try again.", this)
    }

    override fun <T> onFalse(data: T) {
    }

    fun saveInspection() {
        val builder: MultipartBody.Builder = MultipartBody.Builder()
        builder.setType(MultipartBody.FORM)

        builder.addFormDataPart("car_id", "" + id)
        for (i in selectedDataList.indices) {
            // Fields are numbered from 1, and select and detail are joined by "@#^". For example,
            // index 2 with select "Yes" and detail "ok" sends detail_3 = "Yes@#^ok".
            builder.addFormDataPart("detail_" + (i + 1), ""+selectedDataList[i].select+"@#^"+selectedDataList[i].detail)
            // A row without a picture path gets an empty detail_N_pic field from the else branch,
            // so every detail is sent with a matching pic field.
            if (selectedDataList[i].img.path != null && !selectedDataList[i].img.path.isBlank()) {
                // The file name is URL-encoded and then stripped of percent signs. For example,
                // "café.jpg" becomes "caf%C3%A9.jpg" and then "cafC3A9.jpg".
                builder.addFormDataPart(
                        "detail_" + (i + 1) + "_pic",
                        URLEncoder.encode(selectedDataList[i].img.name, "utf-8").replace("%", ""),
                        RequestBody.create(MediaType.parse("multipart/form-data"), selectedDataList[i].img)
                )
            } else {
                builder.addFormDataPart(
                        "detail_" + (i + 1) + "_pic",
                        ""
                )

            }
        }
        // The reply comes back through this activity's success or failure callbacks.
        AppController.getInstance()?.dataManager?.insertACInspection(builder , this,this)

    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            try {
                // For the camera, the photo's URI and path come from Util, not from the result
                // intent.
                if (requestCode == getPICK_FROM_CAMERA()) {
                    selectedImage = Util.getFileUri()!!
                    this.setPicturePath(Util.getImageFilePath())
                    val picturePath = getPicturePath()
                    val file = File(picturePath)
                    // Files above 5.0 as measured by Util.getFileSize are rejected, and the row,
                    // the document list and the selection stay unchanged.
                    if (Util.getFileSize(file)!!.toDouble() <= 5.0) {
                        aclidata[position].editPic = file.name
                        docList[position].pic = file.name
                        adapter?.notifyItemChanged(position)
                        // The stored image is the file returned by Util.saveBitmapToFile, not the
                        // original picked file; the displayed name is the original's.
                        selectedDataList[position].img = Util.saveBitmapToFile(this, file)!!
                    } else {
                        Util.showMsgOnUI("Selected Image greater than 5 mb", this)
                    }
                } else if (requestCode == getSELECT_PICTURE()) {
                    // For the gallery, the URI comes from the result intent, and FileUriUtils
                    // resolves it to a file path before the size check.
                    selectedImage = data!!.data!!
                    this.setPicturePath(selectedImage.path!!)
                    val picturePath = FileUriUtils.getRealPath(this, selectedImage)
                    val file = File(picturePath)
                    if (Util.getFileSize(file)!!.toDouble() <= 5.0) {
                        aclidata[position].editPic = file.name
                        docList[position].pic = file.name
                        adapter?.notifyItemChanged(position)
                        selectedDataList[position].img = Util.saveBitmapToFile(this, file)!!
                    } else {
                        Util.showMsgOnUI("Selected Image greater than 5 mb", this)
                    }
                }
            } catch (e: Exception) {
                // Any failure in either branch is reported. The row keeps whatever updates were
                // made before it.
                e.printStackTrace()
                Util.showMsgOnUI("Could not attach the image, please try again", this)
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when {
            // Only the first result is checked; if that permission was granted, the image source
            // dialog is shown.
            requestCode == PERMISSION_ALL -> {
                // the results are empty when the permission request was interrupted
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Util.showImageAlertDialog(this)
                }
            }
        }
    }
}
