/*
 * Collects an email or mobile entry on a forgot-password screen and, once the entry passes a local
 * check, opens LoginUsername. No request is sent from here, and the ResponseCallback methods have
 * empty bodies.
 */
package com.app.impl5.carauction.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.app.impl5.carauction.R
import com.app.impl5.carauction.data.helper.Util
import com.app.impl5.carauction.view.common.BaseActivity
import com.app.koiapp.view_interface.ResponseCallback

class ForgotPassword : BaseActivity(), ResponseCallback {

    override fun failure(t: Throwable) {
    }

    override fun <T : Any?> onFalse(response: T) {
    }

    override fun <T : Any?> success(response: T) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forgot_password)
        findViewById<TextView>(R.id.actionBarText).text = "Forgot Password"
        findViewById<ImageView>(R.id.notifyIcon).visibility = View.INVISIBLE

        // Navigation happens only when checkLoginValidation returns true; a failed check leaves
        // the user on this screen.
        findViewById<Button>(R.id.btnOtp).setOnClickListener {
            if (checkLoginValidation()) {
                val intent = Intent(this, LoginUsername::class.java)
                startActivity(intent)
            }
        }

    }

    /**
     * A true result from Util.checkEmpty fails validation. Otherwise the "@" test decides whether
     * the email format applies: "9876543210" passes with no further check, while "a@b" must also
     * satisfy Util.isEmailValid.
     */
    private fun checkLoginValidation(): Boolean {
        if (Util.checkEmpty(findViewById<EditText>(R.id.editMobile), "Email", this as Activity)) {
            return false
        } else if (findViewById<EditText>(R.id.editMobile).text.toString().contains("@")) {
            if (Util.isEmailValid(findViewById<EditText>(R.id.editMobile).text.toString()) == false) {
                Util.showMsgOnUI("Enter a valid email", this)
                return false
            }
        }
        return true
    }

}
