/*
 * Binds RcStatusData records into recycle_rcstatus_item cards that show title, registration
 * number, sold date, days left, unique id, hold amount and a status badge. An RC_status of 4 is
 * shown as transferred, and every other value is shown as pending. profileID is compared with each
 * record's profile_detail_id to hide the upload and view buttons on matching records. Upload and
 * card taps go to a MyRcStatus host, and the view button opens ImageScrollActivity with the
 * record's rcpath.
 */
package com.app.impl5.carauction.view.adapter

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.app.impl5.carauction.R
import com.app.impl5.carauction.data.model.rcStatus.RcStatusData
import com.app.impl5.carauction.view.MyRcStatus
import com.app.impl5.carauction.view.activity.ImageScrollActivity

import java.util.ArrayList

/**
 * profileID must hold an integer: every bind passes it to Integer.parseInt, and a non-numeric
 * value throws NumberFormatException.
 */
class RcStatusAdapter(
    private var rcStatusList: ArrayList<RcStatusData>,
    var profileID: String,
    private val context: Context
) : RecyclerView.Adapter<RcStatusAdapter.ViewHolder>() {

    inner class ViewHolder(row: View) : RecyclerView.ViewHolder(row), View.OnClickListener {
        val view = row
        val txtCarNamee = row.findViewById(R.id.txtCarName) as TextView
        val txtRegisterNo = row.findViewById(R.id.registerNoTxt) as TextView
        val txtDate = row.findViewById(R.id.datezTxt) as TextView
        val txtDaysLeft = row.findViewById(R.id.daysLeftTxt) as TextView
        val txtUniqueID = row.findViewById(R.id.UniqueIDTxt) as TextView
        val txtHoldAmount = row.findViewById(R.id.HoldAmounTxt) as TextView
        val txtUploadBtn = row.findViewById(R.id.UploadBtn) as TextView
        val txtRcStatus = row.findViewById(R.id.statusVal) as TextView
        val cv_view = row.findViewById(R.id.myCarLay) as CardView
        val viewRcBtn = row.findViewById(R.id.viewRcBtn) as TextView

        init {
            row.setOnClickListener(this)

        }


        override fun onClick(v: View?) {
            val obj = rcStatusList[adapterPosition]
            var data: RcStatusData
            if (obj is RcStatusData)
                data = obj
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RcStatusAdapter.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.recycle_rcstatus_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return rcStatusList.size
    }

    override fun onBindViewHolder(holder: RcStatusAdapter.ViewHolder, position: Int) {
        val obj = rcStatusList[position]
        var data = obj

        data.let {
            holder.txtCarNamee.text = it.title

            holder.txtRegisterNo.text = "Reg no: " + it.registration_no

            holder.txtDate.text = "Sold Date: " + it.sold_datetime

            // Status 4 counts as transferred, so the count is replaced by a dash; e.g. status 4
            // shows "Days Left: -", while status 1 with daysleft 3 shows "Days Left: 3".
            if (it.RC_status == 4) {
                holder.txtDaysLeft.text = "Days Left: -"
            } else {
                holder.txtDaysLeft.text = "Days Left: " + it.daysleft
            }

            holder.txtUniqueID.text = "Unique id: " + it.car_unique_id

            holder.txtHoldAmount.text = "Hold Amount: " + it.rc_hold_amount

            // The badge is green "Transfered" for status 4 and theme_red "Pending" for any other
            // value.
            if (it.RC_status == 4) {
                holder.txtRcStatus.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.green
                    )
                )
                holder.txtRcStatus.text = "Transfered"

            } else {
                holder.txtRcStatus.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.theme_red
                    )
                )
                holder.txtRcStatus.text = "Pending"
            }


            // Upload is hidden when rcapprovalstatus is 2 or the record matches profileID; e.g.
            // profileID "15" with profile_detail_id 15 hides it whatever the approval status.
            if (data.rcapprovalstatus == 2 || data.profile_detail_id == Integer.parseInt(profileID)) {
                holder.txtUploadBtn.visibility = View.GONE
            } else {
                holder.txtUploadBtn.visibility = View.VISIBLE
            }

            holder.txtUploadBtn.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    // Only a MyRcStatus host gets the upload request, and it receives the car_id
                    // of the record bound here.
                    if (context is MyRcStatus) {
                        context.uploadRcImage(data.car_id)
                    }
                }

            })

            holder.cv_view.setOnClickListener {
                if (context is MyRcStatus) {
                    // This sends the index captured at bind time, not adapterPosition.
                    context.clickFromCardView(position)
                }
            }
            // The view button shows only when rcpath has text and profile_detail_id differs from
            // profileID, so its click handler never runs with a null or empty path.
            if (data.rcpath.isNullOrEmpty() || data.profile_detail_id == Integer.parseInt(profileID)) {
                holder.viewRcBtn.visibility = View.GONE
            } else {
                holder.viewRcBtn.visibility = View.VISIBLE
            }
            holder.viewRcBtn.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    Log.d("ImagesList",data.rcpath)
                    val myIntent = Intent(context, ImageScrollActivity::class.java)
                    // rcpath is passed whole as the "image_list" string extra for
                    // ImageScrollActivity.
                    myIntent.putExtra("image_list",data.rcpath)
                    context.startActivity(myIntent)
                }

            })
        }
    }

    /**
     * Each position gets its own view type, so holders are reused only for the same index.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

}
