/*
 * Shows the chosen issue heading and, when the submit button is tapped, returns to
 * TicketsActivity; no issue data is put into that intent.
 */
package com.app.impl5.carauction.view.activity.ticket

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.app.impl5.carauction.R
import com.app.impl5.carauction.view.common.BaseActivity

class SubmitIssue : BaseActivity(){
    var heading = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_submit_issue)

        val actionBarText=findViewById<TextView>(R.id.actionBarText);
        actionBarText.text="Submit Issue";
        val notifyIcon=findViewById<ImageView>(R.id.notifyIcon);
        notifyIcon.visibility=View.INVISIBLE;

        heading=intent.getStringExtra("heading") ?: "";
        findViewById<TextView>(R.id.txtIssue).text=heading;
        
        findViewById<Button>(R.id.btnSumit).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                var intent=Intent(this@SubmitIssue,TicketsActivity::class.java);
                // With CLEAR_TOP, if TicketsActivity is already in the task, the activities above
                // it, this one included, are closed and it returns to the top; otherwise a new one
                // is started.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent)
            }

        })

    }
}
