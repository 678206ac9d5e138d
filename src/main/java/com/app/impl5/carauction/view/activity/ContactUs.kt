/*
 * Shows a contact form and sends its name, email, mobile and message fields to the data manager's
 * contactusSave. Pressing the send button runs checkLoginValidation first, and sendMessage reads
 * the form into a ContactReqBean only if every check passes. The result comes back to this
 * activity through the ResponseCallback methods: a success status closes the screen, and any other
 * status or a failure shows a toast. setClicks must run after setContentView, since it looks up
 * the button and the mobile field in that layout.
 */
package com.app.impl5.carauction.view.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import com.app.impl5.carauction.AppController
import com.app.impl5.carauction.R
import com.app.impl5.carauction.data.helper.Util
import com.app.impl5.carauction.data.model.CommonSuccessBean
import com.app.impl5.carauction.data.model.requestModels.ContactReqBean
import com.app.impl5.carauction.view.common.BaseActivity
import com.app.koiapp.view_interface.ResponseCallback

class ContactUs : BaseActivity(), ResponseCallback, View.OnClickListener {


    override fun onClick(p0: View?) {
        // A null view gives a null id, which matches no branch, so nothing happens.
        val id = p0?.id
        when (id) {
            R.id.sendMsg -> {
                if (checkLoginValidation()) {
                    sendMessage()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contact_us)

        val actionTitle = findViewById<TextView>(R.id.actionBarText)
        actionTitle.text = "Contact Us"
        setClicks()
    }


    override fun <T : Any?> success(result: T) {
        if (result is CommonSuccessBean) {
            val data = result
            // Any status other than exactly success keeps the screen open and shows the message
            // that came back.
            if (data.status == "success") {
                Util.showToast("Message Sent Successfully", this)
                finish()
            } else {
                Util.showToast(data.message, this)
            }
        }

    }

    override fun <T : Any?> onFalse(result: T) {

    }

    override fun failure(throwable: Throwable) {
        Util.showToast("Message could not be sent. Please try again.", this)

    }

    fun setClicks() {
        findViewById<Button>(R.id.sendMsg).setOnClickListener(this)


        findViewById<EditText>(R.id.mob).addTextChangedListener(object : TextWatcher {


            // Keeps the "+91" country code prefix in the mobile field
            override fun afterTextChanged(s: Editable) {
                if (!s.toString().startsWith("+91")) {
                    // Replacing the text fires afterTextChanged again, but the new text starts
                    // with the prefix, so it stops there; deleting into the prefix resets the
                    // whole field to just +91.
                    findViewById<EditText>(R.id.mob).setText("+91")
                    val editText = findViewById<EditText>(R.id.mob)
                    editText.setSelection(findViewById<EditText>(R.id.mob).text.toString().trim().length)
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {


            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

        })
    }

    fun sendMessage() {
        val bean = ContactReqBean()
        bean.name = findViewById<EditText>(R.id.nameCo).text.toString()
        bean.email = findViewById<EditText>(R.id.emailCo).text.toString()
        bean.mobile_no = findViewById<EditText>(R.id.mob).text.toString()
        bean.message = findViewById<EditText>(R.id.msgCo).text.toString()

        // If the app instance or data manager is null, the safe calls skip the request and no
        // callback ever arrives.
        AppController.instance?.getDataManager()?.contactusSave(bean, this, this)
    }

    private fun checkLoginValidation(): Boolean {
        if (Util.checkEmpty(findViewById<EditText>(R.id.nameCo), "Name", this))
            return false
        if (Util.checkEmpty(findViewById<EditText>(R.id.emailCo), "Email", this))
            return false
        if (!Util.isEmailValid(findViewById<EditText>(R.id.emailCo).text.toString())) {
            Util.showMsgOnUI("Enter a valid email", this)
            return false
        }


        if (Util.checkEmpty(findViewById<EditText>(R.id.mob), "Mobile", this))
            return false
        // A field holding only the prefix is not empty, so this case needs its own check.
        if (findViewById<EditText>(R.id.mob).text.toString().equals("+91")) {
            Util.showToast("Enter mobile number first.", this)
            return false
        }
        // Thirteen characters is +91 plus ten digits; longer input passes.
        if (findViewById<EditText>(R.id.mob).text.toString().length < 13) {
            Util.showToast("Enter valid mobile number.", this)
            return false
        }

        return !Util.checkEmpty(findViewById<EditText>(R.id.msgCo), "Message", this)

    }
}
