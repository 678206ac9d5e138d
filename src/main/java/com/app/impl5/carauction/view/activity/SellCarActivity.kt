/*
 * Opens the sell-car screen, loading its layout and titling the action bar; it has no other
 * behaviour.
 */
package com.app.impl5.carauction.view.activity

import android.os.Bundle
import android.widget.TextView

import com.app.impl5.carauction.R
import com.app.impl5.carauction.view.common.BaseActivity

class SellCarActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sell_car)

        findViewById<TextView>(R.id.actionBarText).text = "Sell Car"
    }
}
