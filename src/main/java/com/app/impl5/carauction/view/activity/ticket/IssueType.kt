/*
 * Lets the user choose between car-related and general issues; the activity itself is the click
 * listener for both tiles and routes each one to its next screen.
 */
package com.app.impl5.carauction.view.activity.ticket

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.impl5.carauction.R
import com.app.impl5.carauction.view.common.BaseActivity

class IssueType : BaseActivity(),View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_issue_type)

        val actionBarText=findViewById<TextView>(R.id.actionBarText);
        actionBarText.text="Issue Type";
        val notifyIcon=findViewById<ImageView>(R.id.notifyIcon);
        notifyIcon.visibility=View.INVISIBLE;

        findViewById<ConstraintLayout>(R.id.carRelatedIssue).setOnClickListener(this);
        findViewById<ConstraintLayout>(R.id.generalIssue).setOnClickListener(this);
    }

    /**
     * Car-related issues open CarIssueActivity with no extras, while general issues open
     * HelpWithOrder with type "general", which sends it down its non-car branch of five groups.
     * Any other view id is ignored.
     */
    override fun onClick(p0: View?) {
        when(p0!!.id){
            R.id.carRelatedIssue->{
                startActivity(Intent(this, CarIssueActivity::class.java));
            }
            R.id.generalIssue->{
                var intent=Intent(this,HelpWithOrder::class.java)
                intent.putExtra("type","general")
                startActivity(intent)
            }
        }
    }
}
