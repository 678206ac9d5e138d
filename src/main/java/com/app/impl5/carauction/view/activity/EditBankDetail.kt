/*
 * Shows the bank-details edit screen: after inflating the layout, it hides the action bar's
 * notification icon and sets the bar's heading text, attaching no listeners or data.
 */
package com.app.impl5.carauction.view.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.app.impl5.carauction.R
import com.app.impl5.carauction.view.common.BaseActivity

class EditBankDetail : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_bank_detail)
        findViewById<ImageView>(R.id.notifyIcon).visibility = View.INVISIBLE
        findViewById<TextView>(R.id.actionBarText).text = "Edit Bank Details"
    }
}
