/*
 * Runs a mobile-first sign-up screen: the user requests a one-time code for a phone number, and
 * only once the server confirms it do the name, state, city and email fields become editable.
 * Every server request goes through the app controller's data manager with this activity as the
 * callback, and success branches on the returned bean's type to update views, fill the state and
 * city pickers, or store a session in shared preferences. The search dialog writes the chosen
 * state and city ids into fields that registration and the next-step intent later read. A "tour"
 * type extra switches the screen to a single submit button that registers directly with profile
 * type "-1".
 */
package com.app.impl5.carauction.view.activity

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.app.impl5.carauction.AppController
import com.app.impl5.carauction.R
import com.app.impl5.carauction.data.helper.Util
import com.app.impl5.carauction.data.model.CommonSuccessBean
import com.app.impl5.carauction.data.model.cityModel.CityBean
import com.app.impl5.carauction.data.model.cityModel.CityData
import com.app.impl5.carauction.data.model.emailLoginModel.LoginBean
import com.app.impl5.carauction.data.model.emailLoginModel.VerifyLoginBean
import com.app.impl5.carauction.data.model.loginMobileModel.GetOtpBean
import com.app.impl5.carauction.data.model.requestModels.CheckEmailReqBean
import com.app.impl5.carauction.data.model.requestModels.SignupReqBean
import com.app.impl5.carauction.data.model.requestModels.VerifyReqBean
import com.app.impl5.carauction.data.model.stateModel.StateBean
import com.app.impl5.carauction.data.model.stateModel.StateData
import com.app.impl5.carauction.search_dialog.SearchListItem
import com.app.impl5.carauction.search_dialog.SearchableDialog
import com.app.impl5.carauction.view.common.BaseActivity
import com.app.koiapp.view_interface.ResponseCallback
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.iid.FirebaseInstanceId
import kotlinx.android.synthetic.main.activity_register.*

import java.util.concurrent.TimeUnit

class RegisterActivity : BaseActivity(), View.OnClickListener, ResponseCallback, TextWatcher {

    /**
     * Read from the launching intent; "tour" selects the single-step layout and the
     * visitor_request verification type.
     */
    var type: String = ""
    var token: String = ""
    var stateList = ArrayList<StateData>()
    var cityList = ArrayList<CityData>()
    /**
     * Set by the email-check response; while true, checkLoginValidation rejects the form.
     */
    var isEmailExist: Boolean = false
    var stateName = ""
    var cityName = ""
    /**
     * Sent as the verification type; it stays empty unless type is "tour".
     */
    var logType = ""
    /**
     * Filled by the Firebase listener when the instance id arrives; registerUser sends whatever
     * value it holds at that moment, which is empty if the fetch failed or has not finished.
     */
    var mobileToken = ""

    /**
     * Zero means nothing chosen; the city picker will not open while stateId is 0, and choosing a
     * new state resets cityId to 0.
     */
    var stateId: Int = 0
    var cityId: Int = 0
    /**
     * Kept so onDestroy can cancel a countdown that is still running.
     */
    private var otpTimer: CountDownTimer? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register)
        findViewById<TextView>(R.id.actionBarText).text = "Register"
        findViewById<ImageView>(R.id.notifyIcon).visibility = View.INVISIBLE
        // The token fetch finishes asynchronously, so onCreate carries on before mobileToken is
        // set.
        FirebaseInstanceId.getInstance().instanceId.addOnCompleteListener(OnCompleteListener { task ->
            if (!task.isSuccessful) {
                Log.w("FragmentActivity.TAG", "getInstanceId failed", task.exception)
                return@OnCompleteListener
            }

            // Get new Instance ID token
            mobileToken = task.result?.token!!

            val msg = getString(R.string.msg_token_fmt, mobileToken)
            Log.d("Firebase Token", msg)
        })
        if (intent != null) {
            type = intent.getStringExtra("type") ?: ""
        }
        // Profile fields stay locked until a successful OTP verification calls isEnable(true).
        isEnable(false)
        btnNxt.setOnClickListener(this)
        btnSkip.setOnClickListener(this)
        btnSubReg.setOnClickListener(this)
        getOtp.setOnClickListener(this)
        verify.setOnClickListener(this)
        editStateReg.setOnClickListener(this)
        editCityReg.setOnClickListener(this)
        txtTerm.setOnClickListener(this)
        txtPolicy.setOnClickListener(this)
        // In tour mode a single submit button replaces the next/skip pair and the KYC text is
        // hidden.
        if (type == "tour") {
            btnSubReg.visibility = View.VISIBLE
            btnLay.visibility = View.GONE
            txtKyc.visibility = View.GONE
            logType = "visitor_request"
        } else {
            btnSubReg.visibility = View.GONE
            btnLay.visibility = View.VISIBLE
            txtKyc.visibility = View.VISIBLE
        }
        Util.setPhoneDrawble(this, mob)
        // Only the email field has this watcher, so afterTextChanged only fires for email edits.
        editEmail.addTextChangedListener(this)
    }

    override fun onClick(p0: View) {
        when (p0.id) {
            R.id.getOtp -> {
                if (checkMobileValidation()) {
                    val txt = getOtp.text.toString()
                    // Inside the countdown the label reads "x min, y sec", so clicks do nothing
                    // until onFinish restores "Resend OTP".
                    if (txt == "Resend OTP" || txt == "Get OTP") {
                        loginMobile()
                        // The number field stays disabled once a code is requested; onFinish
                        // re-enables only the button, so the number cannot change afterwards.
                        mob.isEnabled = false
                        getOtp.isEnabled = false
                        // 2 * 60 * 1000 = 120000 ms, a two-minute wait before a resend.
                        timer(2 * 60 * 1000L, "Resend OTP")
                    }

                }
            }
            R.id.verify -> {
                val txt = otp.text.toString()
                if (txt.isNotEmpty()) {
                    verifyOtp(otp.text.toString())
                } else {
                    Util.showToast("Enter OTP", this)
                }

            }
            // Skip registers right away with profile type "-1" rather than moving to the second
            // step.
            R.id.btnSkip -> {
                if (checkLoginValidation()) {
                    if (checkTerms.isChecked) {
                        registerUser("-1")
                    } else {
                        Util.showToast("Please Accept Terms & Conditions and Privacy Policy.", this)
                    }

                }
            }
            R.id.btnSubReg -> {
                if (checkLoginValidation()) {
                    if (checkTerms.isChecked) {
                        registerUser("-1")
                    } else {
                        Util.showToast("Please Accept Terms & Conditions and Privacy Policy.", this)
                    }

                }
            }
            R.id.editStateReg -> {

                // The result comes back to success as a StateBean, which opens the state picker.
                AppController.instance?.dataManager?.allStates(this, this)
            }

            // stateId stays 0 until a state is picked in the dialog, so this guard makes the state
            // pick come first.
            R.id.editCityReg ->
                if (stateId != 0) {
                    AppController.instance?.dataManager?.allCities(
                        stateId.toString(),
                        this,
                        this
                    )
                } else {
                    Util.showToast("Select State first", this)
                }
            // No request is sent here; the checked values, including the prefixed number and both
            // ids and names, go to the next step as intent extras.
            R.id.btnNxt -> {
                if (checkLoginValidation()) {
                    val i = Intent(this, RegisterStepTwo::class.java)
                    i.putExtra("mobile", "+91" + mob.text.toString())
                    i.putExtra("fname", editFname.text.toString())
                    i.putExtra("lname", editLname.text.toString())
                    i.putExtra("state", stateId.toString())
                    i.putExtra("city", cityId.toString())
                    i.putExtra("stateName", editStateReg.text.toString())
                    i.putExtra("cityName", editCityReg.text.toString())
                    i.putExtra("email", editEmail.text.toString())
                    startActivity(i)
                }
            }
            R.id.txtTerm -> {
                val i = Intent(this, WebViewerActivity::class.java)
                i.putExtra("title", "Terms & Conditions")
                startActivity(i)
            }
            R.id.txtPolicy -> {
                val i = Intent(this, WebViewerActivity::class.java)
                i.putExtra("title", "Privacy Policy")
                startActivity(i)
            }
        }
    }

    /**
     * Sends the prefixed number with empty ip and device fields; the response is handled as a
     * GetOtpBean in success.
     */
    fun loginMobile() {
        val signReq = HashMap<String, String>()
        signReq["mobile_number"] = "+91" + mob.text.toString()
        signReq["ip_address"] = ""
        signReq["device_mac_detail"] = ""
        AppController.instance?.dataManager?.loginMobile(signReq, this, this)
    }

    /**
     * Uses the number still shown in the disabled mob field, so it matches the one the code was
     * sent to.
     */
    fun verifyOtp(otp: String) {
        val verifyOtpReq = VerifyReqBean()
        verifyOtpReq.mobile_number = "+91" + mob.text.toString()
        verifyOtpReq.otp = otp
        verifyOtpReq.type = logType
        AppController.instance?.dataManager?.verifyMobile(verifyOtpReq, this, this)
    }

    /**
     * One callback serves every request made here, so the branch is chosen by the concrete bean
     * type.
     */
    override fun <T> success(data: T) {

        if (data is GetOtpBean) {
            if (data.status == "success") {
                Util.showToast("Otp is sent to your mobile number.", this)
            } else {
                Util.showToast(data.reason, this)
            }
        } else if (data is VerifyLoginBean) {
            // On success the profile fields unlock and the OTP controls are hidden, so
            // verification cannot be repeated.
            if (data.status == "success") {
                isEnable(true)
                getOtp.visibility = View.GONE
                verify.visibility = View.GONE
                editFname.requestFocus()
                Util.showToast("Otp verified.", this)
            } else if (data.status == "exists") {
                sharedPrefsHelper?.put("isLogin", true)
                sharedPrefsHelper?.put("profileId", data.details[0].id.toString())
                sharedPrefsHelper?.put("status", data.details[0].status)
                // Here the display name is stored only when field1 is empty; the LoginBean branch
                // below always stores it.
                if (!data.details[0].field1.isNullOrEmpty()) {
                    sharedPrefsHelper?.put(
                        "businessname",
                        data.details[0].field1.toString()
                    )
                } else {
                    sharedPrefsHelper?.put(
                        "name",
                        data.details[0].firstName + " " + data.details[0].lastName
                    )
                }
                Util.showToast("Your Number is Already Registered.", this)
                startActivity(Intent(this, MainActivity::class.java))
                finishAffinity()
            } else {
                Util.showToast(data.reason, this)
            }
        } else if (data is StateBean) {
            if (data.status == "success") {
                // Clearing before adding keeps repeated picker opens from stacking duplicate
                // entries.
                stateList.clear()
                stateList.addAll(data.list)
                showSearchDialog("Select State", "Search State", "state")
            } else {
                Util.showToast(data.reason, this)
            }
        } else if (data is CityBean) {
            if (data.status == "success") {
                // The same reset as for states, so only the chosen state's cities are listed.
                cityList.clear()
                cityList.addAll(data.list)
                showSearchDialog("Select City", "Search City", "city")
            } else {
                Util.showToast(data.reason, this)
            }
        } else if (data is LoginBean) {
            // Stores the same session keys as the exists branch, plus the name and profileType,
            // then opens the main screen with the back stack cleared.
            if (data.status == "success") {
                sharedPrefsHelper?.put("isLogin", true)
                sharedPrefsHelper?.put("profileId", data.details[0].id.toString())
                sharedPrefsHelper?.put("status", data.details[0].status)
                if (!data.details[0].field1.isNullOrEmpty()) {
                    sharedPrefsHelper?.put(
                        "businessname",
                        data.details[0].field1.toString()
                    )
                }
                sharedPrefsHelper?.put(
                    "name",
                    data.details[0].firstName + " " + data.details[0].lastName
                )
                sharedPrefsHelper?.put(
                    "profileType",
                    data.details[0].profileType
                )
                Util.showToast("You are Registered Successfully.", this)
                startActivity(Intent(this, MainActivity::class.java))
                finishAffinity()
            } else {
                Util.showToast(data.reason, this)
            }
        } else if (data is CommonSuccessBean) {
            // Both outcomes show the server message; only the flag differs, and it gates
            // checkLoginValidation.
            if (data.status == "success") {
                emailValidTxt.text = data.message
                isEmailExist = false
            } else {
                emailValidTxt.text = data.message
                isEmailExist = true
            }

        }
    }

    override fun <T> onFalse(data: T) {

    }

    override fun failure(t: Throwable) {

    }

    /**
     * Builds the sign-up request from the current field values and the chosen ids; trade_entity
     * and status are always sent as "0".
     */
    fun registerUser(profileType: String) {
        val registerReq = SignupReqBean()
        registerReq.mobile_no = "+91" + mob.text.toString()
        registerReq.first_name = editFname.text.toString()
        registerReq.last_name = editLname.text.toString()
        registerReq.city_id = cityId.toString()
        registerReq.state_id = stateId.toString()
        registerReq.email_id = editEmail.text.toString()
        registerReq.profile_type = profileType
        registerReq.trade_entity = "0"
        registerReq.status = "0"
        registerReq.mobile_no = "+91" + mob.text.toString()
        registerReq.first_name = editFname.text.toString()
        registerReq.last_name = editLname.text.toString()
        registerReq.city_id = cityId.toString()
        registerReq.state_id = stateId.toString()
        registerReq.email_id = editEmail.text.toString()
        registerReq.profile_type = profileType
        registerReq.trade_entity = "0"
        registerReq.status = "0"
        // Sends the Firebase token if it has arrived by now.
        registerReq.mobile_device_token = mobileToken
        AppController.instance?.dataManager?.dealerSignup(registerReq, this, this)
    }

    /**
     * Toggles the five profile inputs together; called with false in onCreate and with true after
     * OTP success.
     */
    fun isEnable(isFlag: Boolean) {
        if (isFlag) {
            editFname.isEnabled = true
            editLname.isEnabled = true
            editStateReg.isEnabled = true
            editCityReg.isEnabled = true
            editEmail.isEnabled = true
        } else {
            editFname.isEnabled = false
            editLname.isEnabled = false
            editStateReg.isEnabled = false
            editCityReg.isEnabled = false
            editEmail.isEnabled = false
        }
    }

    /**
     * Turns the cached state or city list into dialog items; state items also carry the preferred
     * flag, city items do not.
     */
    private fun showSearchDialog(
        dialogTitle: String,
        dialogSearchName: String,
        listType: String
    ) {
        val items1 = ArrayList<SearchListItem>()
        if (listType == "state") {
            for (model in 0 until stateList.size) {
                items1.add(
                    SearchListItem(
                        stateList[model].name,
                        stateList[model].id,
                        stateList[model].preferred
                    )
                )
            }

        } else if (listType == "city") {
            for (model in 0 until cityList.size) {
                items1.add(
                    SearchListItem(
                        cityList[model].name,
                        cityList[model].id
                    )
                )
            }
        }
        val searchableDialog = SearchableDialog(this, items1, dialogTitle, dialogSearchName)
        // The dialog is not shown while the activity is finishing, though the selection listener
        // is still attached.
        if (!isFinishing)
            searchableDialog.show()
        searchableDialog.setOnItemSelected { selectedItemPos: Int, item: SearchListItem? ->
            if (listType == "state") {
                // A state whose preferred flag is 0 shows a message, yet the selection still goes
                // through.
                if (item?.prefered == 0) {
                    Util.showMsgOnUI(
                        getString(R.string.prefer_msg), this
                    )
                }
                // A new state invalidates the earlier city, so both the text and cityId are
                // cleared.
                findViewById<EditText>(R.id.editCityReg).setText("")
                cityId = 0
                stateId = item!!.id
                findViewById<EditText>(R.id.editStateReg).setText(item.title)
            } else if (listType == "city") {
                cityId = item!!.id
                findViewById<EditText>(R.id.editCityReg).setText(item.title)
            }
            searchableDialog.dismiss()
        }
    }

    /**
     * Ticks once per second, showing the remaining time on the OTP button, and restores overTxt
     * when time runs out.
     */
    fun timer(time: Long, overTxt: String) {
        otpTimer = object : CountDownTimer(time, 1000) {

            override fun onTick(millisUntilFinished: Long) {
                // Minutes plus leftover seconds; for 95000 ms toMinutes gives 1 and toSeconds
                // gives 95 − 60 = 35, so the text is "1 min, 35 sec".
                getOtp.text =
                    "" + String.format(
                        "%d min, %d sec",
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                TimeUnit.MINUTES.toSeconds(
                                    TimeUnit.MILLISECONDS.toMinutes(
                                        millisUntilFinished
                                    )
                                )
                    )
            }

            // Putting back overTxt, "Resend OTP" here, is what lets the text check in onClick pass
            // again.
            override fun onFinish() {
                getOtp.text = overTxt
                getOtp.isEnabled = true
            }
        }.start()
    }

    override fun onDestroy() {
        // Cancelling stops later ticks from writing to the button after the activity is gone.
        otpTimer?.cancel()
        otpTimer = null
        super.onDestroy()
    }

    private fun checkLoginValidation(): Boolean {

        // Checks stop at the first failure: the empty-field checks in order, then email format,
        // then the server-reported duplicate flag; each shows its own message.
        return !Util.checkEmpty(editFname, "First Name", this) &&
                !Util.checkEmpty(editLname, "Last Name", this) &&
                !Util.checkEmpty(editStateReg, "State", this) &&
                !Util.checkEmpty(editCityReg, "City", this) &&
                !Util.checkEmpty(editEmail, "Email", this) && if (!Util.isEmailValid(
                editEmail.text.toString()
            )
        ) {
            Util.showMsgOnUI("Enter a valid email", this)
            false
        } else if (isEmailExist) {
            Util.showMsgOnUI("Try with different Email Id.", this)
            false
        } else true
    }

    private fun checkMobileValidation(): Boolean {
        // Only a minimum length of 10 is checked; longer input passes.
        return if (mob.text.toString().length < 10) {
            Util.showToast("Enter valid mobile number.", this)
            false
        } else {
            true
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // Only react to edits of the email field
        if (s != null && editEmail.text.hashCode() == s.hashCode()) {
            // A valid address fires a server check on every edit; the result updates emailValidTxt
            // and isEmailExist through the CommonSuccessBean branch.
            if (Util.isEmailValid(editEmail.text.toString())) {
                val emailReq = CheckEmailReqBean()
                emailReq.email_id = s.toString()
                AppController.instance?.dataManager?.checkEmail(emailReq, this, null)
            } else {
                // An invalid address only updates the message; isEmailExist keeps its last value,
                // but checkLoginValidation rejects a malformed email anyway.
                emailValidTxt.text = "Enter a valid email"
            }
        }
    }
}
