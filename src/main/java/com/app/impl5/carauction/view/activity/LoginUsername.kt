/*
 * Runs a login screen with two paths: email and password, or a mobile number confirmed by a
 * one-time code. Each path builds a request and passes it to the app's data manager with this
 * activity as the ResponseCallback, so every reply comes back through success, which branches on
 * the response type. onCreate starts an async Firebase token fetch that fills mobileToken, and
 * both login requests attach that field, so a request sent before the fetch finishes carries an
 * empty token. A successful email login saves profile fields to shared preferences, subscribes to
 * a state-based messaging topic, and replaces the whole task with the main screen.
 */
package com.app.impl5.carauction.view.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Button

import com.app.impl5.carauction.AppController
import com.app.impl5.carauction.R
import com.app.impl5.carauction.data.helper.Util
import com.app.impl5.carauction.data.model.CommonSuccessBean
import com.app.impl5.carauction.data.model.FBTopicSuccessBean
import com.app.impl5.carauction.data.model.emailLoginModel.LoginBean
import com.app.impl5.carauction.data.model.loginMobileModel.GetOtpBean
import com.app.impl5.carauction.data.model.requestModels.FbTopicReqBean
import com.app.impl5.carauction.data.model.requestModels.LoginReqBean
import com.app.impl5.carauction.data.model.requestModels.VerifyReqBean
import com.app.impl5.carauction.view.common.BaseActivity
import com.app.koiapp.view_interface.ResponseCallback
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.android.synthetic.main.activity_login_username.*

import java.nio.charset.Charset

class LoginUsername : BaseActivity(), TextWatcher, ResponseCallback {
    /**
     * Last mobile number read from the field, including the "+91" prefix kept by afterTextChanged.
     */
    var num: String = ""
    /**
     * Stays empty until the Firebase listener in onCreate completes successfully.
     */
    var mobileToken: String = ""
    /**
     * Copied from the "key" intent extra; the text "value" makes onCreate show the update dialog.
     */
    var callType: String = ""
    /**
     * Set only by a successful email login and passed to the main screen by gotoHome, so the code
     * path leaves it empty.
     */
    var email: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_username)
        getIntentData()

        // getIntentData must run first, or callType is still empty and the dialog never shows.
        if (callType == "value") {
            this.showUpdateAlertDialog(this)
        }
        run {
            val instanceId = FirebaseInstanceId.getInstance()
            // The listener runs later, off this call, so onCreate finishes before mobileToken is
            // set.
            instanceId.instanceId
                .addOnCompleteListener(OnCompleteListener { task ->
                    if (!task.isSuccessful) {
                        Log.w("FragmentActivity.TAG", "getInstanceId failed", task.exception)
                        return@OnCompleteListener
                    }

                    // Get new Instance ID token
                    mobileToken = task.result?.token!!
                    // The token is also stored under "token" for other screens to read.
                    getSharedPrefsHelper()?.put("token", mobileToken);

                    // Log
                    val msg = getString(R.string.msg_token_fmt, mobileToken)
                    Log.d("Firebase Token", msg)
                })
        }

        forgotPass.setOnClickListener {
            val intent = Intent(this, ForgotPassword::class.java)
            startActivity(intent)
        }

        // One button does both steps, and its label picks the step: with "Send OTP" it swaps the
        // number field for the code field and requests a code; with any other label it verifies
        // the entered code.
        btnOtp.setOnClickListener {
            num = editMobile.text.toString()
            if (checkMobileValidation()) {
                // The step depends on the visible label text, so renaming this label or the one
                // set below changes the flow.
                if (this.btnOtp.text.toString() == "Send OTP") {
                    this.mobNum.visibility = View.GONE
                    this.otp.visibility = View.VISIBLE
                    this.btnOtp.text = "Confirm OTP"
                    this.resendOtp.visibility = View.VISIBLE
                    // The view is switched before any reply, and a failed reply does not switch it
                    // back.
                    loginMobile(num)
                } else {
                    if (editOtp.text.toString().isNotEmpty()) {
                        val reqBean = VerifyReqBean()
                        // The number is read again from the field rather than from num.
                        reqBean.mobile_number = this.editMobile.text.toString()
                        reqBean.otp = this.editOtp.text.toString()
                        reqBean.mobile_device_token = this.mobileToken
                        AppController.getInstance()?.dataManager?.loginOtpVerify(reqBean, this, this)

                    } else {
                        Util.showToast("Enter Otp first.", this)
                    }
                }
            } else {
                Util.showToast("Enter Mobile Number", this)
            }

        }

        // Resend requests a new code without running checkMobileValidation.
        resendOtp.setOnClickListener {
            num = editMobile.text.toString()
            loginMobile(num)
        }

        btnLogin.setOnClickListener {
            if (checkLoginValidation()) {
                loginEmail()
            }
        }

        btnRegister.setOnClickListener {
            val intent = Intent(this, RegisterActivity::class.java)
            startActivity(intent)
        }

        btnRegister2.setOnClickListener {
            val intent = Intent(this, RegisterActivity::class.java)
            startActivity(intent)
        }

        // Only afterTextChanged acts; the other two watcher methods are empty.
        editMobile.addTextChangedListener(this)

    }

    fun getIntentData() {
        val intent = intent
        if (intent != null && intent.hasExtra("key")) {
            // getStringExtra gives a nullable String, and toString on null yields the text "null",
            // so callType is never null.
            callType = intent.getStringExtra("key").toString()
        }
    }

    /**
     * Checks run in order and stop at the first failure; a true result from Util.checkEmpty counts
     * as failure.
     */
    private fun checkLoginValidation(): Boolean {
        if (Util.checkEmpty(editUsername, "Email", this)) {
            return false
        } else if (!Util.isEmailValid(editUsername.text.toString())) {
            Util.showMsgOnUI("Enter a valid email", this)
            return false
        } else if (Util.checkEmpty(editPass, "Password", this)) {
            return false
        }
        return true
    }

    private fun checkMobileValidation(): Boolean {
        if (editMobile.text.toString() == "+91") {
            Util.showToast("Enter mobile number first.", this)
            return false
        } else if (editMobile.text.toString().length < 13) {
            Util.showToast("Enter valid mobile number.", this)
            return false
        }
        return true
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {


    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun afterTextChanged(s: Editable) {

        // Keep the +91 country prefix in front of the mobile number
        if (!s.toString().startsWith("+91")) {
            // Removing any part of the prefix resets the whole field to "+91", so typed digits are
            // lost. The new text starts with "+91", so the listener this fires again makes no
            // further change.
            editMobile.setText("+91")
            // Puts the cursor after the prefix, at index 3.
            editMobile.setSelection(editMobile.text.toString().trim().length)
        }
    }

    /**
     * Dispatches on the runtime type of the reply; types not listed are ignored.
     */
    override fun <T> success(t: T) {
        when (t) {
            is GetOtpBean -> {
                if (t.status == "success") {
                    // Both branches focus the code field, since the view has already switched to
                    // it.
                    otp.requestFocus()
                    Util.showToast("Otp is sent to your mobile number.", this)
                } else {
                    otp.requestFocus()
                    Util.showToast(t.reason, this)
                }
            }
            is LoginBean -> {
                if (t.status == "success") {

                    getSharedPrefsHelper()?.put("isLogin", true)
                    // Only the first entry of details is read, so a success reply needs at least
                    // one entry or indexing throws.
                    getSharedPrefsHelper()?.put("state_id", t.details[0].stateId);

                    // Runs before the remaining fields are stored, and sends its own request whose
                    // reply returns here as FBTopicSuccessBean.
                    resgisterTopicFirebase(t.details[0].stateId);

                    getSharedPrefsHelper()?.put("profileId", "${t.details[0].id}");
                    getSharedPrefsHelper()?.put("status", t.details[0].status);

                    if (!t.details[0].field1.isNullOrEmpty()) {
                        getSharedPrefsHelper()?.put("businessname", "${t.details[0].field1}");
                    }

                    if (!t.details[0].emailId.isNullOrEmpty()) {
                        getSharedPrefsHelper()?.put("email", "${t.details[0].emailId}");
                        email = t.details[0].emailId!!
                    }

                    getSharedPrefsHelper()?.put("name", "${t.details[0].firstName} ${t.details[0].lastName}");
                    getSharedPrefsHelper()?.put("profileType", t.details[0].profileType);
                    (applicationContext as AppController).onCreate();
                    // Called only after all profile fields are stored, so the main screen can read
                    // them.
                    gotoHome()
                    Util.showToast("Login Successfully.", this)
                } else {
                    Util.showToast(t.reason, this)
                }
            }

            is CommonSuccessBean -> {
                // Goes home without storing any profile fields, and email is still empty at this
                // point.
                if (t.status == "success") {
                    gotoHome()
                    Util.showToast(t.message, this)
                } else {
                    Util.showToast(t.message, this)
                }
            }

            is FBTopicSuccessBean -> {
                if (t.status == "success") {

                } else {

                }
            }


        }
    }

    /**
     * Shows the error's message, or a fixed fallback when the message is null.
     */
    override fun failure(t: Throwable) {
        Util.showToast(t.message ?: "Something went wrong.", this)
    }

    fun gotoHome() {
        val intent = Intent(this, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra("email", email)
        startActivity(intent)
        // Finishes this activity and those below it in the task, so Back does not return to login.
        finishAffinity()
    }

    fun loginMobile(number: String) {
        var activity = this
        val paramsLogin = HashMap<String, String>()
        paramsLogin.put("mobile_number", number)
        // The request type is fixed here, so both the first send and resend use "login_request".
        paramsLogin.put("type", "login_request")
        AppController.getInstance()?.dataManager?.loginMobile(paramsLogin, activity, this)
    }


    /**
     * Builds a dialog that cannot be cancelled: "no" only closes it, while "yes" opens this
     * package's store listing and finishes the activity.
     */
    fun showUpdateAlertDialog(context: Activity) {
        val alertDialog: AlertDialog? = AlertDialog.Builder(context).create()
        val inflater = context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        alertDialog!!.setCancelable(false)
        val dialogView = inflater.inflate(R.layout.show_force_update, null, false)
        alertDialog.setView(dialogView)
        // The null check looks only at noBtn; yesBtn is expected to exist when noBtn does.
        if (dialogView != null && dialogView.findViewById<Button>(R.id.noBtn) != null) {
            dialogView.findViewById<Button>(R.id.noBtn).setOnClickListener {
                alertDialog.dismiss()
            }

            dialogView.findViewById<Button>(R.id.yesBtn).setOnClickListener {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)
                startActivity(intent)
                finish()
                alertDialog.dismiss()
            }

        }


        alertDialog.show()
    }

    fun loginEmail() {
        val stringPass = editPass.getText().toString()
        val data = stringPass.toByteArray(Charset.forName("UTF-8"))
        // Base64.DEFAULT adds a line break at the end of the output, and the server receives that
        // encoded text.
        val base64_pass = Base64.encodeToString(data, Base64.DEFAULT)
        var reqBean = LoginReqBean()
        reqBean.email_id = this.editUsername.text.toString().trim()
        reqBean.password = base64_pass
        reqBean.mobile_device_token = this.mobileToken
        AppController.getInstance()?.dataManager?.loginCredentials(reqBean, this, this)


    }

    fun resgisterTopicFirebase(stateID: Int) {

        // For example, stateID 7 makes the topic the fixed prefix followed by "7".
        val topic = "Okshan_" + stateID

        Log.d("Topic", topic)
        if (topic.isNotEmpty()) {
            // The outcome of the subscription is not passed on; only the server request below
            // reports the topic.
            FirebaseMessaging.getInstance().subscribeToTopic(topic)
                .addOnCompleteListener { task ->
                    var msg = getString(R.string.msg_subscribed)
                    if (!task.isSuccessful) {
                        msg = getString(R.string.msg_subscribe_failed)
                    }
                }

            val reqBean = FbTopicReqBean()
            reqBean.state_id = stateID.toString()
            reqBean.topic = topic
            AppController.getInstance()?.dataManager?.firebaseTopic(reqBean, this, this)
        }
    }


}
