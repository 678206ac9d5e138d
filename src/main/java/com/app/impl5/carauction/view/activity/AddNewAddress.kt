/*
 * Shows the add-address screen: it inflates its layout, hides the toolbar's notification icon and
 * sets a fixed action bar title, and it keeps no state of its own.
 */
package com.app.impl5.carauction.view.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.app.impl5.carauction.R
import com.app.impl5.carauction.view.common.BaseActivity

class AddNewAddress : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_new_address)

        findViewById<ImageView>(R.id.notifyIcon).visibility = View.INVISIBLE
        findViewById<TextView>(R.id.actionBarText).text = "Add New Address"
    }
}
