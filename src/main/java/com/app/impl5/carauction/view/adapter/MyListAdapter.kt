/*
 * Feeds an ExpandableListView from HeaderInfo groups, where each group's mainList holds Free
 * children. Group rows show the name with a minus or plus icon taken from the group's expanded
 * flag. Child rows pick a layout from the group's type: "doc" groups show yes/no as a check or
 * cross icon and other values as text, while other groups add a fixed description and a tick or
 * exclamation icon. Every call inflates a new view, and conView is never reused. Ids are plain
 * positions.
 */
package com.app.impl5.carauction.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.app.impl5.carauction.R
import com.app.impl5.carauction.data.model.expandableModel.Free
import com.app.impl5.carauction.data.model.expandableModel.HeaderInfo

class MyListAdapter(private val context: Context, private val deptList: ArrayList<HeaderInfo>) :
    BaseExpandableListAdapter() {

    override fun getGroupCount(): Int {
        return deptList.size
    }

    /**
     * An empty mainList yields a group with no children.
     */
    override fun getChildrenCount(groupPosition: Int): Int {
        return deptList[groupPosition].mainList.size
    }

    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        return deptList[groupPosition].mainList[childPosition]

    }

    override fun getGroup(groupPosition: Int): Any {
        return deptList[groupPosition]

    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    /**
     * Only the child position is used, so children at the same index in different groups get the
     * same id.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun hasStableIds(): Boolean {
        return true
    }

    /**
     * The icon follows headerInfo.expanded, not the flag passed in, so whoever expands or
     * collapses groups must keep that field in step.
     */
    override fun getGroupView(groupPosition: Int, isLastChild: Boolean, conView: View?, parent: ViewGroup): View {
        val headerInfo = getGroup(groupPosition) as HeaderInfo

        val infalInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflating with a null parent discards the root's layout_ parameters.
        val heading = infalInflater.inflate(R.layout.expand_group_layout, null)
        val heading1 = heading.findViewById<TextView>(R.id.titleGroup)
        heading1.text = headerInfo.name

        if (headerInfo.expanded)  {
            heading.findViewById<ImageView>(R.id.plusImg).setImageResource(R.drawable.ic_minus)
        } else {
            heading.findViewById<ImageView>(R.id.plusImg).setImageResource(R.drawable.ic_add_black_24dp)
        }

        return heading
    }

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        conView: View?,
        parent: ViewGroup
    ): View {
         val detailInfo = getChild(groupPosition,childPosition)as Free
        var inflate: View?
        val infalInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val data = getGroup(groupPosition) as HeaderInfo

        // The layout choice and the check below both test type with an exact, case-sensitive match
        // on "doc".
        when (data.type) {
            "doc" -> inflate = infalInflater.inflate(R.layout.recycle_vehicle_info_item, null)
            else -> inflate = infalInflater.inflate(R.layout.expand_child_item, null)
        }
        if (data.type.equals("doc")) {
            val heading2 =inflate.findViewById<TextView>(R.id.txtTitlVi)
            heading2.setText(detailInfo.name)

            val detail =inflate.findViewById<TextView>(R.id.txtValVi)
            detail.text=detailInfo.value
           // Only the exact strings "yes" and "no" swap the text for an icon, so "Yes" stays shown
           // as text. Each branch sets both views' visibility, so exactly one of them shows.
           if (detailInfo.value.equals("yes") || detailInfo.value.equals("no")) {
               inflate.findViewById<TextView>(R.id.txtValVi).setVisibility(View.GONE)
               inflate.findViewById<ImageView>(R.id.imgVi).setVisibility(View.VISIBLE)
               if (detailInfo.value.equals("yes")) {
                   inflate.findViewById<ImageView>(R.id.imgVi)
                       .setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_check_circle_green_24dp))
               } else {
                   inflate.findViewById<ImageView>(R.id.imgVi)
                       .setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_cross_red_24dp))
               }
           } else {
               inflate.findViewById<TextView>(R.id.txtValVi).setVisibility(View.VISIBLE)
               inflate.findViewById<ImageView>(R.id.imgVi).setVisibility(View.GONE)
           }
        } else {
            val heading2 =inflate.findViewById<TextView>(R.id.txtTitlVi)
            heading2.setText(detailInfo.name)

            val detail =inflate.findViewById<TextView>(R.id.txtValVi)

            detail.text=detailInfo.value

            // Every non-doc child gets the same fixed description text.
            inflate.findViewById<TextView>(R.id.detail).setText("Short description")
            // "no", "Scratched" and "Dented" hide img and count but keep their space (INVISIBLE)
            // and show the exclamation icon; any other value, for example "yes", shows the tick
            // and leaves img and count as the layout defines them.
            if (detailInfo.value.equals("no") || detailInfo.value.equals("Scratched") || detailInfo.value.equals("Dented")) {
                inflate.findViewById<ImageView>(R.id.img).setVisibility(View.INVISIBLE)
                inflate.findViewById<TextView>(R.id.count).setVisibility(View.INVISIBLE)
                inflate.findViewById<ImageView>(R.id.leftIcon)
                    .setImageDrawable(ContextCompat.getDrawable(context, R.drawable.exclamation))
            } else {
                inflate.findViewById<ImageView>(R.id.leftIcon)
                    .setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_tick_g))
            }
        }
        return inflate

    }

    /**
     * Every child reports itself as selectable, so child click handling on the list is not
     * blocked.
     */
    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }
}
