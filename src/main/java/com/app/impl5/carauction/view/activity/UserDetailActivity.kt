/*
 * Shows a dealer's profile screen and lets the user edit three sections separately: profile
 * details, address and password. It also handles the profile picture and opens the KYC screen.
 * onCreate locks every section and requests the dealer detail through the shared dataManager.
 * Successful replies come back to success(), which checks the response type and then fills the
 * fields, refreshes after a save, opens the state or city picker, or confirms that an OTP was
 * sent. The profileStatus string from the detail reply controls editing: "1" blocks picture
 * changes and keeps the name and company fields read-only. stateId and cityId are shared by the
 * picker dialog and the address request, and choosing a new state resets the city.
 */
package com.app.impl5.carauction.view.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Base64
import android.util.Log
import android.view.View
import android.widget.EditText

import androidx.core.content.ContextCompat

import com.app.impl5.carauction.AppController
import com.app.impl5.carauction.R
import com.app.impl5.carauction.data.helper.Util
import com.app.impl5.carauction.data.model.CommonSuccessBean
import com.app.impl5.carauction.data.model.CommonValBean
import com.app.impl5.carauction.data.model.cityModel.CityBean
import com.app.impl5.carauction.data.model.cityModel.CityData
import com.app.impl5.carauction.data.model.dealerDetailModel.DealerDetailBean
import com.app.impl5.carauction.data.model.loginMobileModel.GetOtpBean
import com.app.impl5.carauction.data.model.loginMobileModel.VerifyOtpBean
import com.app.impl5.carauction.data.model.requestModels.ChangePassReqBean
import com.app.impl5.carauction.data.model.requestModels.ProfileReqBean
import com.app.impl5.carauction.data.model.requestModels.SendOtpReqBean
import com.app.impl5.carauction.data.model.requestModels.UpdateAddrReqBean
import com.app.impl5.carauction.data.model.requestModels.UploadPicReqBean
import com.app.impl5.carauction.data.model.stateModel.StateBean
import com.app.impl5.carauction.data.model.stateModel.StateData
import com.app.impl5.carauction.search_dialog.OnSearchItemSelected
import com.app.impl5.carauction.search_dialog.SearchListItem
import com.app.impl5.carauction.search_dialog.SearchableDialog
import com.app.impl5.carauction.view.common.BaseActivity
import com.app.koiapp.view_interface.ResponseCallback
import com.github.drjacky.imagepicker.util.FileUriUtils
import kotlinx.android.synthetic.main.activity_user_detail.*

import java.io.File
import java.io.UnsupportedEncodingException

class UserDetailActivity : BaseActivity(), View.OnClickListener, ResponseCallback {
    /**
     * Id of the chosen city, with 0 meaning none. It is seeded from the detail reply, replaced by
     * the city picker and sent as a string by updateMyAddr.
     */
    var cityId: Int = 0
    /**
     * Assigned only inside onActivityResult, right before it is displayed, so it must not be read
     * before a picture result arrives.
     */
    lateinit var selectedImage: Uri
    /**
     * Id of the chosen state, with 0 meaning none. The editCity click refuses to load cities while
     * it is 0.
     */
    var stateId: Int = 0
    /**
     * Set by the trade picker. Its value decides which business-type layout sections are visible.
     */
    var tradeid: Int = 0
    /**
     * Set to "img" when the picture view is tapped. onActivityResult acts on a picked image only
     * while it holds that value.
     */
    var type = ""
    /**
     * Trade choices built by tradeList(). showSearchDialog parses each entry's title with toInt(),
     * so every title must be a digit string.
     */
    var tradelist = ArrayList<CommonValBean>()

    //Permissions
    private val PERMISSION_ALL = 1
    /**
     * Request code PERMISSION_ALL and the camera-only array go together:
     * onRequestPermissionsResult reacts only to this code and reads only the first grant result.
     */
    private val PERMISSIONS =
        arrayOf(Manifest.permission.CAMERA)
    private val LEGACY_EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE = 456
    private val LEGACY_WRITE_PERMISSIONS =
        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    /**
     * Stays "0" until the detail reply stores the server's status here. "1" means approved and
     * locks the name, company and picture.
     */
    var profileStatus = "0"
    /**
     * Holds the last picture chosen from the camera or gallery; it is the file uploaded by
     * updateProfilePic.
     */
    var imageFile = File("")
    var passport = File("")
    var voter = File("")
    var licence = File("")
    var adhar = File("")
    var pan = File("")
    /**
     * Both lists are cleared and refilled from each state or city reply just before the matching
     * picker opens.
     */
    var stateList = ArrayList<StateData>()
    var cityList = ArrayList<CityData>()
    var stateName = ""
    var cityName = ""

    /**
     * Order matters here: tradeList() fills the trade choices before any trade dialog can open,
     * and all three sections are locked before getDealerDetail() fills them asynchronously.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_detail)

        actionBarText.text = "My Profile"
        notifyIcon.setImageDrawable(
            ContextCompat.getDrawable(
                this,
                R.drawable.ic_edit_24dp
            )
        )
        tradeList()
        setClicks()
        isEnable(false)
        editAddr(false)
        editPassword(false)
        getDealerDetail()

        val phoneTextBox = findViewById<EditText>(R.id.contactPNum)
        setPohone(phoneTextBox)

        // The KYC button label doubles as state: onClick compares its text with "edit" to decide
        // which extra goes to CompleteKyc. These label strings must stay the same as the ones
        // checked there.
        if (sharedPrefsHelper?.get("kycStatus", 0) == 2) {
            btnEditKyc.text = "view"
            btnEditKyc.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(this, R.drawable.ic_eye_b),
                null,
                null,
                null
            )
        } else {
            btnEditKyc.text = "edit"
            btnEditKyc.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(this, R.drawable.ic_edit_b),
                null,
                null,
                null
            )
        }
    }

    private fun setClicks() {
        imageUser.setOnClickListener(this)
        editTrade.setOnClickListener(this)
        notifyIcon.setOnClickListener(this)
        btnSavePro.setOnClickListener(this)
        btnEditAddr.setOnClickListener(this)
        btnEditKyc.setOnClickListener(this)
        btnEditPass.setOnClickListener(this)
        btnSaveAddr.setOnClickListener(this)
        btnChangePass.setOnClickListener(this)
        btnCancelPro.setOnClickListener(this)
        btnCancelAddr.setOnClickListener(this)
        btnCancelPass.setOnClickListener(this)
        editState.setOnClickListener(this)
        editCity.setOnClickListener(this)
        sendOtpPass.setOnClickListener(this)
    }

    /**
     * Every view registered in setClicks routes here by id. Clicks on saves and pickers start
     * network calls whose replies are handled in success().
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            // Approved profiles cannot change the picture. Otherwise type is set to "img" and
            // permissions are checked: legacy storage first where required, then camera. The image
            // source dialog opens right away only when the camera permission is already held.
            R.id.imageUser -> {
                if (profileStatus == "1") {
                    Util.showMsgOnUI(
                        "Your Profile is Approved. Please contact support.",
                        this
                    )
                } else {
                    type = "img"
                    if (isLegacyExternalStoragePermissionRequired()) {
                        requestLegacyWriteExternalStoragePermission()
                    } else {
                        if (hasPermissions(this, *PERMISSIONS)) {
                            Util.showImageAlertDialog(this)
                        } else {
                            requestPermissionsSafely(
                                PERMISSIONS,
                                PERMISSION_ALL,
                                this
                            )
                        }
                    }
                }
            }

            R.id.btnEditKyc -> {
                val intent = Intent(this, CompleteKyc::class.java)
                if (btnEditKyc.text.toString() == "edit") {
                    intent.putExtra("isEdit", true)
                } else {
                    intent.putExtra("isView", true)
                }
                startActivity(intent)
            }

            // The pencil icon in the action bar enters profile edit mode, unless the profile is
            // approved.
            R.id.notifyIcon -> {
                if (profileStatus == "1") {
                    Util.showMsgOnUI(
                        "Your Profile is Approved. Please contact support.",
                        this
                    )
                } else {
                    isEnable(true)
                }
            }

            R.id.editTrade -> {
                showSearchDialog("Select Trade", "Search Trade", "trade")
            }

            // Saving only sends the request. The success reply reloads the detail and locks every
            // section again.
            R.id.btnSavePro -> {
                if (checkLoginValidation()) {
                    updateProfileDetail()
                }
            }

            R.id.btnCancelPro -> {
                isEnable(false)
            }

            R.id.btnEditAddr -> {
                editAddr(true)
            }

            R.id.btnCancelAddr -> {
                editAddr(false)
            }

            R.id.btnEditPass -> {
                editPassword(true)
            }

            R.id.btnCancelPass -> {
                editPassword(false)
            }

            R.id.btnSaveAddr -> {
                if (checkAddrValidation()) {
                    updateMyAddr()
                }
            }

            R.id.btnChangePass -> {
                if (checkPassValidation()) {
                    updatePass()
                }
            }
            // The state picker does not open here. It opens when the StateBean reply reaches
            // success().
            R.id.editState -> {
                AppController.getInstance()?.dataManager?.allStates(this, this)
            }
            // Cities are fetched for the current stateId, which comes either from the detail reply
            // or from the state picker.
            R.id.editCity -> {
                if (stateId != 0) {
                    AppController.getInstance()?.dataManager?.allCities(
                        stateId.toString(),
                        this,
                        this
                    )
                } else
                    Util.showToast("Select State first", this)
            }
            // The OTP goes to the registered mobile shown in editPhone. updatePass later sends
            // that same number with the OTP the user types.
            R.id.sendOtpPass -> {
                if (editPhone.text.toString().isEmpty()) {
                    Util.showToast("Register your Mobile first", this)
                } else {
                    val data = SendOtpReqBean()
                    data.mobile_number = editPhone.text.toString()
                    AppController.getInstance()?.dataManager?.loginOtp(data, this, this)
                }
            }
        }
    }

    /**
     * Builds picker items from tradelist, stateList or cityList according to searchType; an
     * unknown type gives an empty list. The dialog is shown only while the activity is not
     * finishing. The selection handler writes the chosen id and title back into this activity's
     * fields.
     */
    private fun showSearchDialog(
        dialogTitle: String,
        dialogSearchName: String,
        searchType: String
    ) {
        val list = ArrayList<SearchListItem>()
        // Trade ids come from parsing each title, for example "3" gives id 3 for
        // "Partnership(Part)".
        if (searchType == "trade") {
            for (i in 0 until tradelist.size) {
                list.add(
                    SearchListItem(
                        tradelist[i].value,
                        tradelist[i].title.toInt()
                    )
                )
            }
        } else if (searchType == "state") {
            // State items also carry the preferred flag from StateData, which city items do not
            // have.
            for (i in 0 until stateList.size) {
                list.add(
                    SearchListItem(
                        stateList[i].name,
                        stateList[i].id,
                        stateList[i].preferred
                    )
                )
            }
        } else if (searchType == "city") {
            for (i in 0 until cityList.size) {
                list.add(
                    SearchListItem(
                        cityList[i].name,
                        cityList[i].id
                    )
                )
            }
        }
        val searchableDialog =
            SearchableDialog(this, list, dialogTitle, dialogSearchName)
        if (!isFinishing) {
            searchableDialog.show()
        }
        searchableDialog.setOnItemSelected(object : OnSearchItemSelected {
            override fun onClick(position: Int, items: SearchListItem) {
                // The trade id picks the visible layouts: 1 shows indProp only, 2 shows indProp
                // plus proprieter, 3 shows partnershipLay, and 4 and 5 show llpPlcLay. Any other
                // id leaves the layouts as they are.
                if (searchType == "trade") {
                    tradeid = items.id
                    editTrade.setText(items.title)

                    when (tradeid) {
                        1 -> {
                            indProp.visibility = View.VISIBLE
                            proprieter.visibility = View.GONE
                            partnershipLay.visibility = View.GONE
                            llpPlcLay.visibility = View.GONE
                            partnershipLay.visibility = View.GONE
                            searchableDialog.dismiss()
                        }
                        2 -> {
                            indProp.visibility = View.VISIBLE
                            proprieter.visibility = View.VISIBLE
                            partnershipLay.visibility = View.GONE
                            llpPlcLay.visibility = View.GONE
                            partnershipLay.visibility = View.GONE
                        }
                        3 -> {
                            partnershipLay.visibility = View.VISIBLE
                            indProp.visibility = View.GONE
                            proprieter.visibility = View.GONE
                            llpPlcLay.visibility = View.GONE
                        }
                        4 -> {
                            llpPlcLay.visibility = View.VISIBLE
                            indProp.visibility = View.GONE
                            proprieter.visibility = View.GONE
                            partnershipLay.visibility = View.GONE
                        }
                        5 -> {
                            llpPlcLay.visibility = View.VISIBLE
                            indProp.visibility = View.GONE
                            proprieter.visibility = View.GONE
                            partnershipLay.visibility = View.GONE
                        }
                    }
                } else if (searchType == "state") {
                    // A new state clears the city text and cityId, so a city from the previous
                    // state cannot stay selected. checkAddrValidation then rejects the empty city
                    // until a new one is picked.
                    editCity.setText("")
                    cityId = 0
                    stateId = items.id
                    editState.setText(items.title)
                } else if (searchType == "city") {
                    cityId = items.id
                    editCity.setText(items.title)
                }
                searchableDialog.dismiss()


            }
        })
    }

    /**
     * Clearing first keeps repeated calls from duplicating the five entries.
     */
    fun tradeList() {
        tradelist.clear()
        tradelist.add(CommonValBean("1", "Individual(Ind)"))
        tradelist.add(CommonValBean("2", "Proprietorship(Prop)"))
        tradelist.add(CommonValBean("3", "Partnership(Part)"))
        tradelist.add(CommonValBean("4", "Limited Liability Partnership(LLP)"))
        tradelist.add(CommonValBean("5", "Private Limited Company(PLC)"))
    }

    /**
     * While profileStatus is "1", the name and company checks are skipped, because isEnable keeps
     * those fields disabled. The contact name and number are checked in every case. A true result
     * from Util.checkEmpty stops validation at the first failing field.
     */
    private fun checkLoginValidation(): Boolean {
        if (profileStatus == "1") {
        } else {
            if (Util.checkEmpty(editFname, "First Name", this@UserDetailActivity)) {
                return false
            }
            if (Util.checkEmpty(editLname, "Last Name", this@UserDetailActivity)) {
                return false
            }
            if (Util.checkEmpty(
                    contactPCompany,
                    "Contact Person Company",
                    this@UserDetailActivity
                )
            ) {
                return false
            }
        }
        if (Util.checkEmpty(contactPName, "Contact Person Name", this@UserDetailActivity)) {
            return false
        }
        // The "+91" watcher never leaves this field empty, so a bare prefix is checked separately.
        if (Util.checkEmpty(contactPNum, "Contact Person Number", this@UserDetailActivity)) {
            return false
        }
        if (contactPNum.text.toString().trim() == "+91") {
            Util.showToast("Please enter Contact Person Number", this@UserDetailActivity)
            return false
        }

        return true
    }

    /**
     * Checks run in field order: OTP, new password, confirm password. The final comparison is
     * exact, with no trimming, so "abc " and "abc" do not match.
     */
    private fun checkPassValidation(): Boolean {
        if (Util.checkEmpty(editOtp, "Mobile OTP", this@UserDetailActivity)) {
            return false
        }
        if (Util.checkEmpty(editNewPass, "New Password", this@UserDetailActivity)) {
            return false
        }
        if (Util.checkEmpty(editConfrmPass, "Confirm Password", this@UserDetailActivity)) {
            return false
        }

        if (editNewPass.text.toString() != editConfrmPass.text.toString()) {
            Util.showToast(
                "Password and Confirm Password does not match.",
                this@UserDetailActivity
            )
            return false
        }
        return true
    }

    /**
     * Only the visible texts are checked, not stateId or cityId. Those texts come from the pickers
     * or from the detail reply.
     */
    private fun checkAddrValidation(): Boolean {
        if (Util.checkEmpty(address, "Address", this@UserDetailActivity)) {
            return false
        }
        if (Util.checkEmpty(editState, "State", this@UserDetailActivity)) {
            return false
        }
        if (Util.checkEmpty(editCity, "City", this@UserDetailActivity)) {
            return false
        }
        if (Util.checkEmpty(editPostal, "Postal Code", this@UserDetailActivity)) {
            return false
        }

        return true
    }

    /**
     * Cancelled results are ignored. Each branch updates the picture only when type is "img". Any
     * exception is printed and swallowed, leaving the previous image and imageFile in place.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) {
            return
        }

        if (requestCode == PICK_FROM_CAMERA) {
            try {
                // For camera captures the URI and path come from Util rather than from the result
                // intent.
                selectedImage = Util.getFileUri()!!
                picturePath = Util.getImageFilePath()
                when (type) {
                    "img" -> {
                        // The new picture is shown before the upload is confirmed. The
                        // VerifyOtpBean reply in success() reports the outcome.
                        imageLoader.displayImage(
                            selectedImage.toString(),
                            imageUser,
                            roundProfilePic()
                        )
                        imageFile = File(picturePath)
                        updateProfilePic(imageFile!!)
                    }
                }

            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        } else if (requestCode == SELECT_PICTURE) {

            try {
                // Gallery results carry the URI in the intent. FileUriUtils resolves it to a real
                // file path so it can be uploaded as a File.
                selectedImage = data!!.data!!
                picturePath = selectedImage.path!!
                when (type) {
                    "img" -> {
                        val file: File =
                            File(FileUriUtils.getRealPath(this, selectedImage))
                        // Sizes use integer division, so 3,500,000 bytes becomes 3417 KB and 3 MB.
                        // Only the KB value is logged.
                        val fileSizeInBytes: Long = file.length()

// Convert the bytes to Kilobytes (1 KB = 1024 Bytes)
                        val fileSizeInKB: Long = fileSizeInBytes / 1024

// Convert the KB to MegaBytes (1 MB = 1024 KBytes)
                        val fileSizeInMB: Long = fileSizeInKB / 1024

                        val imageSize = fileSizeInKB.toString()
                        Log.d("ImageSize", imageSize)
                        imageFile = file
                        imageLoader.displayImage(
                            selectedImage.toString(),
                            imageUser,
                            roundProfilePic()
                        )
                        updateProfilePic(imageFile!!)
                    }
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * Only the camera request code is handled here, and only the first grant result is read,
     * matching the single entry in PERMISSIONS. A granted camera permission opens the image source
     * dialog.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == PERMISSION_ALL) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Util.showImageAlertDialog(this)
            }
        }
    }

    /**
     * Dispatches on the concrete reply type. Each branch reads status and treats "success" as the
     * only good outcome. For auth failures, detail and update replies log the user out.
     */
    override fun <T> success(response: T) {
        if (response is DealerDetailBean) {
            val dealerDetailBean = response
            if (dealerDetailBean.status == "success") {
                // Every detail read assumes details holds at least one entry: a null or empty list
                // throws here.
                if (dealerDetailBean.details!![0].profilePic!!.isNotEmpty()) {
                    imageLoader.displayImage(
                        Util.setImagePath(
                            dealerDetailBean.details!![0].profilePic
                        ),
                        imageUser,
                        roundProfilePic()
                    )
                }
                // profileStatus, the full name and profileType are stored in shared preferences,
                // so other screens can read them without another request.
                sharedPrefsHelper?.put(
                    "profileStatus",
                    dealerDetailBean.details!![0].status
                )
                profileStatus = dealerDetailBean.details!![0].status!!
                editFname.setText(dealerDetailBean.details!![0].firstName)
                editLname.setText(dealerDetailBean.details!![0].lastName)
                sharedPrefsHelper?.put(
                    "name",
                    "${dealerDetailBean.details!![0].firstName} ${dealerDetailBean.details!![0].lastName}"
                )!!
                sharedPrefsHelper?.put(
                    "profileType",
                    dealerDetailBean.details!![0].profileType
                )
                editStateU.setText(dealerDetailBean.details!![0].stateName)
                editCityU.setText(dealerDetailBean.details!![0].cityName)
                editEmail.setText(dealerDetailBean.details!![0].emailId)
                editPhone.setText(dealerDetailBean.details!![0].mobileNo)
                contactPName.setText(dealerDetailBean.details!![0].contactPersonName)
                contactPNum.setText(dealerDetailBean.details!![0].contactPersonNumber)
                contactPCompany.setText(dealerDetailBean.details!![0].companyName)

                // The relationship manager and cluster head fields are written only when the
                // server sends a non-empty value. Otherwise the views keep whatever text they
                // already had.
                if (!dealerDetailBean.details!![0].rm_name.isNullOrEmpty()) {
                    authEvName.setText(dealerDetailBean.details!![0].rm_name)
                } else {
                }
                if (!dealerDetailBean.details!![0].rm_full_name.isNullOrEmpty()) {
                    rmName.text =
                        "${dealerDetailBean.details!![0].rm_full_name}"
                } else {
                }
                if (!dealerDetailBean.details!![0].rm_mobile_no.isNullOrEmpty()) {
                    rmNumber.text =
                        "${dealerDetailBean.details!![0].rm_mobile_no}"
                } else {
                }
                if (!dealerDetailBean.details!![0].cluster_head_full_name.isNullOrEmpty()) {
                    chName.text =
                        "${dealerDetailBean.details!![0].cluster_head_full_name}"
                } else {
                }
                if (!dealerDetailBean.details!![0].cluster_head_mobile_no.isNullOrEmpty()) {
                    chMobile.text =
                        "${dealerDetailBean.details!![0].cluster_head_mobile_no}"
                } else {
                }

                address.setText(dealerDetailBean.details!![0].address)
                editState.setText(dealerDetailBean.details!![0].stateName)
                editCity.setText(dealerDetailBean.details!![0].cityName)
                // Seeding the ids lets an address save that never opens a picker resend the
                // current state and city. toInt() throws if the server sends a non-numeric id.
                stateId = dealerDetailBean.details!![0].stateId.toInt()
                cityId = dealerDetailBean.details!![0].cityId.toInt()
                editPostal.setText(dealerDetailBean.details!![0].pinCode)
                editTrade.setText(dealerDetailBean.details!![0].trade)

            } else if (dealerDetailBean.status == "failure" && dealerDetailBean.reason == "Incorrect Auth Header") {
                sharedPrefsHelper?.run {
                    Util.logout(this@UserDetailActivity, this)
                }
            }
        } else if (response is CommonSuccessBean) {
            // Any update reply of this type reloads the detail and closes all three edit sections,
            // whichever one was saved. Closing the password section also clears the OTP and
            // password fields.
            val commonSuccessBean = response
            if (commonSuccessBean.status == "success") {
                getDealerDetail()
                Util.showToast("Updated Successfully.", this@UserDetailActivity)
                isEnable(false)
                editAddr(false)
                editPassword(false)
            } else if (commonSuccessBean.status == "failure" && commonSuccessBean.message == "Incorrect Auth Header") {
                sharedPrefsHelper?.run {
                    Util.logout(this@UserDetailActivity, this)
                }
            }
        } else if (response is VerifyOtpBean) {
            // A VerifyOtpBean reply is reported as the profile picture upload result. A success
            // leaves profile edit mode.
            val updateProfilePicBean = response
            if (updateProfilePicBean.status == "success") {
                Util.showToast(
                    "Profile Pic Updated Successfully.",
                    this@UserDetailActivity
                )
                isEnable(false)
            } else {
                Util.showToast(updateProfilePicBean.reason, this@UserDetailActivity)
            }
        } else if (response is StateBean) {
            // The state list is replaced rather than appended, and only then does the picker open
            // with the fresh data.
            val stateBean = response
            if (stateBean.status == "success") {
                stateList.clear()
                stateList.addAll(stateBean.list)
                showSearchDialog("Select State", "Search State", "state")
            } else {
                Util.showToast(stateBean.reason, this@UserDetailActivity)
            }
        } else if (response is CityBean) {
            val cityBean = response
            if (cityBean.status == "success") {
                cityList.clear()
                cityList.addAll(cityBean.list)
                showSearchDialog("Select City", "Search City", "city")
            } else {
                Util.showToast(cityBean.reason, this@UserDetailActivity)
            }
        } else if (response is GetOtpBean) {
            // A successful reply only confirms that the OTP was sent. The user then enters it in
            // editOtp.
            val getOtpBean = response
            if (getOtpBean.status == "success") {
                Util.showToast("Otp is sent to your mobile number.", this@UserDetailActivity)
            } else {
                Util.showToast(getOtpBean.reason, this@UserDetailActivity)
            }
        }
    }

    /**
     * The new password is sent as UTF-8 bytes Base64-encoded with DEFAULT flags, which end the
     * output with a line break; for example "abc" becomes "YWJj\n". The device token and profile
     * id come from shared preferences, and the !! throws if the preferences helper is null.
     */
    fun updatePass() {
        val newPass = ChangePassReqBean()
        val token = sharedPrefsHelper?.get("token", "")
        val text = editNewPass.text.toString()
        val data2 =
            Base64.encodeToString(text.toByteArray(kotlin.text.Charsets.UTF_8), Base64.DEFAULT)
        newPass.mobile_number = editPhone.text.toString()
        newPass.otp = editOtp.text.toString()
        newPass.password = data2
        newPass.mobile_device_token = token!!
        newPass.profile_id = sharedPrefsHelper?.get("profileId", "")!!
        val dataManager = AppController.getInstance()?.dataManager
        if (dataManager != null) {
            dataManager.updateMyPassword(newPass, this, this)
        }
    }

    /**
     * Ids are sent as decimal strings, for example stateId 12 becomes "12".
     */
    fun updateMyAddr() {
        val addrBean = UpdateAddrReqBean()
        addrBean.profile_id = sharedPrefsHelper?.get("profileId", "")!!
        addrBean.pin_code = editPostal.text.toString()
        addrBean.city_id = cityId.toString()
        addrBean.state_id = stateId.toString()
        addrBean.address = address.text.toString()
        val dataManager = AppController.getInstance()?.dataManager
        if (dataManager != null) {
            dataManager.updateMyAddress(addrBean, this, this)
        }
    }

    /**
     * The picture is sent as a File together with the stored profile id. Nothing is sent when
     * dataManager is null.
     */
    @Throws(UnsupportedEncodingException::class)
    fun updateProfilePic(profilePic: File) {
        val uploadPicReqBean =
            UploadPicReqBean()
        uploadPicReqBean.pic = profilePic
        uploadPicReqBean.profileId =
            sharedPrefsHelper?.get("profileId", "")!!
        val dataManager = AppController.getInstance()?.dataManager
        if (dataManager != null) {
            dataManager.updateMyProfilePic(uploadPicReqBean, this, this)
        }
    }

    /**
     * Reloads the whole detail for the stored profile id. Both onCreate and every successful
     * update call it, and the reply refills all sections.
     */
    fun getDealerDetail() {
        val dataManager = AppController.getInstance()?.dataManager
        if (dataManager != null) {
            dataManager.dealerDetails(
                sharedPrefsHelper?.get("profileId", "")!!,
                this, this
            )
        }
    }

    /**
     * The contact number is sent exactly as typed, including the "+91" prefix that the text
     * watcher keeps in front.
     */
    fun updateProfileDetail() {
        val profilereq = ProfileReqBean()
        profilereq.profile_id = sharedPrefsHelper?.get("profileId", "")!!
        profilereq.first_name = editFname.text.toString()
        profilereq.last_name = editLname.text.toString()
        profilereq.contact_person_name = contactPName.text.toString()
        profilereq.contact_person_number = contactPNum.text.toString()
        profilereq.company_name = contactPCompany.text.toString()
        val dataManager = AppController.getInstance()?.dataManager
        if (dataManager != null) {
            dataManager.updateDetail(profilereq, this, this)
        }
    }

    /**
     * Entering edit mode shows the save row and hides the pencil icon, so edit mode cannot be
     * entered twice. Approved profiles keep the name and company disabled. Leaving edit mode also
     * disables the read-only fields, such as email, phone and location, which no path here
     * enables.
     */
    fun isEnable(isEnable: Boolean) {
        if (isEnable) {
            saveProLay.visibility = View.VISIBLE
            actionBarText.text = "Edit Profile"
            notifyIcon.visibility = View.INVISIBLE
            if (profileStatus.toString() == "1") {
                editFname.isEnabled = false
                editLname.isEnabled = false
                contactPCompany.isEnabled = false
            } else {
                editFname.isEnabled = true
                editLname.isEnabled = true
                contactPCompany.isEnabled = true
            }

            contactPName.isEnabled = true
            contactPNum.isEnabled = true

        } else {
            saveProLay.visibility = View.GONE
            actionBarText.text = "My Profile"
            notifyIcon.visibility = View.VISIBLE
            editFname.isEnabled = false
            editLname.isEnabled = false
            editStateU.isEnabled = false
            editCityU.isEnabled = false
            editEmail.isEnabled = false
            editPhone.isEnabled = false
            contactPName.isEnabled = false
            contactPNum.isEnabled = false
            contactPCompany.isEnabled = false
            authEvName.isEnabled = false
        }
    }

    /**
     * The down arrows on state and city show that those fields open pickers while editing. Their
     * drawables are removed again when editing ends.
     */
    fun editAddr(isEdit: Boolean) {
        if (isEdit) {
            saveAddrLay.visibility = View.VISIBLE
            btnEditAddr.visibility = View.GONE
            editState.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                ContextCompat.getDrawable(this, R.drawable.ic_down_arrow),
                null
            )
            editCity.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                ContextCompat.getDrawable(this, R.drawable.ic_down_arrow),
                null
            )
        } else {
            saveAddrLay.visibility = View.GONE
            btnEditAddr.visibility = View.VISIBLE
            editState.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                null,
                null
            )
            editCity.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                null,
                null
            )
        }
        address.isEnabled = isEdit
        editState.isEnabled = isEdit
        editCity.isEnabled = isEdit
        editPostal.isEnabled = isEdit
    }

    /**
     * Leaving the password section clears the OTP and both password fields, so typed secrets do
     * not remain in the views.
     */
    fun editPassword(isEdit: Boolean) {
        if (isEdit) {
            savePassLay.visibility = View.VISIBLE
            btnEditPass.visibility = View.GONE
            txtSend.visibility = View.VISIBLE
            sendOtpPass.visibility = View.VISIBLE
        } else {
            savePassLay.visibility = View.GONE
            btnEditPass.visibility = View.VISIBLE
            txtSend.visibility = View.GONE
            sendOtpPass.visibility = View.GONE
            editOtp.setText("")
            editNewPass.setText("")
            editConfrmPass.setText("")
        }
        editOtp.isEnabled = isEdit
        editNewPass.isEnabled = isEdit
        editConfrmPass.isEnabled = isEdit
    }

    /**
     * Attached once to the contact number field. Any text that does not start with "+91" is
     * replaced by the bare prefix. For example, deleting the "+" from "+919876" leaves "919876",
     * which becomes "+91". The reset calls setText, which runs the watcher again, but "+91"
     * already passes the check, so it does not loop.
     */
    fun setPohone(editText: EditText) {

        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
                // Do nothing
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Do nothing
            }

            override fun afterTextChanged(s: Editable) {
                var str: String = s.toString()
                // Keep the country code prefix in place
                if (!str.startsWith("+91")) {
                    str = "+91"
                    editText.setText(str)
                    // Puts the cursor after the trimmed text, which is position 3 right after the
                    // prefix, so typing continues there.
                    editText.setSelection(editText.text.toString().trim { it <= ' ' }.length)
                }
            }
        })
    }

    /**
     * Non-success callbacks and transport failures are ignored here. A failed request leaves the
     * screen unchanged and shows no message.
     */
    override fun <T> onFalse(t: T) {

    }

    override fun failure(error: Throwable) {

    }
}
