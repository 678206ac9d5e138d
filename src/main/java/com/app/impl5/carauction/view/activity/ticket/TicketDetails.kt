/*
 * Shows the ticket detail layout and sets the action bar title to "Ticket Detail"; unlike the
 * other ticket screens, it leaves the notification icon as the layout defines it.
 */
package com.app.impl5.carauction.view.activity.ticket

import android.os.Bundle
import android.widget.TextView
import com.app.impl5.carauction.R
import com.app.impl5.carauction.view.common.BaseActivity

class TicketDetails : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ticket_details)


        val actionBarText=findViewById<TextView>(R.id.actionBarText);
        actionBarText.text="Ticket Detail";
    }
}
