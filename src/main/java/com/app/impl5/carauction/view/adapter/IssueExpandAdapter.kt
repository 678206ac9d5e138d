/*
 * Feeds an ExpandableListView with HeaderInfo groups, each holding a mainList of Free children.
 * Group rows show the header name with a minus or plus icon picked from HeaderInfo.expanded. Child
 * rows show Free.value, and tapping a child opens IssueHelp with that value as the "heading"
 * extra. Both row builders inflate a new layout on every call. The expanded flag is only read
 * here, so the icon changes only if something else updates the flag and the list redraws.
 */
package com.app.impl5.carauction.view.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import android.widget.TextView

import com.app.impl5.carauction.R
import com.app.impl5.carauction.data.model.expandableModel.Free
import com.app.impl5.carauction.data.model.expandableModel.HeaderInfo
import com.app.impl5.carauction.view.activity.ticket.IssueHelp

import java.util.ArrayList

class IssueExpandAdapter(private val context: Context, private val deptList: ArrayList<HeaderInfo>) :
    BaseExpandableListAdapter() {

    /**
     * Indexes the group list and then that group's mainList; a position out of range throws from
     * the list.
     */
    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        return deptList[groupPosition].mainList[childPosition]
    }

    /**
     * The id is the index within the group, so children at the same index in different groups
     * report the same id.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun getChildView(
        groupPosition: Int, childPosition: Int, isLastChild: Boolean, conView: View?,
        parent: ViewGroup
    ): View {
        // The cast assumes every mainList entry is a Free; any other type throws a
        // ClassCastException here.
        val detailInfo = getChild(groupPosition, childPosition) as Free



        @SuppressLint("ViewHolder") val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val infalInflater = getGroup(groupPosition) as HeaderInfo
        // Inflated with no parent, so the layout's root params are not applied; a fresh row is
        // built for every call.
        @SuppressLint("InflateParams") val convertView = inflater.inflate(R.layout.issue_child_expand, null)

        val textChild: TextView = convertView.findViewById(R.id.childHead)
        textChild.text = detailInfo.value


        // The lambda captures this child's Free, so each row opens IssueHelp with its own value.
        convertView.findViewById<TextView>(R.id.childHead).setOnClickListener {
            val intent = Intent(context, IssueHelp::class.java)
            intent.putExtra("heading", detailInfo.value)
            // Starts IssueHelp from the adapter's Context, which receives the child's value as
            // "heading".
            context.startActivity(intent)
        }


        return convertView
    }

    /**
     * Reports the size of the group's mainList, so an empty group expands to no rows.
     */
    override fun getChildrenCount(groupPosition: Int): Int {
        return deptList[groupPosition].mainList.size
    }

    override fun getGroup(groupPosition: Int): Any {
        return deptList[groupPosition]
    }

    override fun getGroupCount(): Int {
        return deptList.size
    }

    /**
     * Group ids are their positions, so they follow the group's place in deptList rather than its
     * content.
     */
    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getGroupView(
        groupPosition: Int, isLastChild: Boolean, conView: View?,
        parent: ViewGroup
    ): View {
        val headerInfo = getGroup(groupPosition) as HeaderInfo

        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // Like the child rows, a new group row is inflated on each call with no parent.
        val convertView = inflater.inflate(R.layout.expand_group_layout, null)

        val headtext: TextView = convertView.findViewById(R.id.titleGroup)
        headtext.text = headerInfo.name



        // An expanded header shows ic_minus and a collapsed one shows ic_add_black_24dp. A header
        // with expanded true displays the minus icon.
        if (headerInfo.expanded) {
            convertView.findViewById<ImageView>(R.id.plusImg).setImageResource(R.drawable.ic_minus)
        } else {
            convertView.findViewById<ImageView>(R.id.plusImg).setImageResource(R.drawable.ic_add_black_24dp)
        }
        return convertView
    }

    /**
     * Declares the position-based ids from getGroupId and getChildId as stable.
     */
    override fun hasStableIds(): Boolean {
        return true
    }

    /**
     * Every child reports as selectable, so the list treats each child row as clickable.
     */
    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }


}
