/*
 * Changes the user's password. The button first runs checkLoginValidation, then Base64-encodes the
 * UTF-8 bytes of the old and new passwords and sends them, with the stored profile id, through the
 * data manager. The reply comes back to success, which closes the screen on a "success" status and
 * otherwise shows the server's message. failure shows a generic retry message.
 */
package com.app.impl5.carauction.view.activity

import android.os.Bundle
import android.util.Base64
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.app.impl5.carauction.AppController
import com.app.impl5.carauction.R
import com.app.impl5.carauction.data.helper.Util
import com.app.impl5.carauction.data.model.CommonSuccessBean
import com.app.impl5.carauction.data.model.requestModels.ChangePassReqBean
import com.app.impl5.carauction.view.common.BaseActivity
import com.app.koiapp.view_interface.ResponseCallback

import java.nio.charset.Charset

class ChangePassword : BaseActivity(), ResponseCallback {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_password)
        findViewById<TextView>(R.id.actionBarText).text = "Change Password"

        findViewById<ImageView>(R.id.notifyIcon).visibility = View.INVISIBLE

        findViewById<Button>(R.id.btnChangePass).setOnClickListener {
            if (checkLoginValidation()){
                val bean = ChangePassReqBean()
                // newStr is reused: it holds the old password's bytes first and the new password's
                // bytes next, and both are encoded with the same flags.
                var newStr = findViewById<EditText>(R.id.editOldPass).text.toString().toByteArray(Charset.forName("UTF-8"))
                var oldPass = Base64.encodeToString(newStr,Base64.DEFAULT)

                newStr = findViewById<EditText>(R.id.editNewPass).text.toString().toByteArray(Charset.forName("UTF-8"))
                var newPass = Base64.encodeToString(newStr,Base64.DEFAULT)
                bean.password = newPass
                bean.old_password = oldPass
                // An empty string is sent if no profile id is stored.
                bean.profile_id = sharedPrefsHelper!!["profileId",""]
                AppController.instance?.dataManager?.updateMyPassword(bean,this@ChangePassword,this@ChangePassword)
            }
        }
    }

    override fun <T> success(t: T) {
        if (t is CommonSuccessBean){
            // Only the exact status "success" closes the screen; any other status shows t.message
            // and leaves the fields in place for another try.
            if (t.status == "success"){
                Util.showToast("Password Changed Successfully",this)
                finish()
            } else{
                Util.showToast(t.message,this)
            }
        }
    }

    /**
     * The checks run in order and stop at the first one that fails: each of the three fields must
     * pass Util.checkEmpty, then the new and confirm values must match exactly, including case and
     * spaces.
     */
    private fun checkLoginValidation(): Boolean {
        if (Util.checkEmpty(findViewById<EditText>(R.id.editOldPass), "Old Password", this@ChangePassword)) {
            return false
        }

        if (Util.checkEmpty(findViewById<EditText>(R.id.editNewPass), "New Password", this@ChangePassword)) {
            return false
        }
        if (Util.checkEmpty(findViewById<EditText>(R.id.editConfrmPass), "Confirm Password", this@ChangePassword)) {
            return false
        }

        val newPass = findViewById<EditText>(R.id.editNewPass).text.toString()
        val confirmPass = findViewById<EditText>(R.id.editConfrmPass).text.toString()
        if (newPass != confirmPass) {
            Util.showToast("Password and Confirm Password does not match.", this)
            return false
        }
        return true
    }

    override fun failure(t: Throwable) {
        Util.showMsgOnUI("Something went wrong. Please try again.", this)
    }

    /**
     * onFalse replies are ignored on this screen.
     */
    override fun <T> onFalse(t: T) {
    }
}
