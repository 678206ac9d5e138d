/*
 * Lets a signed-in user list a car for sale by filling a form and sending it as one upload
 * request. The form holds registration, mileage, year, state, brand, model, variant, price, sale
 * type and up to four photos. Tapping a lookup field asks the app's data manager for a list, with
 * this fragment as the ResponseCallback; success() stores the list and opens a searchable picker,
 * and a choice there sets the matching id and clears dependent fields. Photos come in through
 * setImg, which shrinks each one to a cached JPEG and records its slot. onResume reads the profile
 * type and status from shared preferences to enable or disable the form, and the submit tap
 * repeats that check, validates, and calls uploadCar.
 */
package com.app.impl5.carauction.view.fragment

import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.NumberPicker
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView

import com.app.impl5.carauction.AppController
import com.app.impl5.carauction.R
import com.app.impl5.carauction.data.helper.Util
import com.app.impl5.carauction.data.model.CommonSuccessBean
import com.app.impl5.carauction.data.model.allBrandModel.AllBrandBean
import com.app.impl5.carauction.data.model.allBrandModel.BrandData
import com.app.impl5.carauction.data.model.modelsModel.AllModelBean
import com.app.impl5.carauction.data.model.modelsModel.ModelData
import com.app.impl5.carauction.data.model.requestModels.UploadCarReqBean
import com.app.impl5.carauction.data.model.stateModel.StateBean
import com.app.impl5.carauction.data.model.stateModel.StateData
import com.app.impl5.carauction.data.model.varientModel.VarientBean
import com.app.impl5.carauction.data.model.varientModel.VarientData
import com.app.impl5.carauction.data.view_interface.GetPicType
import com.app.impl5.carauction.search_dialog.OnSearchItemSelected
import com.app.impl5.carauction.search_dialog.SearchListItem
import com.app.impl5.carauction.search_dialog.SearchableDialog
import com.app.impl5.carauction.view.activity.MainActivity
import com.app.impl5.carauction.view.activity.NewMyCars
import com.app.impl5.carauction.view.activity.carInspection.CarInspection
import com.app.koiapp.view_interface.ResponseCallback

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.OutputStream
import java.util.Calendar

/**
 * Receives taps from every view wired in setClicks through onClick, and receives data-manager
 * results through success().
 */
class SellCar : BaseFragment(), ResponseCallback,
    View.OnClickListener {

    /**
     * Casts the host activity on each access, so it throws if the fragment is detached or hosted
     * by something other than MainActivity; it is used for setPicType and for cacheDir.
     */
    private val context: MainActivity get() = requireActivity() as MainActivity

    var getPicType: GetPicType? = null
        private set
    /**
     * Cached by onResume from shared preferences and read again by the submit branch of onClick;
     * the strings "-1", "0", "1" and "2" select different behaviour there.
     */
    var profileType: String = ""
    /**
     * Only a value of 1 lets the profile-type rules in onResume and onClick enable the form or
     * allow submission.
     */
    var profileStatus = 0
    lateinit var selectedImage: Uri
    private val LEGACY_EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE = 456
    private val LEGACY_WRITE_PERMISSIONS = arrayOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
    private val PERMISSION_ALL = 1
    private val PERMISSIONS = arrayOf(android.Manifest.permission.CAMERA)
    var imageFilePath: String = ""
    var fileUri: Uri? = null
    /**
     * Ids come from the searchable picker, and 0 means nothing has been chosen yet; uploadCar
     * sends them with toString(), so an unchosen id goes out as "0".
     */
    var stateId = 0;var brandId = 0
    var modelId = 0
    var varientId = 0

    /**
     * Each slot starts as File("") and is replaced by setImg's compressed copy; makeEMpty resets
     * all seven, but uploadCar only attaches pic1 to pic4.
     */
    var pic1 = File("")
    var pic2 = File("")
    var pic3 = File("")
    var pic4 = File("")
    var pic5 = File("")
    var pic6 = File("")
    var pic7 = File("")
    /**
     * Set to the slot name whenever a photo slot is tapped.
     */
    var type = ""
    /**
     * Each lookup list holds only the latest server response; showSearchDialog builds picker items
     * from it, and checkLoginValidation treats a non-empty model or variant list as making that
     * field required.
     */
    var stateList: ArrayList<StateData> = ArrayList()
    var brandList: ArrayList<BrandData> = ArrayList()
    var modelList: ArrayList<ModelData> = ArrayList()
    var varientList: ArrayList<VarientData> = ArrayList()
    /**
     * Default "2" is the value the checkAuction radio button sets, and checkFps sets "1";
     * uploadCar sends it as the request's type.
     */
    var saleBy: String = "2"

    /**
     * Holds one entry per filled photo slot name, such as "pic1"; validation needs at least two
     * entries.
     */
    var checkImgList: ArrayList<String> = arrayListOf()
    private var alertDialog: AlertDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Cleared on each view creation so that slots filled on an earlier view of this fragment
        // no longer count toward the two-photo rule.
        checkImgList.clear()
        return inflater.inflate(R.layout.activity_sell_car, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title, hidden icons and all listeners are set only when isVisible reports true; when
        // it is false here, setClicks is skipped and no form view gets a listener.
        if (isVisible) {
            requireView().findViewById<TextView>(R.id.actionBarText).text = "Sell Car"
            requireView().findViewById<ImageView>(R.id.backIcon).visibility = View.INVISIBLE
            requireView().findViewById<ImageView>(R.id.notifyIcon).visibility = View.INVISIBLE
            setClicks()
        }
    }


    /**
     * Dispatches on the runtime type of the result. CommonSuccessBean is the upload reply, and the
     * four list beans each refill their list and open the matching picker. Any status other than
     * "success" shows the server's message or reason as a toast.
     */
    override fun <T> success(t: T) {
        if (t is CommonSuccessBean) {
            var singleBean: CommonSuccessBean = t
            if (singleBean.status == "success") {
                // The form is cleared before the car list opens, so coming back to this screen
                // shows an empty form.
                makeEMpty()
                val i = Intent(requireActivity(), NewMyCars::class.java)
                i.putExtra("title", "My Cars")
                startActivity(i)
                Util.showToast("Car Uploaded Successfully", requireActivity())

            } else {
                val error = singleBean.message
                Util.showToast(error, requireActivity())
            }
        } else if (t is StateBean) {
            var allStateBean: StateBean = t
            if (allStateBean.status.equals("success")) {
                // Clear-then-add makes the list mirror the latest response rather than grow on
                // each tap.
                stateList.clear()
                stateList.addAll(allStateBean.list)
                showSearchDialog("Select State", "Search State", "state")
            } else {
                val error = allStateBean.reason
                Util.showToast(error, requireActivity())
            }

        } else if (t is AllBrandBean) {
            var brandBean: AllBrandBean = t
            if (brandBean.status.equals("success")) {
                brandList.clear()
                brandList.addAll(brandBean.list)
                showSearchDialog("Select Brand", "Search Brand", "brand")
            } else {
                val error = brandBean.reason
                Util.showToast(error, requireActivity())
            }
        } else if (t is AllModelBean) {
            var modelBean: AllModelBean = t
            if (modelBean.status.equals("success")) {
                modelList.clear()
                modelList.addAll(modelBean.list)
                showSearchDialog("Select Model", "Search Model", "model")
            } else {
                val error = modelBean.reason
                Util.showToast(error, requireActivity())
            }
        } else if (t is VarientBean) {
            var varientBean: VarientBean = t
            if (varientBean.status.equals("success")) {
                varientList.clear()
                varientList.addAll(varientBean.list)
                showSearchDialog("Select Varient", "Search Varient", "varient")
            } else {
                val error = varientBean.reason
                Util.showToast(error, requireActivity())
            }
        }
    }

    override fun <T> onFalse(t: T) {

    }

    override fun failure(t: Throwable) {
    }

    /**
     * Routes all taps registered in setClicks by view id; an id without a branch does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnSubmitCar -> {
                // Repeats the onResume profile rules using the cached profileType and
                // profileStatus. Only types "0" and "2" with status 1 reach validation and upload.
                if (profileType.equals("-1")) {
                    isEnable(false)
                    Util.showMsgOnUI(
                        "You are not authorised for this feature. Complete your registration.",
                        requireActivity()
                    )
                } else if (profileStatus == 1) {
                    if (profileType.equals("0")) {
                        // uploadCar performs no checks of its own, so validation must pass first.
                        if (checkLoginValidation()) {
                            uploadCar()
                        }
                    } else if (profileType.equals("1") || profileType.equals("-1")) {
                        Util.showMsgOnUI(
                            "You are not authorised for this feature.",
                            requireActivity()
                        )

                    } else if (profileType.equals("2")) {
                        if (checkLoginValidation()) {
                            uploadCar()
                        }
                    }
                } else {
                    isEnable(false)
                    Util.showMsgOnUI(
                        "Your profile is under approval",
                        requireActivity()
                    )
                }

            }

            R.id.btnInspection ->
                startActivity(Intent(requireActivity(), CarInspection::class.java))

            R.id.regDate -> {
                selectYear(requireView().findViewById(R.id.regDate))
            }

            R.id.stateSell -> {
                // The list is fetched again on every tap; the picker opens only when success()
                // receives a StateBean.
                AppController.getInstance()?.dataManager?.allStates(this, requireActivity())
            }

            R.id.editBrand -> {
                AppController.getInstance()?.dataManager?.allBrands(this, requireActivity())
            }
            R.id.editModel -> {
                val selectedBrand = requireView().findViewById<EditText>(R.id.editBrand)
                // Models are fetched only once a brand text is present; the brand's picker id is
                // sent as a string, so a brand with id 7 calls allModels("7").
                if (selectedBrand.text.toString().isNotEmpty()) {
                    AppController.getInstance()?.dataManager?.allModels(
                        brandId.toString(),
                        this,
                        requireActivity()
                    )
                } else {
                    Util.showToast("Select Brand", requireActivity())
                }

            }
            R.id.editVariants -> {
                val selectedModel = requireView().findViewById<EditText>(R.id.editModel)
                // Variants need a chosen model; modelId is sent the same way brandId is for
                // models.
                if (selectedModel.text.toString().isNotEmpty()) {
                    AppController.getInstance()?.dataManager?.getModelVariant(
                        modelId.toString(), this, requireActivity()
                    )
                } else {
                    Util.showToast("Select Model", requireActivity())
                }
            }

            R.id.img1 -> {
                // The slot name is stored here and also handed to MainActivity before any chooser
                // opens. The legacy write permission is checked first, then the camera permission;
                // the image chooser opens only when both needs are met, and otherwise a request is
                // made instead.
                type = "pic1"
                context.setPicType("pic1")
                if (isLegacyExternalStoragePermissionRequired()) {
                    requestLegacyWriteExternalStoragePermission()
                } else {
                    if (hasPermissions(requireActivity(), *PERMISSIONS)) {
                        Util.showImageAlertDialog(requireActivity())
                    } else {
                        requestPermissionsSafely(PERMISSIONS, PERMISSION_ALL)
                    }
                }
            }
            R.id.img2 -> {
                type = "pic2"
                context.setPicType("pic2")
                if (isLegacyExternalStoragePermissionRequired()) {
                    requestLegacyWriteExternalStoragePermission()
                } else {
                    if (hasPermissions(requireActivity(), *PERMISSIONS)) {
                        Util.showImageAlertDialog(requireActivity())
                    } else {
                        requestPermissionsSafely(PERMISSIONS, PERMISSION_ALL)
                    }
                }
            }
            R.id.img3 -> {
                type = "pic3"
                context.setPicType("pic3")
                if (isLegacyExternalStoragePermissionRequired()) {
                    requestLegacyWriteExternalStoragePermission()
                } else {
                    if (hasPermissions(requireActivity(), *PERMISSIONS)) {
                        Util.showImageAlertDialog(requireActivity())
                    } else {
                        requestPermissionsSafely(PERMISSIONS, PERMISSION_ALL)
                    }
                }
            }
            R.id.img4 -> {
                type = "pic4"
                context.setPicType("pic4")
                if (isLegacyExternalStoragePermissionRequired()) {
                    requestLegacyWriteExternalStoragePermission()
                } else {
                    if (hasPermissions(requireActivity(), *PERMISSIONS)) {
                        Util.showImageAlertDialog(requireActivity())
                    } else {
                        requestPermissionsSafely(PERMISSIONS, PERMISSION_ALL)
                    }
                }
            }
        }
    }

    /**
     * Builds the request from the current field texts and the picker ids, then passes it to the
     * data manager with this fragment as callback; the reply arrives in success() as a
     * CommonSuccessBean.
     */
    fun uploadCar() {
        var carBean = UploadCarReqBean()
        // The !! throws a NullPointerException if sharedPrefsHelper is null.
        carBean.profile_id = sharedPrefsHelper?.get("profileId", "")!!
        carBean.registeration_no =
            requireView().findViewById<EditText>(R.id.editRegNum).text.toString()
        carBean.model = modelId.toString()
        carBean.variant = varientId.toString()
        carBean.car_brand = brandId.toString()
        carBean.mileage = requireView().findViewById<EditText>(R.id.carMilge).text.toString()
        carBean.regitration_date =
            requireView().findViewById<EditText>(R.id.regDate).text.toString()
        carBean.state = stateId.toString()
        carBean.expected_price =
            requireView().findViewById<EditText>(R.id.editExp).text.toString()
        carBean.type = saleBy
        carBean.re_profile_id = "0"
        // Slots that were never filled are still File(""), because only validation limits how many
        // photos are present.
        carBean.pic1 = pic1
        carBean.pic2 = pic2
        carBean.pic3 = pic3
        carBean.pic4 = pic4
        AppController.getInstance()?.dataManager?.uploadCarDetail(carBean, this, requireActivity())
    }

    /**
     * Resets every text field, all seven photo slots and checkImgList, and blanks the four image
     * views by loading an empty URI. stateId, brandId, modelId, varientId, saleBy and the lookup
     * lists keep their values.
     */
    fun makeEMpty() {
        requireView().findViewById<EditText>(R.id.editRegNum).setText("")
        requireView().findViewById<EditText>(R.id.editRegNum).requestFocus()
        requireView().findViewById<EditText>(R.id.carMilge).setText("")
        requireView().findViewById<EditText>(R.id.regDate).setText("")
        requireView().findViewById<EditText>(R.id.editExp).setText("")
        requireView().findViewById<EditText>(R.id.editBrand).setText("")
        requireView().findViewById<EditText>(R.id.editModel).setText("")
        requireView().findViewById<EditText>(R.id.editVariants).setText("")
        requireView().findViewById<EditText>(R.id.stateSell).setText("")
        pic1 = File("")
        pic2 = File("")
        pic3 = File("")
        pic4 = File("")
        pic5 = File("")
        pic6 = File("")
        pic7 = File("")
        checkImgList.clear()
        getImageLoader().displayImage("", requireView().findViewById<AppCompatImageView>(R.id.img1))
        getImageLoader().displayImage("", requireView().findViewById<AppCompatImageView>(R.id.img2))
        getImageLoader().displayImage("", requireView().findViewById<AppCompatImageView>(R.id.img3))
        getImageLoader().displayImage("", requireView().findViewById<AppCompatImageView>(R.id.img4))
    }

    /**
     * searchType selects both the source list for the items and, in the selection listener, which
     * ids and fields the choice updates. Only state items carry the preferred flag.
     */
    private fun showSearchDialog(dialogTitle: String, dialogSearchName: String, searchType: String) {
        var list: ArrayList<SearchListItem> = ArrayList()
        if (searchType.equals("state")) {
            for (i in stateList.indices) {
                list.add(
                    SearchListItem(
                        stateList.get(i).name,
                        stateList.get(i).id,
                        stateList.get(i).preferred
                    )
                )
            }
        } else if (searchType.equals("brand")) {
            for (i in brandList.indices) {
                list.add(SearchListItem(brandList.get(i).name, brandList.get(i).id))
            }
        } else if (searchType.equals("model")) {
            for (i in modelList.indices) {
                list.add(SearchListItem(modelList.get(i).name, modelList.get(i).id))
            }
        } else if (searchType.equals("varient")) {
            for (i in varientList.indices) {
                list.add(SearchListItem(varientList.get(i).name, varientList.get(i).id))
            }
        }

        // The dialog is not shown while the activity is finishing; the listener is attached after
        // show(), which still works because a choice needs a user tap.
        val searchableDialog = SearchableDialog(activity, list, dialogTitle, dialogSearchName)
        if (!requireActivity().isFinishing) {
            searchableDialog.show()
        }
        searchableDialog.setOnItemSelected(object : OnSearchItemSelected {
            override fun onClick(position: Int, item: SearchListItem) {
                if (searchType.equals("state")) {
                    // A state whose prefered value is 0 shows a message, but the selection is
                    // still applied below.
                    if (item.prefered != null) {
                        if (item.prefered == 0) {
                            Util.showMsgOnUI(
                                getString(R.string.prefer_msg),
                                activity
                            )
                        }
                    }
                    stateId = item.id
                    requireView().findViewById<EditText>(R.id.stateSell).setText(item.title)
                } else if (searchType.equals("brand")) {
                    // Choosing a brand wipes the model and variant ids, texts and lists. Emptying
                    // the lists also means validation stops requiring model and variant until they
                    // are fetched again.
                    brandId = item.id
                    requireView().findViewById<EditText>(R.id.editBrand).setText(item.title)
                    requireView().findViewById<EditText>(R.id.editModel).setText("")
                    requireView().findViewById<EditText>(R.id.editVariants).setText("")
                    modelId = 0
                    varientId = 0
                    modelList.clear()
                    varientList.clear()
                } else if (searchType.equals("model")) {
                    // Choosing a model wipes only the variant, because the variant list depends on
                    // the model.
                    modelId = item.id
                    requireView().findViewById<EditText>(R.id.editModel).setText(item.title)
                    requireView().findViewById<EditText>(R.id.editVariants).setText("")
                    varientId = 0
                    varientList.clear()
                } else if (searchType.equals("varient")) {
                    varientId = item.id
                    requireView().findViewById<EditText>(R.id.editVariants).setText(item.title)
                }
                // Runs for every search type, so any choice closes the picker.
                searchableDialog.dismiss()
            }
        })
    }

    /**
     * Ignored while the fragment is not visible. The slot is recorded once in checkImgList, and
     * the selected file is compressed by saveBitmapToFile; the !! turns that function's null
     * result, returned on any read error, into a NullPointerException.
     */
    fun setImg(type: String, file: File, uri: Uri) {
        if (isVisible) {
            // One entry per filled slot, so picking a slot again does not count twice.
            if (!checkImgList.contains(type)) checkImgList.add(type)
            when (type) {
                "pic1" -> {
                    pic1 = saveBitmapToFile(file)!!
                    // The first slot logs whole megabytes and the others kilobytes, both with
                    // integer division, so a 900 KB pic1 logs 0.
                    Log.d("ImageSize", (pic1.length() / 1024 / 1024).toString())
                    // The first slot loads its preview from the uri through the image loader;
                    // slots 2 to 4 show the original file, not the compressed copy.
                    getImageLoader().displayImage(
                        uri.toString(),
                        requireView().findViewById<AppCompatImageView>(R.id.img1),
                        profilePic()
                    )
                }
                "pic2" -> {
                    pic2 = saveBitmapToFile(file)!!
                    Log.d("ImageSize2", (pic2.length() / 1024).toString())
                    Util.setLocalImage(requireView().findViewById(R.id.img2), file, false)
                }
                "pic3" -> {
                    pic3 = saveBitmapToFile(file)!!
                    Log.d("ImageSize3", (pic3.length() / 1024).toString())
                    Util.setLocalImage(requireView().findViewById(R.id.img3), file, false)
                }
                "pic4" -> {
                    pic4 = saveBitmapToFile(file)!!
                    Log.d("ImageSize4", (pic4.length() / 1024).toString())
                    Util.setLocalImage(requireView().findViewById(R.id.img4), file, false)
                }
                else -> {}
            }
        }
    }

    /**
     * Wires one shared click listener to the fields, buttons and seven image views, then adds the
     * sale-type radio listener and the registration-number text watcher.
     */
    fun setClicks() {
        requireView().findViewById<EditText>(R.id.regDate).setOnClickListener(this)
        requireView().findViewById<EditText>(R.id.editModel).setOnClickListener(this)
        requireView().findViewById<EditText>(R.id.editVariants).setOnClickListener(this)
        requireView().findViewById<EditText>(R.id.editBrand).setOnClickListener(this)
        requireView().findViewById<EditText>(R.id.stateSell).setOnClickListener(this)
        requireView().findViewById<Button>(R.id.btnInspection).setOnClickListener(this)

        requireView().findViewById<AppCompatImageView>(R.id.img1).setOnClickListener(this)
        requireView().findViewById<AppCompatImageView>(R.id.img2).setOnClickListener(this)
        requireView().findViewById<AppCompatImageView>(R.id.img3).setOnClickListener(this)
        requireView().findViewById<AppCompatImageView>(R.id.img4).setOnClickListener(this)
        requireView().findViewById<AppCompatImageView>(R.id.img5).setOnClickListener(this)
        requireView().findViewById<AppCompatImageView>(R.id.img6).setOnClickListener(this)
        requireView().findViewById<AppCompatImageView>(R.id.img7).setOnClickListener(this)

        requireView().findViewById<Button>(R.id.btnSubmitCar).setOnClickListener(this)

        requireView().findViewById<RadioGroup>(R.id.radioGrp)
            .setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
                override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                    // Any other checked id leaves saleBy unchanged.
                    when (checkedId) {
                        R.id.checkAuction -> {
                            saleBy = "2"
                        }
                        R.id.checkFps -> {
                            saleBy = "1"
                        }

                    }
                }

            })
        requireView().findViewById<EditText>(R.id.editRegNum)
            .addTextChangedListener(object : TextWatcher {
                // Removes spaces and uppercases the text, moving the cursor to the end, so "ab 12"
                // becomes "AB12" with the cursor at 4. The rewrite runs only when a space was
                // removed, so text typed without spaces keeps its case. Calling setText fires this
                // method again, but that text has no spaces, which stops the loop.
                override fun afterTextChanged(s: Editable?) {
                    var uppercase = s.toString().replace(" ", "")
                    if (!(s.toString().equals(uppercase))) {
                        requireView().findViewById<EditText>(R.id.editRegNum)
                            .setText(uppercase.toUpperCase())
                        requireView().findViewById<EditText>(R.id.editRegNum)
                            .setSelection(uppercase.length)
                    }
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                }
            })
    }

    /**
     * Checks fields in a fixed order and stops at the first failure. A true result from
     * Util.checkEmpty means the field failed, and the label names that field.
     */
    private fun checkLoginValidation(): Boolean {
        if (Util.checkEmpty(
                requireView().findViewById<EditText>(R.id.editRegNum),
                "Registration Number",
                requireActivity()
            )) {
            return false
        }
        // Model and variant are required only while their lists are non-empty, that is, after a
        // lookup returned items and no brand or model change cleared them.
        if (modelList.size > 0) {
            if (Util.checkEmpty(
                    requireView().findViewById<EditText>(R.id.editModel),
                    "Model",
                    requireActivity()
                )) {
                return false
            }
        }
        if (varientList.size > 0) {
            if (Util.checkEmpty(
                    requireView().findViewById<EditText>(R.id.editVariants),
                    "Varient",
                    requireActivity()
                )) {
                return false
            }
        }
        if (Util.checkEmpty(
                requireView().findViewById<EditText>(R.id.editBrand),
                "Brand",
                requireActivity()
            )) {
            return false
        } else if (Util.checkEmpty(
                requireView().findViewById<EditText>(R.id.carMilge),
                "Mileage",
                requireActivity()
            )) {
            return false
        } else if (Util.checkEmpty(
                requireView().findViewById<EditText>(R.id.regDate),
                "Registration Date",
                requireActivity()
            )) {
            return false
        } else if (Util.checkEmpty(
                requireView().findViewById<EditText>(R.id.stateSell),
                "State",
                requireActivity()
            )) {
            return false
        } else if (saleBy.length == 0) {
            Util.showMsgOnUI("Select Sale type",activity)
            return false
        }
        else if (checkImgList.size < 2) {
            Util.showMsgOnUI("Select at least two Car Images",activity)
            return false
        }
        else if (Util.checkEmpty(
                requireView().findViewById<EditText>(R.id.editExp),
                "Expected Price",
                requireActivity()
            )) {
            return false
        }
        return true
    }


    /**
     * Returns a small JPEG copy in the cache directory, returns the input file if it cannot be
     * decoded, or returns null if reading fails. The first decode reads only the bounds into o.
     */
    fun saveBitmapToFile(file: File): File? {
        return try {

            // BitmapFactory options to downsize the image;
            val o = BitmapFactory.Options()
            o.inJustDecodeBounds = true;
            o.inSampleSize = 6;
            // factor of downsizing the image;
            var inputStream = FileInputStream(file);
            BitmapFactory.decodeStream(inputStream, null, o);
            inputStream.close();

            // The new size we want to scale to
            val requiredSize = 40

            // Find the correct scale value. It should be the power of 2.
            var scale = 1;
            // Doubles scale while both halved dimensions stay at least requiredSize. With outWidth
            // 4000 and outHeight 3000, scale goes 2, 4 and on up to 64, then stops because
            // 4000/64/2 = 31 is below 40.
            while (o.outWidth / scale / 2 >= requiredSize && o.outHeight / scale / 2 >= requiredSize) {
                scale *= 2;
            }

            // Decode with inSampleSize
            val o2 = BitmapFactory.Options();
            o2.inSampleSize = scale;
            inputStream = FileInputStream(file);

            var selectedBitmap: Bitmap? =
                BitmapFactory.decodeStream(inputStream, null, o2)
            inputStream.close();

            // An image that cannot be decoded is used as it is.
            if (selectedBitmap == null) return file
            // write the downsized image to a copy in the cache directory
            val outFile = File(context.cacheDir, file.name)
            try {
                // The picked file is left as it is; the caller gets the re-encoded JPEG (quality
                // 60) copy instead of the original.
                outFile.createNewFile();
                // Passing false opens the file for overwriting rather than appending; use closes
                // the stream even if compress throws.
                FileOutputStream(outFile, false).use { outputStream ->
                    selectedBitmap.compress(Bitmap.CompressFormat.JPEG, 60, outputStream);
                    outputStream
                        .flush()
                }
            } catch (e: Exception) {
                // A write failure is only logged, and outFile is still returned.
                e.printStackTrace()
                Log.d("Exception", e.toString())
            }

            outFile
        } catch (e: Exception) {
            null
        }
    }


    /**
     * Returns a new bitmap rotated by angle degrees with filtering; source is left unchanged.
     */
    fun rotateImage(source: Bitmap, angle: Int): Bitmap? {
        val matrix = Matrix()
        matrix.postRotate(angle.toFloat())
        return Bitmap.createBitmap(
            source, 0, 0, source.width, source.height,
            matrix, true
        )
    }

    /**
     * Shows a picker from 1965 to the current year, starting at 1995. The OK button writes the
     * chosen year into editText, and the other button closes without changing it.
     */
    fun selectYear(editText: EditText) {

        val dialog = Dialog(requireActivity())
        dialog.setTitle("Select Minutes")
        dialog.setContentView(R.layout.time_pick_dialog)
        val b1 = dialog.findViewById<View>(R.id.button1) as Button
        val b2 = dialog.findViewById<View>(R.id.button2) as Button
        val np = dialog.findViewById<View>(R.id.numberPicker1) as NumberPicker
        val year = Calendar.getInstance().get(Calendar.YEAR)
        np.displayedValues = null;
        np.minValue = 1965;
        np.maxValue = year;
        np.value = 1995;
        // Blocking descendant focus stops the keyboard from editing the value, and turning off
        // wrapping stops the wheel from jumping from the current year back to 1965.
        np.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        np.wrapSelectorWheel = false;
        b1.setOnClickListener {

            editText.setText(np.value.toString())
            dialog.dismiss()
        }
        b2.setOnClickListener { dialog.dismiss() }
        dialog.show()

    }


    /**
     * Reads the profile state on every resume, so an approval change takes effect when the user
     * returns. Type "-1" disables the form. With status 1, types "0" and "2" enable it and type
     * "1" disables it. Any other status disables it and shows the approval message. The !! calls
     * throw if sharedPrefsHelper is null.
     */
    override fun onResume() {
        super.onResume()
        profileType = sharedPrefsHelper?.get("profileType", "")!!
        profileStatus = sharedPrefsHelper?.get("status", 0)!!
        if (profileType.equals("-1")) {
            isEnable(false)
            Util.showMsgOnUI(
                "You are not authorised for this feature. Complete your registration.",
                requireActivity()
            )
        } else if (profileStatus == 1) {
            if (profileType.equals("0")) {
                // The submit button is enabled here because isEnable never touches it.
                requireView().findViewById<Button>(R.id.btnSubmitCar).isEnabled = true
                isEnable(true)
            } else if (profileType.equals("1") || profileType.equals("-1")) {
                isEnable(false)
                Util.showMsgOnUI(
                    "You are not authorised for this feature.",
                    requireActivity()
                )

            } else if (profileType.equals("2")) {
                isEnable(true)
                requireView().findViewById<Button>(R.id.btnSubmitCar).isEnabled = true
            }
        } else {
            isEnable(false)
            Util.showMsgOnUI(
                "Your profile is under approval",
                requireActivity()
            )
        }
    }

    /**
     * Toggles the text fields, both sale-type radio buttons and images 1 to 4. The submit and
     * inspection buttons stay tappable, so a blocked user who taps submit gets the message from
     * onClick.
     */
    fun isEnable(isApproved: Boolean) {
        requireView().findViewById<EditText>(R.id.editRegNum).isEnabled = isApproved
        requireView().findViewById<EditText>(R.id.editModel).isEnabled = isApproved
        requireView().findViewById<EditText>(R.id.editVariants).isEnabled = isApproved
        requireView().findViewById<EditText>(R.id.editBrand).isEnabled = isApproved
        requireView().findViewById<EditText>(R.id.carMilge).isEnabled = isApproved
        requireView().findViewById<EditText>(R.id.regDate).isEnabled = isApproved
        requireView().findViewById<EditText>(R.id.stateSell).isEnabled = isApproved
        requireView().findViewById<RadioButton>(R.id.checkAuction).isEnabled = isApproved
        requireView().findViewById<RadioButton>(R.id.checkFps).isEnabled = isApproved
        requireView().findViewById<EditText>(R.id.editExp).isEnabled = isApproved
        requireView().findViewById<AppCompatImageView>(R.id.img1).isEnabled = isApproved
        requireView().findViewById<AppCompatImageView>(R.id.img2).isEnabled = isApproved
        requireView().findViewById<AppCompatImageView>(R.id.img3).isEnabled = isApproved
        requireView().findViewById<AppCompatImageView>(R.id.img4).isEnabled = isApproved

    }

}
