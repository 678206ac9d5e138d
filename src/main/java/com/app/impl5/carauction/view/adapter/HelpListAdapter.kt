package com.app.impl5.carauction.view.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.TextView

import com.app.impl5.carauction.R
import com.app.impl5.carauction.data.model.expandableModel.Free
import com.app.impl5.carauction.data.model.expandableModel.HeaderInfo

import java.util.ArrayList

/**
 * Two-level help list. Each HeaderInfo is a group, and the entries in its mainList are the
 * children.
 */
class HelpListAdapter(private val context: Context, private val deptList: ArrayList<HeaderInfo>) :
    BaseExpandableListAdapter() {



    override fun getChild(groupPosition: Int, childPosition: Int): Any {

        return deptList[groupPosition].mainList[childPosition]
    }

    /**
     * Child ids are unique only within their group; childPosition 0 in two groups gives the same
     * id.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun getChildView(
        groupPosition: Int, childPosition: Int, isLastChild: Boolean, conView: View?,
        parent: ViewGroup
    ): View {


        // The cast throws ClassCastException if mainList holds anything other than Free.
        val detailInfo = getChild(groupPosition, childPosition) as Free

        @SuppressLint("ViewHolder") val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // A fresh row is inflated on every call and conView is ignored. No state carries over from
        // an earlier row, at the cost of one inflation per visible row.
        @SuppressLint("InflateParams") val convertView = inflater.inflate(R.layout.expand_help_child, null)

        val textChild: TextView = convertView.findViewById(R.id.titleChild)
        textChild.text = detailInfo.name



        return convertView
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        return deptList[groupPosition].mainList.size
    }

    override fun getGroup(groupPosition: Int): Any {
        return deptList[groupPosition]
    }

    override fun getGroupCount(): Int {
        return deptList.size
    }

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

        val convertView = inflater.inflate(R.layout.expant_help_group, null)

        val headtext: TextView = convertView.findViewById(R.id.titleGroup)
        headtext.text = headerInfo.name




        return convertView
    }

    override fun hasStableIds(): Boolean {
        return true
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }


}
