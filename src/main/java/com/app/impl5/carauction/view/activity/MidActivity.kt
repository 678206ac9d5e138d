/*
 * Shows a screen with three buttons: one opens the login screen, and two open RegisterActivity
 * with a "type" extra of "normal" or "tour". The activity is its own click listener. The two
 * registration buttons are disabled when tapped and re-enabled in onResume, so they work again
 * once the user comes back to this screen.
 */
package com.app.impl5.carauction.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button

import com.app.impl5.carauction.R
import com.app.impl5.carauction.view.common.BaseActivity

class MidActivity : BaseActivity(), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mid)

        // The activity handles all three buttons, and onClick picks the action by view id.
        findViewById<Button>(R.id.btnReg).setOnClickListener(this@MidActivity)
        findViewById<Button>(R.id.btnLog).setOnClickListener(this@MidActivity)
        findViewById<Button>(R.id.btnReq).setOnClickListener(this@MidActivity)

    }


    override fun onClick(p0: View?) {
        // A null view gives a null id, which matches no branch, so the tap does nothing.
        when (p0?.id) {
            R.id.btnLog -> {
                startActivity(Intent(this@MidActivity, LoginUsername::class.java))
            }
            // The button is disabled before the launch so a quick second tap cannot start a second
            // RegisterActivity; onResume turns it back on.
            R.id.btnReg -> {
                var btnReg = findViewById<Button>(R.id.btnReg)
                btnReg.isEnabled = false
                var intent = Intent(this@MidActivity, RegisterActivity::class.java)
                // The "type" extra is the only difference from the btnReq branch, which sends
                // "tour".
                intent.putExtra("type", "normal")
                startActivity(intent)
            }
            // Disabled like the other, so repeated taps open only one copy.
            R.id.btnReq -> {
                var btnReq = findViewById<Button>(R.id.btnReq)
                btnReq.isEnabled = false
                var intent = Intent(this@MidActivity, RegisterActivity::class.java)
                intent.putExtra("type", "tour")
                startActivity(intent)

            }
        }
    }

    /**
     * Runs on first show and again on return from RegisterActivity, undoing the disabling done in
     * onClick; btnLog is never disabled, so it needs no reset here.
     */
    override fun onResume() {
        super.onResume()
        var btnReg = findViewById<Button>(R.id.btnReg)
        btnReg.isEnabled = true
        var btnReq = findViewById<Button>(R.id.btnReq)
        btnReq.isEnabled = true
    }


}
