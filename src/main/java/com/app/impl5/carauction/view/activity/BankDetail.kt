/*
 * Shows the bank details screen and turns the toolbar's notification icon into an edit button.
 */
package com.app.impl5.carauction.view.activity

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.app.impl5.carauction.R
import com.app.impl5.carauction.view.common.BaseActivity

class BankDetail : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bank_detail)

        findViewById<TextView>(R.id.actionBarText).text = "Bank Details"
        // The icon slot is reused: its drawable is swapped for an edit icon, and a tap opens
        // EditBankDetail.
        findViewById<ImageView>(R.id.notifyIcon).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_edit_24dp))
        findViewById<ImageView>(R.id.notifyIcon).setOnClickListener {
            startActivity(Intent(this, EditBankDetail::class.java))
        }


    }
}
