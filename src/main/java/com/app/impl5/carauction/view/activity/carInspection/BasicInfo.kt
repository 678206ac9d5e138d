/*
 * Shows and edits the basic details of one car inspection, then posts them back. On start it reads
 * the car id and display values from the intent and fills fixed option lists for keys,
 * transmission and vehicle category. It then chains three requests through the one success
 * callback: fuel types, then body styles, then the saved inspection record, whose first entry
 * fills the form. Each multi-choice field holds its choice twice, as tags in a TagContainerLayout
 * and as a comma-joined id string, and the dialog and tag-cross handlers keep the two in the same
 * order. Done builds a BasicInfoReqBean from the text fields and id strings, and a success reply
 * closes the screen.
 */
package com.app.impl5.carauction.view.activity.carInspection

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import co.lujun.androidtagview.TagContainerLayout
import co.lujun.androidtagview.TagView

import com.app.impl5.carauction.AppController
import com.app.impl5.carauction.R
import com.app.impl5.carauction.data.helper.Util
import com.app.impl5.carauction.data.model.CommonSuccessBean
import com.app.impl5.carauction.data.model.CommonValBean
import com.app.impl5.carauction.data.model.bodyTypeModel.BodyList
import com.app.impl5.carauction.data.model.bodyTypeModel.BodyTypeBean
import com.app.impl5.carauction.data.model.carInspectDetailModel.BasicList
import com.app.impl5.carauction.data.model.carInspectDetailModel.InspecDetailBean
import com.app.impl5.carauction.data.model.dealerDetailModel.DealerDetailBean
import com.app.impl5.carauction.data.model.fuelTypeModel.FuelTypeBean
import com.app.impl5.carauction.data.model.fuelTypeModel.FuelTypeData
import com.app.impl5.carauction.data.model.requestModels.BasicInfoReqBean
import com.app.impl5.carauction.search_dialog.CheckBoxSearchDialog
import com.app.impl5.carauction.search_dialog.OnCrossImageClicked
import com.app.impl5.carauction.search_dialog.SearchListItem
import com.app.impl5.carauction.view.common.BaseActivity
import com.app.koiapp.view_interface.ResponseCallback

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

class BasicInfo : BaseActivity(), ResponseCallback, View.OnClickListener {
    /**
     * Nullable target list for takeValuesFromApi; the safe calls there add items only once a list
     * has been assigned here.
     */
    var chkb_arrayList: ArrayList<SearchListItem>? = null
    /**
     * Read-only mode taken from the "isView" extra; when true, onCreate hides the dropdown icons
     * and the Done and Cancel buttons and disables the edit fields.
     */
    var isView: Boolean = false
    /**
     * Car id from the intent; it is sent as car_id on save and is the key for the saved-details
     * request.
     */
    var id: String = ""
    var fmv: String = ""
    lateinit var date: Date
    var varient: String = ""
    /**
     * Filled from FuelTypeBean.list1. It is used both to build the fuel dialog and to turn saved
     * fuel ids back into tag names, so it must be loaded before showBasicData runs.
     */
    var fuelList: ArrayList<FuelTypeData> = ArrayList()
    /**
     * Filled from BodyTypeBean.list. Like fuelList, saved body ids only get tag names if this list
     * is loaded first.
     */
    var bodyList: ArrayList<BodyList> = ArrayList()
    /**
     * Fixed pairs where title holds the id as a string and value holds the label; title is parsed
     * with toInt for the dialog and matched as text when saved ids are shown.
     */
    var keyList: ArrayList<CommonValBean> = ArrayList()
    var transmissionList: ArrayList<CommonValBean> = ArrayList()
    var vehiclecatList: ArrayList<CommonValBean> = ArrayList()
    /**
     * Copy of the saved inspection entries; only the first one is shown.
     */
    var mbasicList: ArrayList<BasicList> = ArrayList()
    /**
     * Comma-joined ids from the last dialog selection, copied into the id field for that dialog's
     * type.
     */
    var searchListItem: String = ""
    /**
     * Scratch list of fuel tag names, rebuilt on each showBasicData call.
     */
    var FuelListArray: ArrayList<String> = ArrayList()
    var vehicleCatListArray: ArrayList<String> = ArrayList()
    /**
     * Labels and ids from the last dialog selection, kept at the same indexes so that tag position
     * i matches id i.
     */
    var chkBox_selectedListArray: ArrayList<String> =
        ArrayList<String>()
    var chkBox_selectedID: ArrayList<String> = ArrayList<String>()

    /**
     * Comma-joined ids for each multi-choice field, in tag order. Each is replaced by a dialog
     * selection or by a non-empty saved value, shortened by a tag cross click, and sent as-is on
     * save.
     */
    var fuelId: String = ""
    var bodyId: String = ""
    var keyId: String = ""
    var transId: String = ""
    var vehicleCatId: String = ""
    var inputFormat: DateFormat = SimpleDateFormat("dd/MM/yyyy")
    var outputFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd")
    /**
     * Taken from the optional "classType" extra; only "buyCar" hides the owner fields in
     * setVisibility.
     */
    var classType: String = ""
    /**
     * Names the list the last dialog was built from; onClick sets it for the key, body, fuel and
     * transmission dropdowns, and takeValuesFromApi reads it.
     */
    var keyType: String = ""
    /**
     * Becomes true once the saved-details request has been sent, which changes how failure
     * responds.
     */
    private var detailsRequested: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_basic_info)
        // The action-bar views are looked up twice with the same id; the outer lookup already
        // returns the view.
        findViewById<View>(R.id.actionBarText).findViewById<TextView>(R.id.actionBarText).text =
            "Basic Information"
        findViewById<View>(R.id.backIcon).findViewById<ImageView>(R.id.backIcon).visibility =
            View.INVISIBLE
        findViewById<View>(R.id.notifyIcon).findViewById<ImageView>(R.id.notifyIcon).visibility =
            View.INVISIBLE
        // The tag listeners are set before any data arrives, so a cross click always updates the
        // matching id string.
        initTagView()


        // Missing extras fall back to empty strings, so id, fmv and varient are never null.
        id = intent.getStringExtra("id") ?: ""
        fmv = intent.getStringExtra("fmv") ?: ""
        varient = intent.getStringExtra("varient") ?: ""
        isView = intent.getBooleanExtra("isView", false)
        if (intent.hasExtra("classType")) {
            classType = intent.getStringExtra("classType") ?: ""
        }
        // classType must be read before setVisibility, because it picks which owner fields are
        // shown.
        setVisibility()
        setClicks()
        // The fixed lists are filled before any dialog can open, and before saved ids are turned
        // into tag names.
        addKeys()
        addTransmission()
        addVehicleCat()

        // Starts the load chain; each step's reply comes back through success, onFalse or failure
        // on this activity.
        AppController.getInstance()?.dataManager?.getFuelType(this, this)

        // View mode hides every way of changing a value; the back icon, hidden a few lines above,
        // is shown again here instead.
        if (isView) {
            findViewById<View>(R.id.imgDropdown).findViewById<ImageView>(R.id.imgDropdown).visibility =
                View.GONE
            findViewById<View>(R.id.imgDropdown_fuel).findViewById<ImageView>(R.id.imgDropdown_fuel).visibility =
                View.GONE
            findViewById<View>(R.id.imgDropdown_body).findViewById<ImageView>(R.id.imgDropdown_body).visibility =
                View.GONE
            findViewById<View>(R.id.imgDropdown_trans).findViewById<ImageView>(R.id.imgDropdown_trans).visibility =
                View.GONE
            findViewById<View>(R.id.imgDropdown_Vehicle_cat).findViewById<ImageView>(R.id.imgDropdown_Vehicle_cat).visibility =
                View.GONE
            findViewById<View>(R.id.btnDone).findViewById<Button>(R.id.btnDone).visibility =
                View.GONE
            findViewById<View>(R.id.btnCancel).findViewById<Button>(R.id.btnCancel).visibility =
                View.GONE
            findViewById<View>(R.id.backIcon).findViewById<ImageView>(R.id.backIcon).visibility =
                View.VISIBLE
            findViewById<View>(R.id.userInfoLay).findViewById<LinearLayout>(R.id.userInfoLay).setVisibility(
                View.GONE
            )
            findViewById<EditText>(R.id.editMileage).isEnabled = false
            findViewById<EditText>(R.id.editVin).isEnabled = false
            findViewById<EditText>(R.id.editRcExp).isEnabled = false
            findViewById<EditText>(R.id.editSeat).isEnabled = false
            findViewById<EditText>(R.id.editKmDriven).isEnabled = false

            findViewById<EditText>(R.id.editBody).isEnabled = false
            findViewById<EditText>(R.id.editTrans).isEnabled = false
            findViewById<EditText>(R.id.editKey).isEnabled = false
            findViewById<EditText>(R.id.editFuel).isEnabled = false

            // Clearing the compound drawables removes any drawable set on these disabled fields.
            findViewById<EditText>(R.id.editBody).setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                null,
                null
            )
            findViewById<EditText>(R.id.editTrans).setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                null,
                null
            )
            findViewById<EditText>(R.id.editKey).setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                null,
                null
            )
            findViewById<EditText>(R.id.editFuel).setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                null,
                null
            )

        } else {
            // In edit mode the dropdown icons are shown; they open the dialogs through onClick.
            findViewById<View>(R.id.imgDropdown).findViewById<ImageView>(R.id.imgDropdown).visibility =
                View.VISIBLE
            findViewById<View>(R.id.imgDropdown_fuel).findViewById<ImageView>(R.id.imgDropdown_fuel).visibility =
                View.VISIBLE
            findViewById<View>(R.id.imgDropdown_body).findViewById<ImageView>(R.id.imgDropdown_body).visibility =
                View.VISIBLE
            findViewById<View>(R.id.imgDropdown_trans).findViewById<ImageView>(R.id.imgDropdown_trans).visibility =
                View.VISIBLE
            findViewById<View>(R.id.imgDropdown_Vehicle_cat).findViewById<ImageView>(R.id.imgDropdown_Vehicle_cat).visibility =
                View.VISIBLE
        }


        // Done posts the current field values and id strings; the reply arrives in success as a
        // CommonSuccessBean.
        findViewById<View>(R.id.btnDone)
            .findViewById<Button>(R.id.btnDone).setOnClickListener({
                saveBasicInfo()
            })

        // Cancel closes the screen without sending anything.
        findViewById<View>(R.id.btnCancel)
            .findViewById<Button>(R.id.btnCancel).setOnClickListener({
                finish()
            })


    }

    /**
     * Gives the fuel, body, key, transmission and vehicle-category tag containers the same colours
     * and a listener, in which only the cross click does anything.
     */
    fun initTagView() {
        findViewById<TagContainerLayout>(R.id.tagView_Fuel).theme = -1
        findViewById<TagContainerLayout>(R.id.tagView_Fuel).tagBackgroundColor =
            resources.getColor(R.color.colorPrimary)
        findViewById<TagContainerLayout>(R.id.tagView_Fuel).backgroundColor =
            resources.getColor(R.color.white)
        findViewById<TagContainerLayout>(R.id.tagView_Fuel).tagTextColor =
            resources.getColor(R.color.white)
        findViewById<TagContainerLayout>(R.id.tagView_Fuel).borderColor =
            resources.getColor(R.color.white)
        findViewById<TagContainerLayout>(R.id.tagView_Fuel).crossColor =
            resources.getColor(R.color.white)
        // Taps, drags and long presses on a tag are ignored here; the cross click below is the
        // only way to drop a single choice.
        findViewById<TagContainerLayout>(R.id.tagView_Fuel).setOnTagClickListener(object :
            TagView.OnTagClickListener {
            override fun onTagClick(position: Int, text: String) {
            }

            override fun onSelectedTagDrag(position: Int, text: String) {
            }

            // Removing a tag also drops the id at the same position from fuelId, so the removed
            // entry is not sent on save. The other tag groups behave the same way.
            override fun onTagCrossClick(position: Int) {
                fuelId = removeIdAt(fuelId, position)
                findViewById<TagContainerLayout>(R.id.tagView_Fuel).removeTag(position);
            }

            override fun onTagLongClick(position: Int, text: String) {

            }
        })

        findViewById<TagContainerLayout>(R.id.tagView_Body).theme = -1
        findViewById<TagContainerLayout>(R.id.tagView_Body).tagBackgroundColor =
            resources.getColor(R.color.colorPrimary)
        findViewById<TagContainerLayout>(R.id.tagView_Body).backgroundColor =
            resources.getColor(R.color.white)
        findViewById<TagContainerLayout>(R.id.tagView_Body).tagTextColor =
            resources.getColor(R.color.white)
        findViewById<TagContainerLayout>(R.id.tagView_Body).borderColor =
            resources.getColor(R.color.white)
        findViewById<TagContainerLayout>(R.id.tagView_Body).crossColor =
            resources.getColor(R.color.white)
        findViewById<TagContainerLayout>(R.id.tagView_Body).setOnTagClickListener(object :
            TagView.OnTagClickListener {
            override fun onTagClick(position: Int, text: String) {
            }

            override fun onSelectedTagDrag(position: Int, text: String) {
            }

            override fun onTagCrossClick(position: Int) {
                bodyId = removeIdAt(bodyId, position)
                findViewById<TagContainerLayout>(R.id.tagView_Body).removeTag(position);
            }

            override fun onTagLongClick(position: Int, text: String) {

            }
        })

        findViewById<TagContainerLayout>(R.id.tagView_key).theme = -1
        findViewById<TagContainerLayout>(R.id.tagView_key).tagBackgroundColor =
            resources.getColor(R.color.colorPrimary)
        findViewById<TagContainerLayout>(R.id.tagView_key).backgroundColor =
            resources.getColor(R.color.white)
        findViewById<TagContainerLayout>(R.id.tagView_key).tagTextColor =
            resources.getColor(R.color.white)
        findViewById<TagContainerLayout>(R.id.tagView_key).borderColor =
            resources.getColor(R.color.white)
        findViewById<TagContainerLayout>(R.id.tagView_key).crossColor =
            resources.getColor(R.color.white)
        findViewById<TagContainerLayout>(R.id.tagView_key).setOnTagClickListener(object :
            TagView.OnTagClickListener {
            override fun onTagClick(position: Int, text: String) {
            }

            override fun onSelectedTagDrag(position: Int, text: String) {
            }

            override fun onTagCrossClick(position: Int) {
                keyId = removeIdAt(keyId, position)
                findViewById<TagContainerLayout>(R.id.tagView_key).removeTag(position);
            }

            override fun onTagLongClick(position: Int, text: String) {

            }
        })

        findViewById<TagContainerLayout>(R.id.tagView_trans).theme = -1
        findViewById<TagContainerLayout>(R.id.tagView_trans).tagBackgroundColor =
            resources.getColor(R.color.colorPrimary)
        findViewById<TagContainerLayout>(R.id.tagView_trans).backgroundColor =
            resources.getColor(R.color.white)
        findViewById<TagContainerLayout>(R.id.tagView_trans).tagTextColor =
            resources.getColor(R.color.white)
        findViewById<TagContainerLayout>(R.id.tagView_trans).borderColor =
            resources.getColor(R.color.white)
        findViewById<TagContainerLayout>(R.id.tagView_trans).crossColor =
            resources.getColor(R.color.white)
        findViewById<TagContainerLayout>(R.id.tagView_trans).setOnTagClickListener(object :
            TagView.OnTagClickListener {
            override fun onTagClick(position: Int, text: String) {
            }

            override fun onSelectedTagDrag(position: Int, text: String) {
            }

            override fun onTagCrossClick(position: Int) {
                transId = removeIdAt(transId, position)
                findViewById<TagContainerLayout>(R.id.tagView_trans).removeTag(position);
            }

            override fun onTagLongClick(position: Int, text: String) {

            }
        })


        findViewById<TagContainerLayout>(R.id.tagView_Vehicle_cat).theme = -1
        findViewById<TagContainerLayout>(R.id.tagView_Vehicle_cat).tagBackgroundColor =
            resources.getColor(R.color.colorPrimary)
        findViewById<TagContainerLayout>(R.id.tagView_Vehicle_cat).backgroundColor =
            resources.getColor(R.color.white)
        findViewById<TagContainerLayout>(R.id.tagView_Vehicle_cat).tagTextColor =
            resources.getColor(R.color.white)
        findViewById<TagContainerLayout>(R.id.tagView_Vehicle_cat).borderColor =
            resources.getColor(R.color.white)
        findViewById<TagContainerLayout>(R.id.tagView_Vehicle_cat).crossColor =
            resources.getColor(R.color.white)
        findViewById<TagContainerLayout>(R.id.tagView_Vehicle_cat).setOnTagClickListener(object :
            TagView.OnTagClickListener {
            override fun onTagClick(position: Int, text: String) {
            }

            override fun onSelectedTagDrag(position: Int, text: String) {
            }

            override fun onTagCrossClick(position: Int) {
                vehicleCatId = removeIdAt(vehicleCatId, position)
                findViewById<TagContainerLayout>(R.id.tagView_Vehicle_cat).removeTag(position);
            }

            override fun onTagLongClick(position: Int, text: String) {

            }
        })


    }


    /**
     * The dealer-code pair is hidden in both branches. The owner name, address, contact and postal
     * fields are hidden for "buyCar" and shown for any other classType, including the empty
     * default.
     */
    fun setVisibility() {
        if (classType.equals("buyCar")) {
            findViewById<TextView>(R.id.textUniqueCode).visibility = View.GONE
            findViewById<EditText>(R.id.editDealerCode).visibility = View.GONE
            findViewById<TextView>(R.id.textFirstName).visibility = View.GONE
            findViewById<EditText>(R.id.editFname).visibility = View.GONE
            findViewById<TextView>(R.id.textLastName).visibility = View.GONE
            findViewById<EditText>(R.id.editLName).visibility = View.GONE
            findViewById<TextView>(R.id.textState).visibility = View.GONE
            findViewById<EditText>(R.id.editState).visibility = View.GONE
            findViewById<TextView>(R.id.textCity).visibility = View.GONE
            findViewById<EditText>(R.id.editCity).visibility = View.GONE
            findViewById<TextView>(R.id.textPostalIndex).visibility = View.GONE
            findViewById<EditText>(R.id.editPostal).visibility = View.GONE
            findViewById<TextView>(R.id.textEmail).visibility = View.GONE
            findViewById<EditText>(R.id.editEmail).visibility = View.GONE
            findViewById<TextView>(R.id.textPhone).visibility = View.GONE
            findViewById<EditText>(R.id.editPhone).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.textUniqueCode).visibility = View.GONE
            findViewById<EditText>(R.id.editDealerCode).visibility = View.GONE
            findViewById<TextView>(R.id.textFirstName).visibility = View.VISIBLE
            findViewById<EditText>(R.id.editFname).visibility = View.VISIBLE
            findViewById<TextView>(R.id.textLastName).visibility = View.VISIBLE
            findViewById<EditText>(R.id.editLName).visibility = View.VISIBLE
            findViewById<TextView>(R.id.textState).visibility = View.VISIBLE
            findViewById<EditText>(R.id.editState).visibility = View.VISIBLE
            findViewById<TextView>(R.id.textCity).visibility = View.VISIBLE
            findViewById<EditText>(R.id.editCity).visibility = View.VISIBLE
            findViewById<TextView>(R.id.textPostalIndex).visibility = View.VISIBLE
            findViewById<EditText>(R.id.editPostal).visibility = View.VISIBLE
            findViewById<TextView>(R.id.textEmail).visibility = View.VISIBLE
            findViewById<EditText>(R.id.editEmail).visibility = View.VISIBLE
            findViewById<TextView>(R.id.textPhone).visibility = View.VISIBLE
            findViewById<EditText>(R.id.editPhone).visibility = View.VISIBLE
        }
    }

    /**
     * Cleared first so a repeat call does not add the two entries again; ids "1" and "2" are what
     * saved keysKeyless values are matched against.
     */
    fun addKeys() {
        keyList.clear()
        keyList.add(CommonValBean("1", "Key"));
        keyList.add(CommonValBean("2", "Keyless"));
    }

    /**
     * Titles "1" to "3" are the transmission ids; namesOf matches saved transmissiontype values
     * against them.
     */
    fun addTransmission() {
        transmissionList.clear()
        transmissionList.add(CommonValBean("1", "AMT"))
        transmissionList.add(CommonValBean("2", "Automatic"))
        transmissionList.add(CommonValBean("3", "Mannual"))
    }

    /**
     * Titles "1" to "3" are matched against the saved vehicle_category ids in showBasicData.
     */
    fun addVehicleCat() {
        vehiclecatList.clear()
        vehiclecatList.add(CommonValBean("1", "Private Vehicle"))
        vehiclecatList.add(CommonValBean("2", "Commercial Vehicle"))
        vehiclecatList.add(CommonValBean("3", "Scrap Vehicle"))
    }

    /**
     * Text fields are sent as typed and choices as their comma-joined id strings; the charge and
     * vehicle-spec fields are always sent empty from this screen.
     */
    fun saveBasicInfo() {
        var bean = BasicInfoReqBean();
        bean.car_id = id;
        bean.mileage = findViewById<EditText>(R.id.editMileage).text.toString()
        bean.vin = findViewById<EditText>(R.id.editVin).text.toString()
        bean.Keys_Keyless = keyId.toString()
        bean.car_fuel_type_id = fuelId.toString();
        bean.logistics_charges = ""
        bean.parking_charges = ""
        bean.document_charges = ""
        bean.stock_charges = ""
        // Sent in whatever form the field holds.
        bean.registration_expiry_date = findViewById<EditText>(R.id.editRcExp).text.toString()
        bean.KM_driven = findViewById<EditText>(R.id.editKmDriven).text.toString()
        bean.vehicle_information = ""
        bean.engine_displacement = ""
        bean.max_torque = ""
        bean.boot_space = ""
        bean.fuel_tank_capacity = ""
        bean.body_type = bodyId.toString()
        bean.transmissiontype = transId.toString()
        bean.vehiclecategory = vehicleCatId.toString()

        // The reply is handled by the CommonSuccessBean branch of success.
        AppController.getInstance()?.dataManager?.insertBasicInformationInspection(bean, this, this)
    }


    // Fuel types load first, then body styles, then the saved inspection details.
    override fun <T : Any?> success(t: T) {
        // Fills the variant and value from the intent extras and the owner fields from the first
        // entry of details, so details needs at least one entry when status is "success".
        if (t is DealerDetailBean) {
            var bean: DealerDetailBean = t
            if (bean.status.equals("success")) {
                findViewById<EditText>(R.id.editVariant).setText(varient)
                findViewById<EditText>(R.id.editOkshanVal).setText(fmv)
                findViewById<EditText>(R.id.editFname).setText(bean.details[0].firstName)
                findViewById<EditText>(R.id.editLName).setText(bean.details[0].lastName)
                findViewById<EditText>(R.id.editState).setText(bean.details[0].stateName)
                findViewById<EditText>(R.id.editCity).setText(bean.details[0].cityName)
                findViewById<EditText>(R.id.editEmail).setText(bean.details[0].emailId)
                findViewById<EditText>(R.id.editPhone).setText(bean.details[0].mobileNo)
                findViewById<EditText>(R.id.editPostal).setText(bean.details[0].pinCode)
            } else {
                Util.showMsgOnUI(bean.reason, this@BasicInfo)
            }
        } else if (t is CommonSuccessBean) {
            var bean: CommonSuccessBean = t
            // Status checks compare with "success" exactly, including case.
            if (bean.status.equals("success")) {
                // A saved record closes the screen; a refusal shows the server message and keeps
                // the form open.
                Util.showToast("Your Information Submitted Successfully.", this@BasicInfo)
                finish()
            } else {
                Util.showMsgOnUI(bean.message, this@BasicInfo)
            }
        } else if (t is FuelTypeBean) {
            var bean: FuelTypeBean = t
            if (bean.status.equals("success")) {
                // The list is replaced rather than appended, and body styles are requested only
                // after fuel types succeed; a refused fuel reply shows its reason and stops the
                // chain there.
                fuelList.clear()
                fuelList.addAll(bean.list1)
                AppController.getInstance()?.dataManager?.getBodyStyle(this, this)
            } else {
                Util.showMsgOnUI(bean.reason, this@BasicInfo)
            }
        } else if (t is BodyTypeBean) {
            var bean: BodyTypeBean = t
            // After body styles load, both option lists are ready, so the saved details can be
            // turned into tag names.
            if (bean.status.equals("success")) {
                bodyList.clear()
                bodyList.addAll(bean.list)
                getDealerDetail()
            } else {
                Util.showMsgOnUI(bean.reason, this@BasicInfo)
            }
        } else if (t is InspecDetailBean) {
            var bean: InspecDetailBean = t
            if (bean.status.equals("success")) {
                // Only the first entry is shown; an empty basicList leaves the form as it is.
                addbasicList(bean.basicList)
                if (mbasicList.size > 0) {
                    showBasicData(mbasicList.get(0))
                }
            } else {
                Util.showToast("Error Fetching Saved Inspection Data", this@BasicInfo)
            }
        }
    }


    /**
     * Fills chkb_arrayList from the list named by keyType; key and transmission titles are parsed
     * as ints, so "1" becomes id 1.
     */
    fun takeValuesFromApi() {
        if (keyType == "fuel") {
            for (i in 0..fuelList.size - 1) {
                var item = SearchListItem(fuelList.get(i).name, fuelList.get(i).id)
                chkb_arrayList?.add(item)
            }
        } else if (keyType == "body") {
            for (i in 0..bodyList.size - 1) {
                var item = SearchListItem(bodyList.get(i).name, bodyList.get(i).id)
                chkb_arrayList?.add(item)
            }

        } else if (keyType == "key") {
            for (i in 0..keyList.size - 1) {
                var item =
                    SearchListItem(keyList.get(i).value, keyList.get(i).title.toInt())
                chkb_arrayList?.add(item)
            }
        } else if (keyType == "trans") {
            for (i in 0..transmissionList.size - 1) {
                var item = SearchListItem(
                    transmissionList.get(i).value,
                    transmissionList.get(i).title.toInt()
                )
                chkb_arrayList?.add(item)
            }
        }
    }


    /**
     * A refused BodyTypeBean still moves on to the saved details, so the form loads even without
     * body styles; any other refused type does nothing here.
     */
    override fun <T : Any?> onFalse(t: T) {
        if (t is BodyTypeBean) {
            getDealerDetail()
        }
    }

    override fun failure(t: Throwable) {
        // A failed option list request falls through to loading the inspection details, so the
        // form still fills from saved data when the option lists did not load. Later failures
        // show a message instead.
        if (!detailsRequested) {
            getDealerDetail()
        } else {
            Util.showMsgOnUI("Something went wrong. Please try again.", this@BasicInfo)
        }
    }


    /**
     * The flag is set before the request, so if the details request itself fails, failure shows a
     * message instead of asking again.
     */
    fun getDealerDetail() {
        detailsRequested = true
        AppController.getInstance()?.dataManager?.getInspectionDetails(id, this, this)
    }

    /**
     * Replaces rather than appends, so a repeat details reply does not pile up entries.
     */
    fun addbasicList(basicList: ArrayList<BasicList>) {
        mbasicList.clear()
        mbasicList.addAll(basicList)
    }

    /** The values in [list] of the comma-joined ids (titles) in [saved], in the order of the ids. */
    private fun namesOf(saved: String, list: ArrayList<CommonValBean>): ArrayList<String> {
        val names = ArrayList<String>()
        // Ids not found in the list are skipped and repeated ids give repeated names; for example,
        // "2,1" against keyList gives Keyless then Key.
        for (item in saved.split(",")) {
            for (bean in list) {
                if (bean.title == item) names.add(bean.value)
            }
        }
        return names
    }

    /**
     * Drops the id at the tag's position and rejoins the rest; for example, "3,5,7" at position 1
     * becomes "3,7". A position outside the parts leaves the ids as they were.
     */
    private fun removeIdAt(ids: String, position: Int): String {
        val parts = ids.split(",").toMutableList()
        if (position in parts.indices) parts.removeAt(position)
        return parts.joinToString(",")
    }


    /**
     * Checks the fields in a fixed order and returns false at the first one for which
     * Util.checkEmpty returns true; it returns true only when all seven pass.
     */
    private fun checkLoginValidation(): Boolean {
        if (Util.checkEmpty(findViewById<EditText>(R.id.editMileage), "Mileage", this)) {
            return false
        } else if (Util.checkEmpty(findViewById<EditText>(R.id.editRcExp), "RC Expiry date", this)) {
            return false
        } else if (Util.checkEmpty(findViewById<EditText>(R.id.editKey), "Keys", this)) {
            return false
        } else if (Util.checkEmpty(findViewById<EditText>(R.id.editFuel), "Fuel type", this)) {
            return false
        } else if (Util.checkEmpty(findViewById<EditText>(R.id.editKmDriven), "Km Driven", this)) {
            return false
        } else if (Util.checkEmpty(findViewById<EditText>(R.id.editBody), "Body Type", this)) {
            return false
        } else if (Util.checkEmpty(findViewById<EditText>(R.id.editTrans), "Transmission Type", this)) {
            return false
        } else {
            return true
        }
    }

    /**
     * Builds the choice list for type, opens a checkbox dialog and, on confirm, replaces that
     * type's id string and tags with the new selection.
     */
    private fun showSearchDialog(
        dialogTitle: String,
        dialogSearchName: String,
        type: String
    ) {
        val list = ArrayList<SearchListItem>()

        // Fuel and body items use the ids from the loaded lists; the fixed lists parse their
        // string titles into ints. An unknown type gives an empty dialog.
        if (type.equals("fuel")) {
            for (i in 0..fuelList.size - 1) {
                list.add(SearchListItem(fuelList.get(i).name, fuelList.get(i).id))
            }
        } else if (type.equals("body")) {
            for (i in 0..bodyList.size - 1) {
                list.add(SearchListItem(bodyList.get(i).name, bodyList.get(i).id))
            }
        } else if (type.equals("key")) {
            for (i in 0..keyList.size - 1) {
                list.add(
                    SearchListItem(
                        keyList.get(i).value,
                        keyList.get(i).title.toInt()
                    )
                )
            }
        } else if (type.equals("trans")) {
            for (i in 0..transmissionList.size - 1) {
                list.add(
                    SearchListItem(
                        transmissionList.get(i).value,
                        transmissionList.get(i).title.toInt()
                    )
                )
            }
        } else if (type.equals("vehicle_cat")) {
            for (i in 0..vehiclecatList.size - 1) {
                list.add(
                    SearchListItem(
                        vehiclecatList.get(i).value,
                        vehiclecatList.get(i).title.toInt()
                    )
                )
            }
        }


        val searchableDialog =
            CheckBoxSearchDialog(
                this,
                list,
                dialogTitle,
                dialogSearchName
            )
        // The dialog is shown only while the activity is not finishing; the confirm listener is
        // attached after show.
        if (!isFinishing) searchableDialog.show()
        searchableDialog.setOnCrossImageClicked(OnCrossImageClicked { arrayList ->
            Log.d("arraySize", "" + arrayList.size)
            // An empty selection shows the please-select message and leaves the current ids and
            // tags unchanged.
            if (arrayList.size != 0) {
                chkBox_selectedListArray.clear()
                chkBox_selectedID.clear()
                // Labels and ids are added at the same index. For example, picking Key and Keyless
                // gives ids "1","2", so searchListItem becomes "1,2" and the key tags read Key,
                // Keyless.
                for (i in 0 until arrayList.size) {
                    val title = arrayList[i].title
                    val id = arrayList[i].id.toString()

                    chkBox_selectedListArray.add(title)
                    chkBox_selectedID.add(id)
                }
                searchListItem = chkBox_selectedID.joinToString(",")
                // The new selection replaces the previous ids and tags for that type instead of
                // adding to them.
                if (type.equals("fuel")) {
                    fuelId = searchListItem
                    findViewById<TagContainerLayout>(R.id.tagView_Fuel).setTags(
                        chkBox_selectedListArray
                    )
                    chkBox_selectedListArray.clear()
                } else if (type.equals("body")) {
                    bodyId = searchListItem
                    findViewById<TagContainerLayout>(R.id.tagView_Body).setTags(
                        chkBox_selectedListArray
                    )
                    chkBox_selectedListArray.clear()
                } else if (type.equals("key")) {
                    keyId = searchListItem
                    findViewById<TagContainerLayout>(R.id.tagView_key).setTags(
                        chkBox_selectedListArray
                    )
                    chkBox_selectedListArray.clear()
                } else if (type.equals("trans")) {
                    transId = searchListItem
                    findViewById<TagContainerLayout>(R.id.tagView_trans).setTags(
                        chkBox_selectedListArray
                    )
                    chkBox_selectedListArray.clear()
                } else if (type.equals("vehicle_cat")) {
                    vehicleCatId = searchListItem
                    findViewById<TagContainerLayout>(R.id.tagView_Vehicle_cat).setTags(
                        chkBox_selectedListArray
                    )
                    chkBox_selectedListArray.clear()
                }
            } else {
                Util.showMsgOnUI(getString(R.string.please_select), this@BasicInfo)
            }

            // The dialog closes after both an empty and a non-empty confirm.
            searchableDialog.dismiss()
        })

    }


    /**
     * Each dropdown sets keyType and opens its dialog; the vehicle-category dropdown opens its
     * dialog without changing keyType.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.imgDropdown -> {
                keyType = "key"
                showSearchDialog(
                    "Select Key",
                    "Search Key", "key"
                )
            }
            R.id.imgDropdown_body -> {
                keyType = "body"
                showSearchDialog(
                    "Select Body",
                    "Search Body", "body"
                )
            }

            R.id.imgDropdown_fuel -> {
                keyType = "fuel"
                showSearchDialog(
                    "Select Fuel",
                    "Search Fuel", "fuel"
                )
            }

            R.id.imgDropdown_trans -> {
                keyType = "trans"
                showSearchDialog(
                    "Select Transmission",
                    "Search Transmission", "trans"
                )
            }
            R.id.imgDropdown_Vehicle_cat -> {

                showSearchDialog(
                    "Select Vehicle Category",
                    "Search Vehicle Category", "vehicle_cat"
                )
            }

            // Tapping the RC expiry field passes it to Util.selectDate.
            R.id.editRcExp -> {
                Util.selectDate(findViewById(R.id.editRcExp), this, "")
            }
        }
    }

    /**
     * Routes the five dropdown icons and the RC expiry field to onClick; the views must exist, so
     * this runs after setContentView.
     */
    fun setClicks() {
        findViewById<ImageView>(R.id.imgDropdown).setOnClickListener(this)
        findViewById<ImageView>(R.id.imgDropdown_body).setOnClickListener(this)
        findViewById<ImageView>(R.id.imgDropdown_fuel).setOnClickListener(this)
        findViewById<ImageView>(R.id.imgDropdown_trans).setOnClickListener(this)
        findViewById<ImageView>(R.id.imgDropdown_Vehicle_cat).setOnClickListener(this)
        findViewById<EditText>(R.id.editRcExp).setOnClickListener(this)
    }

    /**
     * Copies one saved entry into the text fields and id strings, then rebuilds each tag group by
     * matching the saved ids against the loaded or fixed lists.
     */
    fun showBasicData(data: BasicList) {
        findViewById<EditText>(R.id.editDealerCode).setText(data.uid)
        // Each id field is replaced only when the saved value is non-empty, so an untouched
        // dropdown resends the loaded ids. Empty entries are dropped from keys: "1," becomes "1"
        // and "1,2" stays "1,2".
        if (!data.keysKeyless.isNullOrEmpty()) {
            keyId = data.keysKeyless.split(",").filter { it.isNotEmpty() }.joinToString(",")
        }
        // Saved fuel, body, transmission and category ids are kept as stored, without the
        // empty-entry filtering used for keys.
        if (!data.carFuelTypeId.isNullOrEmpty()) {

            fuelId = data.carFuelTypeId
        }
        if (!data.bodyType.isNullOrEmpty()) {
            bodyId = data.bodyType
        }
        if (!data.transmissiontype.isNullOrEmpty()) {
            transId = data.transmissiontype
        }
        if (!data.vehicle_category.isNullOrEmpty()) {
            vehicleCatId = data.vehicle_category
        }
        // The make, model, address and registration year fields are filled only here, from the
        // saved entry.
        findViewById<EditText>(R.id.editMake).setText(data.carBrandName)
        findViewById<EditText>(R.id.editModel).setText(data.carModelName)
        findViewById<EditText>(R.id.editFname).setText(data.firstName)
        findViewById<EditText>(R.id.editLName).setText(data.lastName)
        findViewById<EditText>(R.id.editAddress).setText(data.address)
        findViewById<EditText>(R.id.editState).setText(data.stateName)
        findViewById<EditText>(R.id.editCity).setText(data.cityName)
        findViewById<EditText>(R.id.editEmail).setText(data.emailId)
        findViewById<EditText>(R.id.editRegYear).setText(data.registrationDate)
        // The market value field is set only when a value is saved; the value is passed through
        // Util.stringParserCommafy and prefixed with a fixed symbol.
        if (!data.fareMarketValue.isNullOrEmpty()) {
            findViewById<EditText>(R.id.editOkshanVal).setText(
                "\u20B9" + Util.stringParserCommafy(
                    data?.fareMarketValue
                )
            )
        }
        findViewById<EditText>(R.id.editVariant).setText(data.carVariantsName)

        // RTO is set only when present, so an empty saved value leaves the field as it was.
        if (!data.rto.isNullOrEmpty()) {
            findViewById<EditText>(R.id.editRto).setText(data.rto)
        }

        findViewById<EditText>(R.id.editRcExp).setText(data.registrationExpiryDate)
        findViewById<EditText>(R.id.editPhone).setText(data.mobileNo)
        findViewById<EditText>(R.id.editPostal).setText(data.pinCode.toString())
        findViewById<EditText>(R.id.editMileage).setText(data.mileage.toString())
        findViewById<EditText>(R.id.editVin).setText(data.vin)

        if (!data.keysKeyless.isNullOrEmpty()) {
            // The saved value is split on commas and each id is looked up in keyList, so "1,2"
            // shows both Key and Keyless in that order.
            val keyNames = namesOf(data.keysKeyless, keyList)
            if (keyNames.size > 0) {
                findViewById<TagContainerLayout>(R.id.tagView_key).setTags(keyNames)
            }
        }

        // Each saved fuel id is matched against fuelList ids as text; for example, with "3,5" and
        // only id 3 in the list, one tag is shown. If fuelList did not load, no fuel tags appear.
        if (!data.carFuelTypeId.isNullOrEmpty()) {
            val items = data.carFuelTypeId.split(",")
            val size = items.size
            var index2: Int = 0
            FuelListArray.clear()
            for (index in items.indices) {
                for (i in 0 until fuelList.size) {
                    if (items[index].equals(fuelList.get(i).id.toString())) {
                        val name = fuelList.get(i).name
                        FuelListArray.add(name)

                    }
                }
                // index2 counts the saved ids, so setTags runs once, after the last id has been
                // matched.
                index2 += 1
                if (size == index2) {
                    findViewById<TagContainerLayout>(R.id.tagView_Fuel).setTags(FuelListArray)
                }
            }
        }

        // The fuel loop above does not touch this field, so the order here has no effect.
        findViewById<EditText>(R.id.editKmDriven).setText(data.kMDriven)

        // The saved bodyType is split on commas and each id is looked up in bodyList, so "1,3"
        // shows both names in that order.
        val bodyNames = ArrayList<String>()
        // A null bodyType is treated as an empty string, which matches no id, so no body tags are
        // set.
        for (item in (data.bodyType ?: "").split(",")) {
            for (i in 0 until bodyList.size) {
                if (bodyList.get(i).id.toString().equals(item)) {
                    bodyNames.add(bodyList.get(i).name)
                }
            }
        }
        if (bodyNames.size > 0) {
            findViewById<TagContainerLayout>(R.id.tagView_Body).setTags(bodyNames)
        }

        // The saved transmissiontype is split on commas and each id is matched against the fixed
        // titles, so "1,2" shows both tags in that order.
        val transNames = namesOf(data.transmissiontype ?: "", transmissionList)
        if (transNames.size > 0) {
            findViewById<TagContainerLayout>(R.id.tagView_trans).setTags(transNames)
        }

        // Saved category ids are matched against the fixed titles; for example, "2" shows
        // Commercial Vehicle. setTags runs once, after the last id, as in the fuel loop.
        if (!data.vehicle_category.isNullOrEmpty()) {
            val items = data.vehicle_category.split(",")
            val size = items.size
            var index2: Int = 0
            vehicleCatListArray.clear()
            for (index in items.indices) {
                for (i in 0 until vehiclecatList.size) {
                    if (items[index].equals(vehiclecatList.get(i).title.toString())) {
                        val name = vehiclecatList.get(i).value
                        vehicleCatListArray.add(name)

                    }
                }
                index2 += 1
                if (size == index2) {
                    findViewById<TagContainerLayout>(R.id.tagView_Vehicle_cat).setTags(
                        vehicleCatListArray
                    )
                }
            }
        }

    }

}
