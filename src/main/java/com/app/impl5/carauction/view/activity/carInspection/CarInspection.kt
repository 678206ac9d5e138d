/*
 * Acts as the hub screen of a car inspection. It reads the car id and options from the launching
 * intent and reloads the saved inspection from the server on every resume. It splits each
 * section's first JSON record into DetailPojo lists that the section buttons later forward to
 * their own screens. The section lists are shared state: getInspecDetail clears and refills them
 * through saveTypeData, and onClick only reads them, so a tap made before the first response
 * arrives forwards no saved data. onResume must resolve the id before the fetch, because the
 * request is keyed by it.
 */
package com.app.impl5.carauction.view.activity.carInspection

import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import com.app.impl5.carauction.AppController
import com.app.impl5.carauction.R
import com.app.impl5.carauction.data.helper.Util
import com.app.impl5.carauction.data.model.IdValueBean
import com.app.impl5.carauction.data.model.carInspectDetailModel.BasicList
import com.app.impl5.carauction.data.model.carInspectDetailModel.CarHighlight
import com.app.impl5.carauction.data.model.carInspectDetailModel.InspecDetailBean
import com.app.impl5.carauction.data.model.customPojo.DetailPojo
import com.app.impl5.carauction.data.model.customPojo.ListData
import com.app.impl5.carauction.data.retrofitRequest.ApiClient
import com.app.impl5.carauction.data.retrofitRequest.WebServices
import com.app.impl5.carauction.view.common.BaseActivity
import com.app.koiapp.view_interface.ResponseCallback
import com.google.gson.JsonElement
import kotlinx.android.synthetic.main.activity_car_inspection.*
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Each tap opens one section screen, passing the car id, the view-only flag and, when available,
 * the saved values for that section.
 */
class CarInspection : BaseActivity(), View.OnClickListener, ResponseCallback {
    /**
     * Forwarded unchanged to every section screen; this class only sets it from the intent extra
     * and never reads it itself.
     */
    var isView: Boolean = false
    /**
     * Key for the details request; when the launching intent lacks it, onResume recovers it from
     * shared preferences.
     */
    var id: String = ""
    var fmv: String = ""
    var varient: String = ""
    /**
     * Filled only by addbasicList, not by getInspecDetail, so BasicInfo receives data only after
     * success() has handled an InspecDetailBean.
     */
    var mbasicList = ArrayList<BasicList>()
    /**
     * After a successful fetch, each of these section lists holds exactly one DetailPojo, because
     * they are cleared and saveTypeData adds one item per section type.
     */
    var mdocumentList = ArrayList<DetailPojo>()
    var mcarHighlights = ArrayList<CarHighlight>()
    var mcarExteriorFront = ArrayList<DetailPojo>()
    var mcarExteriorOther = ArrayList<DetailPojo>()
    var mcarTyres = ArrayList<DetailPojo>()
    var mcarEngineDetail = ArrayList<DetailPojo>()
    var mcarInteriorDetail = ArrayList<DetailPojo>()
    var mcarAirCondition = ArrayList<DetailPojo>()
    var mcarBrakes = ArrayList<DetailPojo>()
    var mcarOtherDetails = ArrayList<DetailPojo>()
    /**
     * Sent to HighlightInspec whole; it is cleared on each successful fetch and grows only through
     * saveHighlightData.
     */
    var highlightsList = ArrayList<IdValueBean>()
    var classType: String = ""
    /**
     * Empty unless a pdf_link extra arrives; the link text opens this value.
     */
    var pdfLink: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_car_inspection)
        actionBarText.text = "Car Inspection"
        notifyIcon.setVisibility(View.INVISIBLE)
        setClicks();
        // A missing extra becomes an empty string, so later checks use isEmpty rather than null.
        id = intent.getStringExtra("id") ?: ""
        fmv = intent.getStringExtra("fmv") ?: ""
        // Stores a non-empty id under car_id_INSPEC so a later launch without the extra can still
        // load this car in onResume.
        if (!id.isEmpty()) {
            sharedPrefsHelper?.put("car_id_INSPEC", id)
        }
        varient = intent.getStringExtra("varient") ?: ""

        // The flag keeps its default of false unless the extra is present.
        if (intent.hasExtra("isView"))
            isView = intent.getBooleanExtra("isView", false)

        // The link's visibility changes only when the extra exists; otherwise it keeps whatever
        // the layout declares.
        if (intent.hasExtra("pdf_link")) {
            pdfLink = intent.getStringExtra("pdf_link") ?: ""
            if (pdfLink.isEmpty()) {
                textPDF.visibility = View.GONE
            } else {
                textPDF.visibility = View.VISIBLE
                textPDF.setPaintFlags(textPDF.getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG) //To underline text
            }
        }

        // The chooser starts only if some app resolves the plain VIEW intent for the link;
        // otherwise the tap does nothing.
        textPDF.setOnClickListener {
            val i = Intent(Intent.ACTION_VIEW)
            i.data = Uri.parse(pdfLink)
            var intent = Intent.createChooser(i, "Select a browser")
            if (i.resolveActivity(packageManager) != null) {
                startActivity(intent)
            }
        }

        if (intent.hasExtra("classType"))
            classType = intent.getStringExtra("classType") ?: ""
    }

    /**
     * Every button shares one listener, and onClick tells them apart by view id.
     */
    fun setClicks() {
        addDoc.setOnClickListener(this)
        addExt.setOnClickListener(this)
        addEngine.setOnClickListener(this)
        addElec.setOnClickListener(this)
        addSteer.setOnClickListener(this)
        addBasic.setOnClickListener(this)
        addAirCond.setOnClickListener(this)
        addHighlight.setOnClickListener(this)
        addExtOth.setOnClickListener(this)
        addTyre.setOnClickListener(this)
        addEngineSound.setOnClickListener(this)
        addCarImg.setOnClickListener(this)
    }

    /**
     * Most branches share one pattern: attach "docData" only when the section list has a first
     * item whose inner list is non-empty. After any successful fetch, saveTypeData leaves at least
     * one ListData in each section, so the extra is then always sent.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.addDoc -> {
                val i = Intent(this@CarInspection, DocInspection::class.java)
                i.putExtra("id", id)
                i.putExtra("isView", isView)
                if (mdocumentList.size > 0) {
                    if (mdocumentList[0].list.size > 0)
                        i.putParcelableArrayListExtra("docData", mdocumentList[0].list)
                }
                startActivity(i)
            }
            R.id.addExt -> {
                val intent = Intent(this@CarInspection, ExteriorFrontInspec::class.java)
                intent.putExtra("id", id)
                intent.putExtra("isView", isView)
                if (mcarExteriorFront.size > 0) {
                    if (mcarExteriorFront[0].list.size > 0)
                        intent.putParcelableArrayListExtra("docData", mcarExteriorFront[0].list)
                }
                startActivity(intent)
            }
            R.id.addExtOth -> {
                val intent = Intent(this@CarInspection, ExteriorOtherInspec::class.java)
                intent.putExtra("id", id)
                intent.putExtra("isView", isView)
                if (mcarExteriorOther.size > 0) {
                    if (mcarExteriorOther[0].list.size > 0)
                        intent.putParcelableArrayListExtra("docData", mcarExteriorOther[0].list)
                }
                startActivity(intent)
            }
            R.id.addTyre -> {
                val intent = Intent(this@CarInspection, TyreInspec::class.java)
                intent.putExtra("id", id)
                intent.putExtra("isView", isView)
                if (mcarTyres.size > 0) {
                    if (mcarTyres[0].list.size > 0)
                        intent.putParcelableArrayListExtra("docData", mcarTyres[0].list)
                }
                startActivity(intent)
            }
            R.id.addEngine -> {
                val intent = Intent(this@CarInspection, EnginInspection::class.java)
                intent.putExtra("id", id)
                intent.putExtra("isView", isView)
                if (mcarEngineDetail.size > 0) {
                    if (mcarEngineDetail[0].list.size > 0)
                        intent.putParcelableArrayListExtra("docData", mcarEngineDetail[0].list)
                }
                startActivity(intent)
            }
            R.id.addElec -> {
                val intent = Intent(this@CarInspection, InteriorInspection::class.java)
                intent.putExtra("id", id)
                intent.putExtra("isView", isView)
                if (mcarInteriorDetail.size > 0) {
                    if (mcarInteriorDetail[0].list.size > 0)
                        intent.putParcelableArrayListExtra("docData", mcarInteriorDetail[0].list)
                }
                startActivity(intent)
            }
            R.id.addAirCond -> {
                val intent = Intent(this@CarInspection, AirConditionIspec::class.java)
                intent.putExtra("id", id)
                intent.putExtra("isView", isView)
                if (mcarAirCondition.size > 0) {
                    if (mcarAirCondition[0].list.size > 0)
                        intent.putParcelableArrayListExtra("docData", mcarAirCondition[0].list)
                }
                startActivity(intent)
            }
            R.id.addSteer -> {
                val intent = Intent(this@CarInspection, SteeringInspection::class.java)
                intent.putExtra("id", id)
                intent.putExtra("isView", isView)
                // The steering screen receives the list built from the "car_brakes" array, which
                // is stored under type "ssb".
                if (mcarBrakes.size > 0) {
                    if (mcarBrakes[0].list.size > 0)
                        intent.putParcelableArrayListExtra("docData", mcarBrakes[0].list)
                }
                startActivity(intent)
            }
            R.id.addHighlight -> {
                val intent = Intent(this@CarInspection, HighlightInspec::class.java)
                intent.putExtra("id", id)
                intent.putExtra("isView", isView)
                // Highlights are sent under "highList" as the whole flat list, not a DetailPojo
                // wrapper.
                if (highlightsList.size > 0) {
                    intent.putParcelableArrayListExtra("highList", highlightsList)
                }
                startActivity(intent)
            }
            R.id.addBasic -> {
                //check and open respective pages
                val intent = Intent(this@CarInspection, BasicInfo::class.java)
                // BasicInfo is the only screen that also receives fmv, classType and varient,
                // exactly as they came from this activity's own intent.
                intent.putExtra("id", id)
                intent.putExtra("fmv", fmv)
                intent.putExtra("classType", classType)
                intent.putExtra("varient", varient)
                intent.putExtra("isView", isView)
                if (mbasicList.size > 0) {
                    intent.putParcelableArrayListExtra("basicData", mbasicList)
                }
                startActivity(intent)
            }
            R.id.addEngineSound -> {
                val intent = Intent(this@CarInspection, EnginSoundInspection::class.java)
                intent.putExtra("id", id)
                intent.putExtra("isView", isView)
                // The engine sound screen receives the list built from "car_other_details".
                if (mcarOtherDetails.size > 0) {
                    if (mcarOtherDetails[0].list.size > 0)
                        intent.putParcelableArrayListExtra("docData", mcarOtherDetails[0].list)
                }
                startActivity(intent)
            }
            // Car images get no saved data from this screen, only the id and flag.
            R.id.addCarImg -> {
                val intent = Intent(this@CarInspection, CarImgInspection::class.java)
                intent.putExtra("id", id)
                intent.putExtra("isView", isView)
                startActivity(intent)
            }
        }
    }


    override fun <T : Any?> onFalse(o: T) {
    }

    /**
     * Handles only InspecDetailBean results; any other type is ignored. A non-success status shows
     * a toast and leaves the basic list as it was.
     */
    override fun <T : Any?> success(o: T) {
        if (o is InspecDetailBean) {
            if (o.status == "success") {
                addbasicList(o.basicList)
            } else
                Util.showToast("Error Fetching Saved Inspection Data", this)
        }
    }

    override fun failure(throwable: Throwable) {
    }

    /**
     * Fetches the saved inspection for id and rebuilds every section list from the response.
     * Nothing is sent when the network check fails. The progress dialog is dismissed in both
     * callbacks.
     */
    fun getInspecDetail() {
        var apiClient = ApiClient(sharedPrefsHelper!!)
        var retrofit: Retrofit = apiClient.retrofit!!
        var webServices: WebServices = retrofit.create(WebServices::class.java);
        val call: Call<JsonElement>

        // The call is created before the network check, but it is only enqueued after that check
        // passes.
        call = webServices.getInspectionDetails(id);

        // The try covers only setup and enqueue; code in the callbacks runs later, outside this
        // catch.
        try {
            if (applicationContext != null) {
                if (!Util.isNetworkAvailable(this)) {
                    Util.showError(this)
                    return
                }
            }
            if (applicationContext != null)
                Util.showProgressDialog(this)

            // Retrofit delivers these callbacks on the main thread on Android, so the views and
            // lists can be touched directly.
            call.enqueue(object : Callback<JsonElement> {
                override fun onResponse(call: Call<JsonElement>, response: Response<JsonElement>) {
                    if (applicationContext != null)
                        Util.dismissDialog()

                    // The JsonElement body is turned back into text and parsed with org.json, so
                    // each field can be read by name.
                    if (response.body() != null) {
                        val responseString = response.body().toString()


                        val jsonObject = JSONObject(responseString)
                        val status = jsonObject.getString("status")
                        // Lists are cleared only on success, so a failed or error response leaves
                        // the previously loaded data in place for the buttons.
                        if (status == "success") {
                            docStringList.clear()
                            mdocumentList.clear()
                            mcarExteriorFront.clear()
                            mcarExteriorOther.clear()

                            mcarTyres.clear()
                            mcarEngineDetail.clear()
                            mcarInteriorDetail.clear()
                            mcarAirCondition.clear()
                            mcarBrakes.clear()
                            mcarOtherDetails.clear()

                            highlightsList.clear()
                            val jsonDocList = jsonObject.getJSONArray("document_list")
                            val jsonObjCarExtFront = jsonObject.getJSONArray("car_exterior_front")
                            val jsonObjCarExtOther = jsonObject.getJSONArray("car_exterior_other")

                            val jsonObjCarTyre = jsonObject.getJSONArray("car_tyres")
                            val jsonObjCarEngine = jsonObject.getJSONArray("car_engine_detail")
                            val jsonObjCarInterior = jsonObject.getJSONArray("car_interior_detail")
                            val jsonObjCarAirCond = jsonObject.getJSONArray("car_air_condition")
                            val jsonObjCarBrakes = jsonObject.getJSONArray("car_brakes")
                            val jsonObjCarOthers = jsonObject.getJSONArray("car_other_details")

                            // Each call appends exactly one DetailPojo to the list chosen by its
                            // type tag, even when the array is empty.
                            saveTypeData(jsonDocList, "doc")
                            saveTypeData(jsonObjCarExtFront, "extFront")
                            saveTypeData(jsonObjCarExtOther, "extOthr")
                            saveTypeData(jsonObjCarTyre, "tyre")
                            saveTypeData(jsonObjCarEngine, "engin")
                            saveTypeData(jsonObjCarInterior, "interior")
                            saveTypeData(jsonObjCarAirCond, "ac")
                            saveTypeData(jsonObjCarBrakes, "ssb")
                            saveTypeData(jsonObjCarOthers, "others")
                        } else
                            Util.showToast("Some Server error occured please try again later", this@CarInspection);

                        Log.e("Car Inspec response", responseString)
                    } else {
                        // Falls back to the application context for the toast when this activity's
                        // context is null.
                        if (applicationContext != null)
                            Util.showToast(
                                "There may be some server or connection problem. Please try again later.",
                                this@CarInspection
                            )
                        else {
                            Util.showToast(
                                "There may be some server or connection problem. Please try again later.",
                                AppController.getInstance()!!
                            )
                        }
                    }
                }

                // Network errors and cancellations are reported only while applicationContext is
                // non-null, and the lists stay unchanged.
                override fun onFailure(call: Call<JsonElement>, t: Throwable) {
                    if (applicationContext != null) {
                        Util.dismissDialog()
                        // A call cancelled on purpose gets its own message, distinct from a
                        // connection error.
                        if (call.isCanceled)
                            Util.showToast("Request Cancelled.", this@CarInspection)
                        else
                            Util.showToast(
                                "There may be some server or connection problem.",
                                this@CarInspection
                            )
                    }
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Replaces the basic list rather than appending, so repeated results never produce duplicates.
     */
    fun addbasicList(basicList: ArrayList<BasicList>) {
        mbasicList.clear()
        mbasicList.addAll(basicList)
    }

    /**
     * Runs after onCreate and on every return from a section screen, so edits saved there are
     * reloaded here.
     */
    override fun onResume() {
        super.onResume()
        // Recovers the id stored by onCreate; if nothing was stored, the default "" leaves id
        // empty and the request is still sent.
        if (id.isEmpty()) {
            id = sharedPrefsHelper?.get("car_id_INSPEC", "").toString()
        }
        getInspecDetail()
    }


    var docStringList = ArrayList<String>()


    /**
     * Adds one IdValueBean per key of the object, in the iterator's order, without clearing the
     * list first.
     */
    fun saveHighlightData(jsonDocData: JSONObject) {
        val iterator = jsonDocData.keys()
        while (iterator.hasNext()) {
            var saveHighBean: IdValueBean = IdValueBean();
            val key = iterator.next()
            val value = jsonDocData.getString(key).toString()
            saveHighBean.id = key
            saveHighBean.value = value
            highlightsList.add(saveHighBean)
            Log.d("RESSSSPONSEDOC", mdocumentList.toString())
        }
    }

    /**
     * Turns the first object of a section array into one DetailPojo. Each matching key becomes a
     * ListData whose select_id, detail and pic come from the key's packed value. Only index 0 of
     * the array is read; further objects are ignored.
     */
    fun saveTypeData(jsonArray: JSONArray, type: String) {
        val savedData = DetailPojo();
        var jsonDocData = JSONObject();
        if (jsonArray.length() > 0) {
            jsonDocData = jsonArray.getJSONObject(0)
            // id and car_detail_id are read with getInt, so the first object must hold both as
            // numbers.
            savedData.id = jsonDocData.getInt("id").toString()
            savedData.car_detail_id = jsonDocData.getInt("car_detail_id").toString()
            val iterator = jsonDocData.keys()
            while (iterator.hasNext()) {
                val key = iterator.next()
                // A key is kept if it contains "detail_", or if it contains "st" without being
                // car_detail_id. Other keys, such as id, are skipped.
                if (key.contains("detail_") || (key.contains("st")&&!key.contains("car_detail_id"))) {
                    var value = jsonDocData.getString(key).toString()
                    // Missing values are replaced by a value made only of separators, so the split
                    // below yields three empty parts.
                    if (value.isEmpty()||value=="null")
                        value = "@!#@#^"

                    // Both separator forms are unified first. For example, "2@!#scratched@#^a.jpg"
                    // becomes "2@!#scratched@!#a.jpg" and splits into select "2", detail
                    // "scratched" and pic "a.jpg".
                    value = value.replace("@#^", "@!#")
                    val splitString = value.split("@!#")
                    var select = ""
                    var detail = ""
                    var pic = ""
                    // Missing parts stay empty, so a value with no separator at all fills only
                    // select_id.
                    if (splitString.size > 0)
                        select = splitString[0]
                    if (splitString.size > 1)
                        detail = splitString[1]
                    if (splitString.size > 2)
                        pic = splitString[2]
                    var saveData = ListData()

                    saveData.select_id = select
                    saveData.detail = detail
                    saveData.pic = pic

                    // Keys containing "st" also keep the whole unsplit value, after the separators
                    // have been unified.
                    if (key.contains("st"))
                        saveData.st = value
                    savedData.list.add(saveData)
                }
            }
        } else {
            // An empty array still produces one DetailPojo holding one blank ListData, so the
            // onClick size checks pass and the screen gets an empty entry.
            savedData.id = ""
            savedData.car_detail_id = ""
            savedData.st = ""
            var saveData = ListData()
            saveData.select_id = ""
            saveData.detail = ""
            saveData.pic = ""
            savedData.list.add(saveData)
        }
        // The type tag picks the target list; an unknown tag matches no branch and the built item
        // is dropped.
        when (type) {
            "doc" ->
                mdocumentList.add(savedData)
            "extFront" ->
                mcarExteriorFront.add(savedData)
            "extOthr" ->
                mcarExteriorOther.add(savedData)
            "tyre" ->
                mcarTyres.add(savedData)
            "engin" ->
                mcarEngineDetail.add(savedData)
            "interior" ->
                mcarInteriorDetail.add(savedData)
            "ac" ->
                mcarAirCondition.add(savedData)
            "ssb" ->
                mcarBrakes.add(savedData)
            "others" ->
                mcarOtherDetails.add(savedData)

        }
        Log.d("RESSSSPONSEDOC", mdocumentList.toString())
    }
}
