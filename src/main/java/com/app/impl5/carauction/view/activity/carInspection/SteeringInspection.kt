/*
 * Shows a list of steering, suspension and brake inspection items, lets the user attach one image
 * per item, and posts the answers as a multipart form. On create it requests the item list, and
 * `success` copies the result into `aclidata`. The adapter was built over that same list, so the
 * rows refresh in place. A returning picker writes the chosen file into `aclidata`, `docList` and
 * `selectedDataList` at `position`. `saveInspection` then turns `selectedDataList` into form
 * fields, and a successful save response closes the screen.
 */
package com.app.impl5.carauction.view.activity.carInspection

import android.app.Activity
import android.content.Context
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

class SteeringInspection : BaseActivity(), ResponseCallback {
    /**
     * Item definitions from the loaded response. The adapter holds this same list object, so
     * `success` clears and refills it rather than replacing it, and `notifyDataSetChanged` then
     * redraws the rows.
     */
    var aclidata: ArrayList<AcDetail> = ArrayList()
    /**
     * Holds one entry per saved item. `saveInspection` numbers the form fields from these indexes,
     * and `onActivityResult` stores the picked image into the entry at `position`.
     */
    var selectedDataList: ArrayList<SaveAcXml> = ArrayList()
    /**
     * Row that an image is being attached to. `onActivityResult` uses it as the index into
     * `aclidata`, `docList` and `selectedDataList` alike.
     */
    var position: Int = 0
    lateinit var selectedImage: Uri
    var adapter: AcXmlAdapter? = null
    var id: String = ""
    private val PERMISSION_ALL = 1
    /**
     * Set to true only once the item list has arrived in `success`.
     */
    var isLoaded: Boolean = false
    var docList: ArrayList<ListData> = ArrayList()
    /**
     * When true the screen is read-only: Done and Cancel are hidden, the back icon is shown, and
     * the flag is passed on to the adapter.
     */
    var isView: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_steering_inspection)

        val actionBarText = findViewById<TextView>(R.id.actionBarText)
        actionBarText.text =  "Steering + Suspension + Brakes"
        findViewById<ImageView>(R.id.backIcon).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.notifyIcon).visibility = View.INVISIBLE
        // `isLoaded` is false on a new instance, so the load always starts here, and its result
        // arrives in `success` as an `AcJsonBean`.
        if(!isLoaded){
            AppController.getInstance()?.dataManager?.loadSsbXml(this, this)
        }
        id = intent.getStringExtra("id") ?: ""
        if(intent.hasExtra("docData")) {
            // The `!!` throws if the extra is present but cannot be read as a parcelable list. The
            // first entry is removed before the adapter receives the list.
            docList = intent.getParcelableArrayListExtra("docData")!!
            docList.removeAt(0)
        }
        isView = intent.getBooleanExtra("isView", false)
        //setupDocAdapter
        if(docList != null) {
            adapter = AcXmlAdapter(aclidata, this, isView, this, docList,getImageLoader())
            findViewById<RecyclerView>(R.id.recycleSsbXml).adapter = adapter
        }

        // Any change in scroll state hides the keyboard and clears focus, so a text field inside a
        // row stops editing once the list moves.
        findViewById<RecyclerView>(R.id.recycleSsbXml).setOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                val imm: InputMethodManager = getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager;
                if(this@SteeringInspection.getCurrentFocus() != null) {
                    imm.hideSoftInputFromWindow(this@SteeringInspection.getCurrentFocus()!!.getWindowToken(), 0);
                    this@SteeringInspection.getCurrentFocus()!!.clearFocus();
                }
            }

            fun onScroll(
                view: AbsListView,
                firstVisibleItem: Int,
                visibleItemCount: Int,
                totalItemCount: Int
            ) {

            }
        })
        if(isView){
            findViewById<Button>(R.id.btnDone).visibility = View.GONE
            findViewById<Button>(R.id.btnCancel).visibility = View.GONE
            findViewById<ImageView>(R.id.backIcon).visibility = View.VISIBLE
        }
        findViewById<Button>(R.id.btnDone).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                saveInspection()
            }
        })

        findViewById<Button>(R.id.btnCancel).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }
        })
    }

    /**
     * With two entries the form holds `car_id`, `detail_1`, `detail_1_pic`, `detail_2` and
     * `detail_2_pic`. Each `detail_n` value joins `select` and `detail` with "@#^", so "Good" and
     * "ok" become "Good@#^ok".
     */
    fun saveInspection(){
        val body: MultipartBody.Builder = MultipartBody.Builder()
        body.setType(MultipartBody.FORM)

        body.addFormDataPart("car_id", id)
        for (xml in 0 until selectedDataList.size) {
            body.addFormDataPart("detail_"+(xml+1),selectedDataList.get(xml).select+"@#^"+selectedDataList.get(xml).detail);
            if(selectedDataList.get(xml).img.path != null && !selectedDataList.get(xml).img.path.isNullOrBlank()){
                // The file name is URL-encoded and then has its percent signs removed. "my
                // pic.jpg" becomes "my+pic.jpg", and "a#b.jpg" becomes "a23b.jpg".
                body.addFormDataPart("detail_"+(xml+1)+"_pic",URLEncoder.encode(selectedDataList.get(xml).img.name,"utf-8").replace("%", ""),
                    RequestBody.create(MediaType.parse("multipart/form-data"), selectedDataList.get(xml).img)
                )
            }else{
                // An entry without an image still sends an empty picture field, so every
                // `detail_n` has a matching `detail_n_pic`.
                body.addFormDataPart("detail_"+(xml+1)+"_pic","");
            }
        }
        // The server's reply comes back to this activity through `success` or `failure`.
        AppController.getInstance()?.dataManager?.insertSSBInspection(body,this,this)
    }

    /**
     * The list load and the save share this callback and are told apart by type. Any other type is
     * ignored.
     */
    override fun <T> success(res: T) {
        if(res is AcJsonBean){
            aclidata.clear()
            aclidata.addAll(res.detail)
            isLoaded = true
            adapter?.notifyDataSetChanged()
        }else if(res is CommonSuccessBean){
            // Only the exact status "success" closes the screen. Any other status shows the
            // server's message and keeps the user here to try again.
            if (res.status.equals("success")) {
                Util.showToast("Your Details are saved",this)
                finish()
            }else{
                Util.showToast(res.message,this)
            }
        }
    }

    override fun <T> onFalse(res: T) {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed picker changes nothing.
        if (resultCode != Activity.RESULT_OK) { return }
        when (requestCode) {
            PICK_FROM_CAMERA -> {
                try {
                    // For the camera, the image location comes from `Util` rather than from the
                    // returned intent.
                    selectedImage = Util.getFileUri()!!
                    picturePath = Util.getImageFilePath()
                    var file: File = File(picturePath)
                    var filesize: String = Util.getFileSize(file)!!
                    // The limit of 5 is in whatever unit Util.getFileSize returns, and the message
                    // calls it 5 mb. A non-numeric size throws NumberFormatException, which the
                    // catch below reports.
                    if (filesize.toDouble() <= 5) {
                        // position must be a valid index in aclidata, docList and
                        // selectedDataList. Otherwise get throws and the catch reports it.
                        aclidata!!.get(position!!).editPic = file.name
                        docList!!.get(position).pic = file.name
                        adapter?.notifyItemChanged(position!!)
                        // The row shows the new file name first. `selectedDataList` then gets the
                        // file returned by `saveBitmapToFile`, which is the file `saveInspection`
                        // uploads.
                        val savedFile = Util.saveBitmapToFile(this, file)
                        selectedDataList!!.get(position!!).img = savedFile!!
                    } else {
                        Util.showMsgOnUI("Selected Image greater than 5 mb", this)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    Util.showMsgOnUI("Could not attach the image, please try again", this)
                }
            }
            SELECT_PICTURE -> {
                try {
                    // Both the intent data and its Uri must be present. A null throws and is
                    // reported.
                    selectedImage = data!!.data!!
                    picturePath = data!!.data!!.path!!
                    // The gallery `Uri` is turned into a file path so that its size can be checked
                    // and the file re-saved the same way as in the camera branch.
                    var path = FileUriUtils.getRealPath(this, selectedImage)
                    var file = File(path)
                    var filesize = Util.getFileSize(file)!!
                    if (filesize.toDouble() <= 5) {
                        aclidata!!.get(position).editPic = file.name
                        docList!!.get(position).pic = file.name
                        adapter?.notifyItemChanged(position)
                        val savedFile = Util.saveBitmapToFile(this, file)
                        selectedDataList!!.get(position!!)!!.img = savedFile!!
                    } else {
                        Util.showMsgOnUI("Selected Image greater than 5 mb", this)
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    Util.showMsgOnUI("Could not attach the image, please try again", this)
                }
            }
        }
    }

    /**
     * A failure of either the list load or the save shows this same message. `isLoaded` stays
     * false after a failed load.
     */
    override fun failure(t: Throwable) {
        Util.showMsgOnUI("Something went wrong. Please try again.", this)

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // grantResults is empty when the permission request was interrupted
        if(requestCode == PERMISSION_ALL && grantResults.isNotEmpty() && grantResults.get(0) == PackageManager.PERMISSION_GRANTED){
            Util.showImageAlertDialog(this)
        }

    }
}
