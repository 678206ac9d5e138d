/*
 * Shows the issue heading passed in the "heading" extra and, on the button tap, opens SubmitIssue
 * carrying that same heading forward.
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

class IssueHelp : BaseActivity() {
    var heading = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_issue_help)


        val actionBarText=findViewById<TextView>(R.id.actionBarText);
        actionBarText.text="Help & Support";
        val notifyIcon=findViewById<ImageView>(R.id.notifyIcon);
        notifyIcon.visibility=View.INVISIBLE;

        // A missing extra leaves heading empty, and that empty string is what gets forwarded.
        heading=intent.getStringExtra("heading") ?: "";
        findViewById<TextView>(R.id.issueHead).text=heading;

        findViewById<Button>(R.id.btnIssue).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // this@IssueHelp is needed because a plain this inside the anonymous listener
                // refers to the listener, not the activity.
                var intent=Intent(this@IssueHelp,SubmitIssue::class.java);
                intent.putExtra("heading",heading)
                startActivity(intent)
            }

        })
    }
}
