/*
 * Shows a screen of ticket status filters and tickets. Both lists are drawn by CommonAdapter from
 * one shared list of five fixed entries. onCreate fills the list, binds it to two RecyclerViews
 * under different mode strings and marks the first entry selected. selectTicket rewrites the
 * selection flags and refreshes the filter row, and the issue button opens IssueType.
 */
package com.app.impl5.carauction.view.activity.ticket

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.app.impl5.carauction.R
import com.app.impl5.carauction.data.model.ComSelectBean
import com.app.impl5.carauction.view.adapter.CommonAdapter
import com.app.impl5.carauction.view.common.BaseActivity

class TicketsActivity : BaseActivity() {
    /**
     * Holds the filter-row adapter so selectTicket can refresh it. It stays null until onCreate
     * assigns it.
     */
    var commonAdapter: CommonAdapter<*>? = null
    var ticketTypeList = ArrayList<ComSelectBean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tickets)
        val actionBarText = findViewById<TextView>(R.id.actionBarText)
        actionBarText.text = "Tickets"
        ticketTypeList()
        commonAdapter = CommonAdapter(ticketTypeList, this, "ticketType")
        val recycleTypeTicket = findViewById<RecyclerView>(R.id.recycleTypeTicket)
        recycleTypeTicket.adapter = commonAdapter
        // Runs after commonAdapter is assigned, so the refresh reaches the filter row. Id 1 is the
        // "All(12)" entry.
        selectTicket(1)
        val recycleTicket = findViewById<RecyclerView>(R.id.recycleTicket)
        // Gets the same list object as the filter row. Selection flags change in both lists' data,
        // but selectTicket only notifies the filter adapter.
        recycleTicket.adapter = CommonAdapter(ticketTypeList, this, "tickets")
        val btnIssue = findViewById<Button>(R.id.btnIssue)
        btnIssue.setOnClickListener {
            val intent = Intent(this, IssueType::class.java)
            startActivity(intent)
        }
    }

    fun ticketTypeList() {
        ticketTypeList.clear()
        ticketTypeList.add(ComSelectBean(1, "All(12)", false))
        ticketTypeList.add(ComSelectBean(2, "Pending(3)", false))
        ticketTypeList.add(ComSelectBean(3, "In Process(4)", false))
        ticketTypeList.add(ComSelectBean(4, "Completed(2)", false))
        ticketTypeList.add(ComSelectBean(5, "Rejected(3)", false))
    }

    /**
     * Sets isSelected on the entry whose id matches and clears every other one. For example,
     * selectTicket(3) leaves only "In Process(4)" selected. An id with no match clears all of
     * them.
     */
    fun selectTicket(ticketId: Int) {
        for (i in ticketTypeList.indices) {
            if (ticketTypeList[i].id == ticketId) {
                ticketTypeList[i].isSelected = true
            } else {
                ticketTypeList[i].isSelected = false
            }
        }
        if (commonAdapter != null) {
            commonAdapter!!.notifyDataSetChanged()
        }
    }
}
