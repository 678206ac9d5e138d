/*
 * Lists offers, each with its date, an amount prefixed by the rupee sign, and a coloured status
 * label. Accept and cancel buttons are shown or hidden by three inputs in order:
 * seller_acceptance, the adapter-wide clickAccept flag, and then offerStatus. Tapping either
 * button opens a non-cancelable confirmation dialog. Only its Proceed button passes the offer's
 * profile_id to AcceptOfferInterface or CancelOfferInterface, so the list itself is never changed
 * here.
 */
package com.app.impl5.carauction.view.adapter

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.app.impl5.carauction.R
import com.app.impl5.carauction.data.model.viewOfferModel.ViewOfferData
import com.app.impl5.carauction.data.view_interface.AcceptOfferInterface
import com.app.impl5.carauction.data.view_interface.CancelOfferInterface

import java.util.ArrayList

/**
 * A clickAccept of 1 hides the accept button on every row, and any other value shows it unless
 * offerStatus hides it.
 */
class ViewOfferAdapter(
        var list: ArrayList<ViewOfferData>, val context: Context, val listnerAccept: AcceptOfferInterface,
        val listnerCancel: CancelOfferInterface, val clickAccept: Int) :
    RecyclerView.Adapter<ViewOfferAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val rowView =
            LayoutInflater.from(parent.context).inflate(R.layout.recycle_view_offer, parent, false)
        return ViewHolder(rowView)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item: ViewOfferData = list.get(position)

        holder.txtDate.text = item.createdAt
        // The amount is joined to the rupee sign as it stands, with no formatting.
        holder.txtAmnt.text = "\u20B9" + item.amount

        // The cancel button appears only when seller_acceptance is non-zero.
        if(item.seller_acceptance==0){
            holder.btnCancel.visibility = View.GONE
        }else{
            holder.btnCancel.visibility = View.VISIBLE
        }

        if(clickAccept==1){
            holder.btnAccept.visibility = View.GONE
        }else{
            holder.btnAccept.visibility = View.VISIBLE
        }


        // This runs after the two checks above so that it overrides them: with seller_acceptance
        // 1, clickAccept 0 and offerStatus 2, both buttons end up hidden.
        if(item.offerStatus==1 || item.offerStatus==2){
            holder.btnAccept.visibility = View.GONE
            holder.btnCancel.visibility = View.GONE
        }

        // Only 0 reads as Pending and only 1 as Approved; every other value, 2 included, shows
        // Rejected on the red background.
        if(item.offerStatus==0){
            holder.txtStatus.text = "Pending"
            holder.txtStatus.setBackgroundColor(ContextCompat.getColor(context, R.color.theme_red))
        }else if(item.offerStatus==1){
            holder.txtStatus.text = "Approved"
            holder.txtStatus.setBackgroundColor(ContextCompat.getColor(context, R.color.green))
        } else{
            holder.txtStatus.text = "Rejected"
            holder.txtStatus.setBackgroundColor(ContextCompat.getColor(context, R.color.theme_red))
        }

        // Both listeners are rebound on each bind, so a recycled holder acts on the profile_id of
        // its current item.
        holder.btnAccept.setOnClickListener {
            val string = context.getString(R.string.acceptText)
            confirmationPopUp(item.profile_id, string, "accept")
        }
        holder.btnCancel.setOnClickListener {
            val string = context.getString(R.string.cancelText)
            confirmationPopUp(item.profile_id, string, "cancel")

        }

    }

    /**
     * Builds a dialog from download_dialog whose left button, relabelled Cancel, only dismisses
     * it. The right button, relabelled Proceed, calls the accept listener when type is exactly
     * "accept" and the cancel listener for any other type, then dismisses.
     */
    fun confirmationPopUp(profileId: String, message:String, type:String) {
        val builder = AlertDialog.Builder(context)
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // With this off, back presses and outside taps do not close the dialog, so it only closes
        // through its two buttons.
        builder.setCancelable(false)
        val view = inflater.inflate(R.layout.download_dialog, null)
        val msgAlert = view.findViewById<TextView>(R.id.msgAlert)
        val okButton = view.findViewById<TextView>(R.id.okButton)
        val oprnAlert = view.findViewById<TextView>(R.id.oprnAlert)

        val dialog = builder.create()
        // The zero spacing lets the inflated layout fill the dialog, and the view is set before
        // show.
        dialog.setView(view, 0, 0, 0, 0)
        dialog.show()

        // The texts are set after show on the same view objects the dialog displays, so they still
        // appear.
        msgAlert.text = message
        okButton.text = "Cancel"
        oprnAlert.text = "Proceed"

        okButton.setOnClickListener {
            dialog.dismiss()
        }
        oprnAlert.setOnClickListener {
            if(type=="accept"){
                listnerAccept.acceptOfferClick(profileId)
            }else{
                listnerCancel.cancelOfferClick(profileId)
            }
            dialog.dismiss()
        }

    }

    /**
     * Looks up the row's views once per holder, and onBindViewHolder fills them in on every bind.
     */
    inner class ViewHolder(row: View) : RecyclerView.ViewHolder(row), View.OnClickListener {
        val txtDate = row.findViewById(R.id.txtDate) as TextView
        val trasTypeTxt = row.findViewById(R.id.trasTypeTxt) as TextView
        val txtStatus = row.findViewById(R.id.txtStatus) as TextView
        val txtAmnt = row.findViewById(R.id.txtAmnt) as TextView
        val btnAccept = row.findViewById(R.id.btnAccept) as Button
        val btnCancel = row.findViewById(R.id.btnCancel) as Button
        val view = row


        override fun onClick(view: View?) {

        }

        init {
            row.setOnClickListener(this)
        }
    }


}
