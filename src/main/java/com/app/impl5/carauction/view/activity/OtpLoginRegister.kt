/*
 * Asks for a mobile number and, when the login button is tapped, opens UserDetailActivity.
 */
package com.app.impl5.carauction.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.app.impl5.carauction.R
import com.app.impl5.carauction.view.common.BaseActivity
import kotlinx.android.synthetic.main.activity_otp_login_register.*

class OtpLoginRegister : BaseActivity(), View.OnClickListener {

    var type = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_otp_login_register)
        actionBarText.text = "ENTER MOBILE NUMBER"

        // Falls back to an empty string when the launching intent has no "type" extra.
        type = intent.getStringExtra("type") ?: ""

        btnLogin.setOnClickListener(this)
    }


    override fun onClick(v: View?) {
        // Only btnLogin is wired to this listener, so it is the only branch.
        when (v!!.id) {
            R.id.btnLogin -> {
                startActivity(
                    Intent(this, UserDetailActivity::class.java)
                )
            }
        }
    }
}
