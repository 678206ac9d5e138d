/*
 * Shows a table of RC status rows, one recycle_rc_tabular_item row per RcStatusData entry.
 * onCreateViewHolder inflates a row, and the ViewHolder looks up its cells once. onBindViewHolder
 * fills the cells and compares the entry's profile_detail_id with profileID to label the row Sold
 * or Purchased. It also colours the whole row green or red from RC_status. A tap on a row's llView
 * is passed back through context, and only does something when that context is a MyRcStatus.
 */
package com.app.impl5.carauction.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TableRow
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.app.impl5.carauction.R
import com.app.impl5.carauction.data.model.rcStatus.RcStatusData
import com.app.impl5.carauction.view.MyRcStatus

/**
 * profileID holds a number as text and is parsed on every bind, so a value that is not an integer
 * makes binding throw NumberFormatException.
 */
class RcStatusTabAdapter(private var rcStatusList: ArrayList<RcStatusData>, var profileID: String, val context: Context) :
    RecyclerView.Adapter<RcStatusTabAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.recycle_rc_tabular_item, parent, false)

        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return rcStatusList.size
    }

    /**
     * Each position is its own view type, so RecyclerView reuses a holder only for the position it
     * was created for, and onCreateViewHolder runs once per distinct position shown.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // Typed as Any only so the when below can smart-cast; the list holds RcStatusData, so the
        // RcStatusData branch is the one that runs.
        val data: Any = rcStatusList[position]

        when (data) {
            is RcStatusData -> {
                holder.txtDateTime.text  = data.sold_datetime
                // The current profile is the seller when its id matches, e.g. profileID "12" with
                // profile_detail_id 12 gives Sold, while 15 gives Purchased.
                if (data.profile_detail_id==profileID.toInt())
                {
                    holder.txtSalePurchase.text = "Sold"
                }else
                {
                    holder.txtSalePurchase.text = "Purchased"
                }

                holder.txtDealID.text  =  data.deal_id
                holder.txtUniqueID.text  =  data.car_unique_id
                holder.txtRegNo.text  =  data.registration_no
                holder.txtMakeModel.text  =  data.title
                holder.txtRcHold.text  =  data.rc_hold_amount.toString()

                // Status 4 means the RC transfer is done, and all nine cells turn green. Any other
                // value, including 0, turns them theme_red and labels the row Pending. Both
                // branches set every cell colour, so a rebind always overwrites the previous
                // colours.
                when (data.RC_status) {
                    4 -> {
                        holder.txtDateTime.setTextColor(ContextCompat.getColor(context, R.color.green))
                        holder.txtSalePurchase.setTextColor(ContextCompat.getColor(context, R.color.green))
                        holder.txtDealID.setTextColor(ContextCompat.getColor(context, R.color.green))
                        holder.txtUniqueID.setTextColor(ContextCompat.getColor(context, R.color.green))
                        holder.txtRegNo.setTextColor(ContextCompat.getColor(context, R.color.green))
                        holder.txtMakeModel.setTextColor(ContextCompat.getColor(context, R.color.green))
                        holder.txtRcHold.setTextColor(ContextCompat.getColor(context, R.color.green))
                        holder.txtStatus.setTextColor(ContextCompat.getColor(context, R.color.green))
                        holder.txtDaysLeft.setTextColor(ContextCompat.getColor(context, R.color.green))
                        holder.txtStatus.text = "Transfered"

                    }

                    else -> {

                        holder.txtDateTime.setTextColor(ContextCompat.getColor(context, R.color.theme_red))
                        holder.txtSalePurchase.setTextColor(ContextCompat.getColor(context, R.color.theme_red))
                        holder.txtDealID.setTextColor(ContextCompat.getColor(context, R.color.theme_red))
                        holder.txtUniqueID.setTextColor(ContextCompat.getColor(context, R.color.theme_red))
                        holder.txtRegNo.setTextColor(ContextCompat.getColor(context, R.color.theme_red))
                        holder.txtMakeModel.setTextColor(ContextCompat.getColor(context, R.color.theme_red))
                        holder.txtRcHold.setTextColor(ContextCompat.getColor(context, R.color.theme_red))
                        holder.txtStatus.setTextColor(ContextCompat.getColor(context, R.color.theme_red))
                        holder.txtDaysLeft.setTextColor(ContextCompat.getColor(context, R.color.theme_red))
                        holder.txtStatus.text = "Pending"
                    }
                }

                // A transferred row shows "-" in place of a count; otherwise daysleft is shown as
                // is, e.g. 3 shows "3".
                holder.txtDaysLeft.text  =  if (data.RC_status==4) "-" else data.daysleft.toString()

                // The listener captures the position at bind time and is set again on each bind,
                // so MyRcStatus receives the index this row was last bound to.
                holder.llView.setOnClickListener {
                    // hand the tapped row over to the RC status screen
                    if (context is MyRcStatus) {
                        context.clickFromTabular(position)
                    }
                }
            }

        }
    }


    /**
     * Holds the cell views of one row, found once here so that binding needs no lookups. It
     * registers itself as the click listener of the whole row, apart from the llView listener set
     * in onBindViewHolder.
     */
    inner class ViewHolder(row: View) : RecyclerView.ViewHolder(row), View.OnClickListener {
        val txtDateTime: TextView = row.findViewById(R.id.text_dateTime)
        val txtSalePurchase: TextView = row.findViewById(R.id.textSalePurchase)
        val txtDealID: TextView = row.findViewById(R.id.text_DealID)
        val txtUniqueID: TextView = row.findViewById(R.id.txt_UniqueID)
        val txtRegNo: TextView = row.findViewById(R.id.txt_RegNo)
        val txtMakeModel: TextView = row.findViewById(R.id.txt_makeModel)
        val txtRcHold: TextView = row.findViewById(R.id.txt_rcHold)
        val txtStatus: TextView = row.findViewById(R.id.txt_Status)
        val txtDaysLeft: TextView = row.findViewById(R.id.daysLeft)
        val llView: LinearLayout = row.findViewById(R.id.ll_view)
        val tableRow : TableRow = row.findViewById(R.id.tabLay)
        val tabLayout = row.findViewById<TableRow>(R.id.tabLay)
        val view = row

        init {
            row.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            val rcStatusData: RcStatusData = rcStatusList[adapterPosition]
        }

    }

}
