/*
 * Shows a car's document inspection as a form in a RecyclerView and posts the answers to the
 * server as a multipart form. The form's row definitions come from the data manager, and the saved
 * values for each row come from the docData extra. Three lists are matched by position: aclidata
 * holds the definitions, docList the saved values and selectedDataList the answers. The rows
 * trimmed in onCreate and success therefore line up with the placeholders that saveInspection
 * re-inserts. Both data-manager replies come back through success: a DocInspecBean fills the form
 * and a CommonSuccessBean closes the screen. Photos from the camera or gallery are stored in
 * onActivityResult at the row held in position.
 */
package com.app.impl5.carauction.view.activity.carInspection

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AbsListView

import androidx.recyclerview.widget.RecyclerView

import com.app.impl5.carauction.AppController
import com.app.impl5.carauction.R
import com.app.impl5.carauction.data.helper.Util
import com.app.impl5.carauction.data.model.CommonSuccessBean
import com.app.impl5.carauction.data.model.customPojo.DetailPojo
import com.app.impl5.carauction.data.model.customPojo.ListData
import com.app.impl5.carauction.data.model.jsonInspecModel.docJsonModel.DocDetail
import com.app.impl5.carauction.data.model.jsonInspecModel.docJsonModel.DocInspecBean
import com.app.impl5.carauction.data.model.jsonInspecModel.docJsonModel.DocOption
import com.app.impl5.carauction.data.model.saveDataModel.SaveDocXml
import com.app.impl5.carauction.data.retrofitRequest.ApiClient
import com.app.impl5.carauction.data.retrofitRequest.WebServices
import com.app.impl5.carauction.view.adapter.DocInspecAdapter
import com.app.impl5.carauction.view.common.BaseActivity
import com.app.koiapp.view_interface.ResponseCallback
import com.github.drjacky.imagepicker.util.FileUriUtils
import com.google.gson.JsonElement

import java.io.File
import java.net.URLEncoder

import kotlinx.android.synthetic.main.activity_document_inspec.*

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DocInspection : BaseActivity(), ResponseCallback {
    var adapter: DocInspecAdapter? = null
    /**
     * Row definitions of the form, filled in success from DocInspecBean.detail. The adapter
     * receives this list when it is created, so the list is cleared and refilled in place rather
     * than replaced.
     */
    var aclidata = ArrayList<DocDetail>()
    /**
     * True when the screen is read-only. It hides Done and Cancel, shows the back icon and is
     * passed to the adapter.
     */
    var isView = false
    /**
     * Answers per row, sent by saveInspection as detail_1, detail_2 and so on. onActivityResult
     * stores a picked photo's file at index position.
     */
    var selectedDataList = ArrayList<SaveDocXml>()
    /**
     * Car id. It is sent as car_id and used as the key for getInspectionDetails. It is empty when
     * the Intent has no id extra.
     */
    var id: kotlin.String = ""
    lateinit var selectedImage: Uri
    /**
     * Row whose photo is being picked. onActivityResult writes to this index in all three lists,
     * so it must be set before the camera or gallery opens.
     */
    var position = 0
    /**
     * Request code matched in onRequestPermissionsResult.
     */
    private val PERMISSION_ALL = 1
    /**
     * Saved values per row, taken from the docData extra or rebuilt by saveTypeData.
     */
    var docList: ArrayList<ListData> = ArrayList<ListData>()
    /**
     * Status read from docList[24]. It stays empty when that entry is missing. Any other value
     * than the pending or rejected strings, the empty string included, selects the trimmed layout
     * in success and in saveInspection.
     */
    var status = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_document_inspec)
        actionBarText.text = "Documentation"
        backIcon.visibility = View.INVISIBLE
        notifyIcon.visibility = View.INVISIBLE
        // Starts loading the form definition, whose result reaches success as a DocInspecBean.
        // success reads status, so its trimming depends on status having been set from the extras
        // below by then.
        AppController.instance?.dataManager?.loadDocumentXml(this, this)
        id = intent.getStringExtra("id") ?: ""
        if (intent.hasExtra("docData")) {
            // The !! throws if the extra does not hold a parcelable list.
            docList = intent.getParcelableArrayListExtra("docData")!!
            // Only saved rows are trimmed: a car with none sends one blank entry, kept as it is.
            if (docList.size > 21) {
                docList.removeAt(0)
                // This runs on the list already shifted by removeAt(0), so it drops what was index
                // 21. For example, 27 entries become 25.
                docList.removeAt(20)
            }
            try {
                // With 25 entries left, this is the last one. A shorter list throws here; the
                // catch logs it, and status stays empty with no further trimming.
                status = docList[24].st
                Log.d("ApproveStatus", status)
                if (!status.equals(getString(R.string.insp_pending)) && !status.equals(getString(R.string.insp_rejected))) {
                    // Index 22 is removed before 0 so the first removal does not shift the second.
                    // This takes 25 entries down to 23, matching the rows success removes from
                    // aclidata.
                    docList.removeAt(22)
                    docList.removeAt(0)
                }
                Log.d("Statussss", status)
            } catch (e: Exception) {
                Log.d("Statussss", e.toString())
            }
        }
        isView = intent.getBooleanExtra("isView", false)
        if (docList != null) {
            // The adapter gets the definitions, the saved values and the status, plus the image
            // loader from BaseActivity.
            adapter = DocInspecAdapter(aclidata, this, isView, this, docList, imageLoader, status)
            recycleDocXml.adapter = adapter
        }
        recycleDocXml.setOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Hides the soft keyboard and clears focus from the focused field
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                val imm = applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                if (currentFocus != null) {
                    imm.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
                    currentFocus!!.clearFocus()
                }
            }

            fun onScroll(view: AbsListView?, firstVisibleItem: Int, visibleItemCount: Int,
                         totalItemCount: Int) {
            }
        })

        // In read-only mode nothing can be submitted, and only the back icon is left to leave the
        // screen.
        if (isView) {
            btnDone.visibility = View.GONE
            btnCancel.visibility = View.GONE
            backIcon.visibility = View.VISIBLE
        }
        // Done posts the form; the server's reply arrives in success or failure.
        btnDone!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                saveInspection()
            }
        })
        btnCancel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
    }


    /**
     * Builds and posts the multipart form. It sends car_id, then for each answer N (counting from
     * 1) a detail_N field holding select@#^detail and a detail_N_pic part holding the photo or an
     * empty value. Placeholder rows are added first so the numbering covers the trimmed fields,
     * then removed once the form is built.
     */
    fun saveInspection() {
        val chassiNo = SaveDocXml()
        var optionList = ArrayList<DocOption>()
        chassiNo.select = ""
        chassiNo.detail = ""
        chassiNo.optionList = optionList
        // File("") has an empty path. Each placeholder therefore sends detail_N as @#^ with an
        // empty detail_N_pic.
        chassiNo.img = File("")
        Log.d("Testss", "Enter")
        if (!status.equals(getString(R.string.insp_pending)) && !status.equals(getString(R.string.insp_rejected))) {
            // One shared placeholder is inserted at 0, 20 and 23 in turn (detail_1, detail_21 and
            // detail_24, the rows trimmed in onCreate). Each insertion shifts the later ones, so
            // the order matters. add(index) throws if index is greater than the current size, so
            // selectedDataList must already hold at least 19 entries, or 20 in the else branch.
            selectedDataList.add(0, chassiNo)
            selectedDataList.add(20, chassiNo)
            selectedDataList.add(23, chassiNo)
        } else {
            selectedDataList.add(20, chassiNo)
        }
        val builder = MultipartBody.Builder()
        builder.setType(MultipartBody.FORM)
        builder.addFormDataPart("car_id", id)
        // Worked example: an answer at index 4 with select 2 and detail ok is sent as detail_5 =
        // 2@#^ok.
        for (i in selectedDataList.indices) {
            Log.d("Ressponce", "detail_" + (i + 1))
            Log.d("Ressponce", "${selectedDataList[i].select}@#^${selectedDataList[i].detail}")
            builder.addFormDataPart("detail_" + (i + 1), "${selectedDataList[i].select}@#^${selectedDataList[i].detail}")
            // The part's filename is URL-encoded in UTF-8 and then has every % removed. For
            // example, a b&c.jpg becomes a+b%26c.jpg and then a+b26c.jpg. The file itself is sent
            // as the body.
            if (selectedDataList[i].img.path.isNullOrBlank()) builder.addFormDataPart("detail_" + (i + 1) + "_pic", "") else builder.addFormDataPart("detail_" + (i + 1) + "_pic", URLEncoder.encode(selectedDataList[i].img.name, "utf-8").replace("%", ""), RequestBody.create(
                MediaType.parse("multipart/form-data"), selectedDataList[i].img))
        }
        // Removing by identity takes out every placeholder reference and leaves the list as it
        // was. Tapping Done again after a non-success reply therefore does not stack extra
        // placeholders.
        selectedDataList.removeAll { it === chassiNo }
        // The reply reaches success as a CommonSuccessBean, or failure on error.
        AppController.instance?.dataManager?.insertDocumentInspection(builder, this, this)
    }

    /**
     * Checks answers 0 to 23 in order and stops at the first empty value, showing a toast that
     * names it. Rows 0, 3, 6, 8 to 11, 20, 22 and 23 need only detail; the others need both select
     * and detail. A list with fewer than 24 entries throws IndexOutOfBoundsException.
     */
    private fun checkMobileValidation(): Boolean {
        val korig = selectedDataList[0].detail
        if (korig.isNullOrEmpty()) {
            Util.showToast("Enter chassis no. embossing", this)
            return false
        }
        val ins_available = selectedDataList[1].select
        if (ins_available.isNullOrEmpty()) {
            Util.showToast("Select CNG/LPG fitment option", this)
            return false
        }
        val ins_available_remark = selectedDataList[1].detail
        if (ins_available_remark.isNullOrEmpty()) {
            Util.showToast("Enter CNG/LPG fitment remark", this)
            return false
        }
        val veh_noc = selectedDataList[2].select
        if (veh_noc.isNullOrEmpty()) {
            Util.showToast("Select emission option", this)
            return false
        }
        val veh_noc_remark = selectedDataList[2].detail
        if (veh_noc_remark.isNullOrEmpty()) {
            Util.showToast("Enter emission remark", this)
            return false
        }
        val vehColor = selectedDataList[3].detail
        if (vehColor.isNullOrEmpty()) {
            Util.showToast("Select registration date", this)
            return false
        }
        val company_claim = selectedDataList[4].select
        if (company_claim.isNullOrEmpty()) {
            Util.showToast("Select owner option", this)
            return false
        }
        val company_claim_remark = selectedDataList[4].detail
        if (company_claim_remark.isNullOrEmpty()) {
            Util.showToast("Enter owner remark", this)
            return false
        }
        val invoice_claim = selectedDataList[5].select
        if (invoice_claim.isNullOrEmpty()) {
            Util.showToast("Select insurance type option", this)
            return false
        }
        val invoice_claim_remark = selectedDataList[5].detail
        if (invoice_claim_remark.isNullOrEmpty()) {
            Util.showToast("Enter insurance type remark", this)
            return false
        }
        val nilImDep = selectedDataList[6].detail
        if (nilImDep.isNullOrEmpty()) {
            Util.showToast("Select insurance expiry date", this)
            return false
        }
        val className = selectedDataList[7].select
        if (className.isNullOrEmpty()) {
            Util.showToast("Select mismatch in insurance option", this)
            return false
        }
        val className_remark = selectedDataList[7].detail
        if (className_remark.isNullOrEmpty()) {
            Util.showToast("Enter mismatch in insurance remark", this)
            return false
        }
        val ins_company = selectedDataList[8].detail
        if (ins_company.isNullOrEmpty()) {
            Util.showToast("Enter insurance company remark", this)
            return false
        }
        val ncb = selectedDataList[9].detail
        if (ncb.isNullOrEmpty()) {
            Util.showToast("Enter no claim bonus remark", this)
            return false
        }
        val percentageNcb = selectedDataList[10].detail
        if (percentageNcb.isNullOrEmpty()) {
            Util.showToast("Enter no claim bonus % age remark", this)
            return false
        }
        val nilRcDep = selectedDataList[11].detail
        if (nilRcDep.isNullOrEmpty()) {
            Util.showToast("Enter fitness upto date", this)
            return false
        }
        val seats = selectedDataList[12].select
        if (seats.isNullOrEmpty()) {
            Util.showToast("Select rc availability option", this)
            return false
        }
        val seatAp_remarkti = selectedDataList[12].detail
        if (seatAp_remarkti.isNullOrEmpty()) {
            Util.showToast("Enter rc availability remark", this)
            return false
        }
        val rcStamped = selectedDataList[13].select
        if (rcStamped.isNullOrEmpty()) {
            Util.showToast("Select rc condition option", this)
            return false
        }
        val rcStamped_remark = selectedDataList[13].detail
        if (rcStamped_remark.isNullOrEmpty()) {
            Util.showToast("Enter rc condition remark", this)
            return false
        }
        val sepTax = selectedDataList[14].select
        if (sepTax.isNullOrEmpty()) {
            Util.showToast("Select road tax type option", this)
            return false
        }
        val sepTax_remark = selectedDataList[14].detail
        if (sepTax_remark.isNullOrEmpty()) {
            Util.showToast("Enter road tax type remark", this)
            return false
        }
        val roadTax = selectedDataList[15].select
        if (roadTax.isNullOrEmpty()) {
            Util.showToast("Select road tax paid option", this)
            return false
        }
        val roadTax_remark = selectedDataList[15].detail
        if (roadTax_remark.isNullOrEmpty()) {
            Util.showToast("Enter road tax paid remark", this)
            return false
        }
        val rtoNoc = selectedDataList[16].select
        if (rtoNoc.isNullOrEmpty()) {
            Util.showToast("Select RTO NOC issued option", this)
            return false
        }
        val rtoNoc_remark = selectedDataList[16].detail
        if (rtoNoc_remark.isNullOrEmpty()) {
            Util.showToast("Enter RTO NOC issued remark", this)
            return false
        }
        val finance = selectedDataList[17].select
        if (finance.isNullOrEmpty()) {
            Util.showToast("Select under hypothecation option", this)
            return false
        }
        val finance_remark = selectedDataList[17].detail
        if (finance_remark.isNullOrEmpty()) {
            Util.showToast("Enter under hypothecation remark", this)
            return false
        }
        val key = selectedDataList[18].select
        if (key.isNullOrEmpty()) {
            Util.showToast("Select duplicate key option", this)
            return false
        }
        val key_remark = selectedDataList[18].detail
        if (key_remark.isNullOrEmpty()) {
            Util.showToast("Enter duplicate key remark", this)
            return false
        }
        val odoMeterTempered = selectedDataList[19].select
        if (odoMeterTempered.isNullOrEmpty()) {
            Util.showToast("Select odometer tampered option", this)
            return false
        }
        val odoMeterTempered_remark = selectedDataList[19].detail
        if (odoMeterTempered_remark.isNullOrEmpty()) {
            Util.showToast("Enter odometer tampered remark", this)
            return false
        }
        val otherRemark = selectedDataList[20].detail
        if (otherRemark.isNullOrEmpty()) {
            Util.showToast("Enter other remark", this)
            return false
        }
        val chassisNoSelect = selectedDataList[21].select
        if (chassisNoSelect.isNullOrEmpty()) {
            Util.showToast("Select chasis no option", this)
            return false
        }
        val chassisNoSelect_remark = selectedDataList[21].detail
        if (chassisNoSelect_remark.isNullOrEmpty()) {
            Util.showToast("Enter chasis no remark", this)
            return false
        }
        val engineNoSelect_remark = selectedDataList[22].detail
        if (engineNoSelect_remark.isNullOrEmpty()) {
            Util.showToast("Enter engine no remark", this)
            return false
        }
        val colorSelect_remark = selectedDataList[23].detail
        if (colorSelect_remark.isNullOrEmpty()) {
            Util.showToast("Enter color remark", this)
            return false
        }
        return true
    }

    /**
     * Handles the replies from both data-manager calls. Either type of response can arrive here,
     * so the type is checked before use.
     */
    override fun <T : Any?> success(response: T) {
        if (response is DocInspecBean) {
            // The list is refilled in place so the adapter's reference to it stays current.
            aclidata.clear()
            aclidata.addAll(response.detail)
            if (!status.equals(getString(R.string.insp_pending)) && !status.equals(getString(R.string.insp_rejected))) {
                try {
                    // Same trimming as docList gets in onCreate, removing index 22 before 0. It
                    // also runs when status is empty. A list of 22 or fewer entries throws before
                    // any removal; the catch logs it and the rows stay untouched.
                    aclidata.removeAt(22)
                    aclidata.removeAt(0)
                } catch (e: Exception) {
                    Log.d("Messgae", e.toString())
                }
            }
            adapter?.notifyDataSetChanged()
        } else if (response is CommonSuccessBean) {
            val loginBean = response as CommonSuccessBean
            // Only the exact string success closes the screen. Any other status shows the server's
            // message and keeps the entered answers.
            if (loginBean.status.equals("success")) {
                Util.showToast("Your Details are saved", this)
                finish()
            } else {
                Util.showToast(loginBean.message, this)
            }
        }
    }

    override fun failure(t: Throwable) {
        // Used for a failure of either data-manager call, so the message does not say which call
        // failed.
        Util.showMsgOnUI("Something went wrong. Please try again.", this)
    }

    override fun <T : Any?> onFalse(response: T) {}

    // Photos code start
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed picks are ignored, and no list is changed.
        if (resultCode == RESULT_OK) {
            if (requestCode == PICK_FROM_CAMERA) {
                try {
                    // The camera result is read from the file URI and path that Util holds for the
                    // capture, not from data.
                    selectedImage = Util.getFileUri()!!
                    picturePath = Util.getImageFilePath()
                    val file = File(picturePath)
                    // A null size becomes an exception through !!, which the catch below reports.
                    val file_size: Double = Util.getFileSize(file)!!.toDouble()

                    // A size above 5, which the message reports as 5 mb, is refused and no row is
                    // updated.
                    if (file_size <= 5) {
                        // The same position is written in aclidata, docList and selectedDataList.
                        // An index failure in any of them is caught below and reported, and
                        // updates already made stay in place.
                        aclidata[position].editPic = file.name
                        docList!![position].pic = file.name
                        adapter?.notifyItemChanged(position)
                        // The file returned by saveBitmapToFile, not the picked file, is what
                        // saveInspection uploads.
                        selectedDataList[position].img = Util.saveBitmapToFile(this, file)!!
                        recycleDocXml.smoothScrollToPosition(position)
                    } else {
                        Util.showMsgOnUI("Selected Image greater than 5 mb", this)
                    }


                } catch (e: Exception) {
                    e.printStackTrace()
                    Util.showMsgOnUI("Could not attach the image, please try again", this)
                }
            } else if (requestCode == SELECT_PICTURE) {
                try {
                    // A null Intent or a null Uri throws here and is caught below, which shows a
                    // message.
                    selectedImage = data!!.data!!
                    // A Uri that cannot be resolved to a file path stops here with a message,
                    // before any list is touched.
                    val realPath = FileUriUtils.getRealPath(this, selectedImage)
                    if (realPath == null) {
                        Util.showMsgOnUI("Unable to read the selected image", this)
                        return
                    }
                    picturePath = realPath
                    val file = File(picturePath)
                    val file_size: Double = Util.getFileSize(file)!!.toDouble()
                    if (file_size <= 5) {
                        // Same updates as the camera branch, except there is no scroll. The
                        // adapter is notified before selectedDataList receives the file.
                        aclidata[position].editPic = file.name
                        docList!![position].pic = file.name
                        // Integer division: 3,500,000 bytes gives 3417 KB and then 3 MB. Only the
                        // KB value is logged.
                        val fileSizeInKB = file.length() / 1024
                        val fileSizeInMB = fileSizeInKB / 1024
                        Log.d("ImageSize", fileSizeInKB.toString())
                        adapter?.notifyItemChanged(position)
                        selectedDataList[position].img = Util.saveBitmapToFile(this, file)!!

                    } else {
                        Util.showMsgOnUI("Selected Image greater than 5 mb", this)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    Util.showMsgOnUI("Could not attach the image, please try again", this)
                }
            }
        }
    }

    /**
     * Only the first grant result is checked. When it is granted, Util.showImageAlertDialog opens;
     * a denial shows nothing.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            PERMISSION_ALL -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Util.showImageAlertDialog(this)
            }
        }
    }

    // Photos code end
    fun getInspecDetail() {
        val objectRetrof = ApiClient(sharedPrefsHelper!!).retrofit!!
        val objectAdapi: WebServices = objectRetrof.create(WebServices::class.java)
        val callFirst: Call<JsonElement> = objectAdapi.getInspectionDetails(id)
        try {
            // With no network this shows an error and returns before the progress dialog opens.
            if (applicationContext != null && !Util.isNetworkAvailable(this)) {
                Util.showError(this)
                return
            }
            // The dialog is dismissed in both onResponse and onFailure.
            if (applicationContext != null) Util.showProgressDialog(this)
            callFirst!!.enqueue(object : Callback<JsonElement?> {
                override fun onResponse(call: Call<JsonElement?>, response: Response<JsonElement?>) {
                    if (applicationContext != null) Util.dismissDialog()
                    if (response.body() != null) {
                        val responseString = response.body().toString()
                        val mainObject = JSONObject(responseString)
                        if (mainObject.getString("status").equals("success")) {
                            // docList is cleared first because saveTypeData only appends to it.
                            docList!!.clear()
                            val jsonArray = mainObject.getJSONArray("document_list")
                            saveTypeData(jsonArray, "doc")
                        } else {
                            Util.showToast("Some Server error occured please try again later", this@DocInspection)
                        }
                        Log.e("Car Inspec response", responseString)
                    } else {
                        if (applicationContext != null) Util.showToast("There may be some server or connection problem. Please try again later.", this@DocInspection) else Util.showToast("There may be some server or connection problem. Please try again later.", AppController.instance!!)
                    }
                }

                override fun onFailure(call: Call<JsonElement?>, t: Throwable) {
                    if (applicationContext != null) {
                        Util.dismissDialog()
                        // A call cancelled on purpose gets its own message; any other failure gets
                        // the connection message.
                        if (call.isCanceled) Util.showToast("Request Cancelled.", this@DocInspection) else Util.showToast("There may be some server or connection problem.", this@DocInspection)
                    }
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Throws(JSONException::class)
    fun saveTypeData(jsonArray: JSONArray, type: String) {
        val detailPojo = DetailPojo()
        var ob = JSONObject()
        if (jsonArray.length() > 0) {
            ob = jsonArray.getJSONObject(0)
            detailPojo.id = ob.getInt("id").toString()
            detailPojo.car_detail_id = ob.getInt("car_detail_id").toString()
            val keys = ob.keys()
            // Rows are appended in the order keys() yields them, and the screen matches rows by
            // position.
            while (keys.hasNext()) {
                val keyValue = keys.next()
                if (keyValue.contains("detail_") && !keyValue.contains("car_detail_id")) {
                    var pojo: String? = "@!#@#^"
                    pojo = ob.getString(keyValue).toString()
                    // An empty value or the literal string null is treated as two separators, so
                    // it yields three empty parts.
                    if (pojo!!.isEmpty() || pojo == "null") {
                        pojo = "@!#@#^"
                    }
                    // The separators are unified before splitting. For example, 2@#^Good@!#a.jpg
                    // becomes 2@!#Good@!#a.jpg and splits into 2, Good and a.jpg.
                    pojo = pojo.replace("@#^", "@!#")
                    // Kotlin's split keeps trailing empty strings, so @!#@!# gives three empty
                    // parts. A value without a separator gives one part, and its detail and pic
                    // become empty.
                    val pojoArr = pojo.split("@!#".toRegex()).toTypedArray()
                    val select_id = if (pojoArr.size > 0) pojoArr[0] else ""
                    val detail = if (pojoArr.size > 1) pojoArr[1] else ""
                    val pic = if (pojoArr.size > 2) pojoArr[2] else ""
                    val cust_detail = ListData()
                    cust_detail.select_id = select_id
                    cust_detail.detail = detail
                    cust_detail.pic = pic
                    detailPojo.list.add(cust_detail)
                    docList!!.add(cust_detail)
                }
            }
        } else {
            // An empty array still adds one blank row, which is the single entry that onCreate
            // leaves untrimmed.
            detailPojo.id = ""
            detailPojo.car_detail_id = ""
            val cust_detail = ListData()
            cust_detail.select_id = ""
            cust_detail.detail = ""
            cust_detail.pic = ""
            detailPojo.list.add(cust_detail)
            docList!!.add(cust_detail)
        }
    }
}
