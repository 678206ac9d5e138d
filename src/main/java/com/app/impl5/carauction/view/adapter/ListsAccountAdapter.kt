/*
 * Drives one RecyclerView in one of several modes chosen by the type string: account menu rows,
 * payment history rows, testimonial image rows, or a generic layout for anything else. The same
 * string picks the layout in onCreateViewHolder and the binding branch in onBindViewHolder. Each
 * branch binds an item only if it is of the expected model class. Account rows either open a
 * screen through setClicks or, for Logout, show a confirmation dialog whose yes callback runs
 * onCustomYesClick, which unsubscribes from the state's Firebase topic and then sends the logout
 * request.
 */
package com.app.impl5.carauction.view.adapter

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.app.careerprabhu.data.helper.SharedPrefsHelper
import com.app.impl5.carauction.AppController
import com.app.impl5.carauction.R
import com.app.impl5.carauction.data.helper.Util
import com.app.impl5.carauction.data.model.AccountBean
import com.app.impl5.carauction.data.model.CommonValBean
import com.app.impl5.carauction.data.model.paymentModel.TransactionList
import com.app.impl5.carauction.data.model.requestModels.LogoutReqBean
import com.app.impl5.carauction.data.view_interface.CheckWalletBalance
import com.app.impl5.carauction.data.view_interface.CustomYesClick
import com.app.impl5.carauction.view.MyRcStatus
import com.app.impl5.carauction.view.activity.ChangePassword
import com.app.impl5.carauction.view.activity.ContactUs
import com.app.impl5.carauction.view.activity.MainActivity
import com.app.impl5.carauction.view.activity.MyPreferences
import com.app.impl5.carauction.view.activity.MyRcFavorites
import com.app.impl5.carauction.view.activity.NewMyCars
import com.app.impl5.carauction.view.activity.PaymentHistory
import com.app.impl5.carauction.view.activity.UserDetailActivity
import com.app.impl5.carauction.view.activity.WebViewerActivity
import com.bumptech.glide.Glide
import com.google.firebase.messaging.FirebaseMessaging

import java.util.ArrayList

class ListsAccountAdapter<T>(private var dashList: ArrayList<T>, val context: Context, private val type: String, val sharedPrefsHelper: SharedPrefsHelper) : RecyclerView.Adapter<ListsAccountAdapter<T>.ViewHolder>(), CustomYesClick, CheckWalletBalance {

    /**
     * Holds the most recently inflated row; onCreateViewHolder overwrites it on every call and
     * returns it at once.
     */
    private var contactView: View? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        contactView = when (type) {
            "account" -> inflater.inflate(R.layout.recycle_acc_item, parent, false)
            "testimonial" -> inflater.inflate(R.layout.recycle_car_img_item, parent, false)
            "payment" -> inflater.inflate(R.layout.recycle_payment_history, parent, false)
            else -> inflater.inflate(R.layout.recycle_common_list_item, parent, false)
        }
        return ViewHolder(contactView!!, type)
    }

    override fun getItemCount(): Int {
        return dashList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = dashList[position]
        when (type) {
            "account" -> {
                if (model is AccountBean) {
                    holder.title.text = model.name
                    // The model's img is a drawable resource id drawn at the start of the title,
                    // with a right arrow drawn at the end.
                    holder.title.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, model.img), null, ContextCompat.getDrawable(context, R.drawable.ic_arrow_right_24dp), null)

                    holder.layout.setOnClickListener {
                        // The Logout row is recognised only by its exact label. The adapter itself
                        // is passed as the dialog's CustomYesClick and CheckWalletBalance
                        // callbacks, so confirming leads to onCustomYesClick.
                        if (model.name.equals("Logout")) {
                            Util.showCustomDialogLogout(context, "Are you sure you want to Logout ?", this@ListsAccountAdapter, this)

                        }
                        else {
                            setClicks(model.name)

                        }

                    }
                }
            }
            "payment" -> {
                if (model is TransactionList) {
                    holder.trasTypeTxt.text = model.transactionType
                    holder.txtTranId.text = "Trans. ID:${model.transactionId}"
                    holder.txtDate.text = model.createdDateTime
                    holder.txtCar.text = model.type
                    holder.txtRemark.text = "Remark: ${model.remarks}"
                    // The registration line is hidden when registrationNo is null or empty, and
                    // shown with the "Car Unique ID" prefix otherwise.
                    if (model.registrationNo == null || model.registrationNo.length == 0) {
                        holder.regNo.visibility = View.GONE
                    }
                    else {
                        holder.regNo.visibility = View.VISIBLE
                        holder.regNo.text = "Car Unique ID : ${model.registrationNo}"

                    }
                    // Sets the sign and color of the amount. A type containing "Debit" is red,
                    // with "- ₹" unless the status contains "Pending". Other types are red with no
                    // sign when pending, and green with "+ ₹" otherwise. For example, amount 500
                    // of type Credit with status Success shows a green "+ ₹500".
                    if (model.type.contains("Debit", true)) {
                        holder.txtAmnt.setTextColor(ContextCompat.getColor(context, R.color.theme_red))
                        if (model.transactionStatus.contains("Pending", true)) {
                            holder.txtAmnt.text = "₹${model.amount}"
                        }
                        else {
                            holder.txtAmnt.text = "- ₹${model.amount}"
                        }
                    }
                    else {
                        if (model.transactionStatus.contains("Pending", true)) {
                            holder.txtAmnt.setTextColor(ContextCompat.getColor(context, R.color.theme_red))
                            holder.txtAmnt.text = "₹${model.amount}"
                        }
                        else {
                            holder.txtAmnt.setTextColor(ContextCompat.getColor(context, R.color.green))
                            holder.txtAmnt.text = "+ ₹${model.amount}"

                        }

                    }

                    if (model.transactionStatus.contains("Pending", true)) {
                        holder.txtStatus.setTextColor(ContextCompat.getColor(context, R.color.theme_red))
                    }
                    else {
                        holder.txtStatus.setTextColor(ContextCompat.getColor(context, R.color.green))
                    }
                    holder.txtStatus.text = model.transactionStatus

                    // This block runs after the branches above and overrides them. A status equal
                    // to "Make Offer" or "Buy Now", or a transaction type containing "Deducted",
                    // always ends red with "- ₹". So a Credit row with status Buy Now and amount
                    // 500 first gets a green "+ ₹500" and then a red "- ₹500".
                    if (model.transactionStatus.equals("Make Offer", true) || model.transactionStatus.equals("Buy Now", true)
                            || model.transactionType.contains("Deducted", true)
                    ) {
                        holder.txtStatus.setTextColor(ContextCompat.getColor(context, R.color.theme_red))
                        holder.txtAmnt.setTextColor(ContextCompat.getColor(context, R.color.theme_red))
                        holder.txtAmnt.text = "- ₹${model.amount}"


                    }
                }
            }

            "testimonial" -> {
                // Testimonial items are plain strings. Each is turned into an image path by
                // Util.setImagePath and loaded into carImg with Glide.
                if (model is String) {
                    Glide.with(context).load(Util.setImagePath(model)).into(holder.carImg)
                }
            }

        }


    }

    /**
     * Maps an account-row label to the activity it opens and passes the label as the "title"
     * extra. About, Terms & Conditions and Privacy Policy all open WebViewerActivity, so that
     * extra is the only thing telling them apart. An unknown label returns without starting
     * anything.
     */
    fun setClicks(name: String) {
        var intent: Intent? = null
        when (name) {
            "My Profile" -> {
                intent = Intent(context, UserDetailActivity::class.java)
            }
            "My Inspections" -> {
                intent = Intent(context, MyRcFavorites::class.java)
            }
            "RC Status" -> {
                intent = Intent(context, MyRcStatus::class.java)
            }
            "Payment History" -> {
                intent = Intent(context, PaymentHistory::class.java)
            }
            "My Cars" -> {
                intent = Intent(context, NewMyCars::class.java)
            }
            "My Preferences" -> {
                intent = Intent(context, MyPreferences::class.java)
            }
            "Change Password" -> {
                intent = Intent(context, ChangePassword::class.java)
            }
            "Contact Us" -> {
                intent = Intent(context, ContactUs::class.java)
            }

            "About" -> {
                intent = Intent(context, WebViewerActivity::class.java)
            }
            "Terms & Conditions" -> {
                intent = Intent(context, WebViewerActivity::class.java)
            }
            "Privacy Policy" -> {
                intent = Intent(context, WebViewerActivity::class.java)
            }
            else -> return
        }
        intent?.putExtra("title", name)
        context.startActivity(intent)
    }

    /**
     * One holder looks up the views for every mode, and each bind branch reads only the fields
     * that belong to its own layout.
     */
    inner class ViewHolder(row: View, type: String) : RecyclerView.ViewHolder(row), View.OnClickListener {
        val layout: ConstraintLayout = row.findViewById(R.id.accLay)
        val title: TextView = row.findViewById(R.id.titleTxt)
        val heading: TextView = row.findViewById(R.id.headTxt)
        val nameUser: TextView = row.findViewById(R.id.nameUser)
        val txtDate: TextView = row.findViewById(R.id.txtDate)
        val trasTypeTxt: TextView = row.findViewById(R.id.trasTypeTxt)
        val txtAmnt: TextView = row.findViewById(R.id.txtAmnt)
        val txtCar: TextView = row.findViewById(R.id.txtCar)
        val txtTranId: TextView = row.findViewById(R.id.txtTranId)
        val txtStatus: TextView = row.findViewById(R.id.txtStatus)
        val txtRemark: TextView = row.findViewById(R.id.txtRemark)
        val carImg: ImageView = row.findViewById(R.id.carImg)
        val regNo: TextView = row.findViewById(R.id.regNo)

        init {
            row.setOnClickListener(this)
        }

        override fun onClick(v: View) {
        }


    }


    /**
     * Replaces the whole list through an unchecked cast to ArrayList<T> and redraws every row.
     * Items whose class the current type does not expect are then skipped by the is checks in
     * onBindViewHolder.
     */
    fun updateList(list: ArrayList<CommonValBean>) {
        this.dashList = list as ArrayList<T>
        notifyDataSetChanged()
    }

    /**
     * Builds the logout request from the stored profileId and token, with type "mobile", and hands
     * it to the data manager. The context must be a MainActivity, or the cast throws. If
     * AppController.instance or its dataManager is null, the safe calls skip the request.
     */
    fun logout() {
        val req = LogoutReqBean()
        val gitHint = sharedPrefsHelper["profileId", ""]!!
        req.profile_id = gitHint
        req.type = "mobile"
        req.mobile_device_token = sharedPrefsHelper["token", ""]!!

        AppController.instance?.dataManager?.associateLogout(req, context as MainActivity, context)
    }

    /**
     * When the user confirms the dialog, this runs the topic unsubscribe first and then the logout
     * request.
     */
    override fun onCustomYesClick() {
        unresgisterTopicFirebase()
        logout()

    }

    override fun ConfirmationCheck() {

    }

    /**
     * Builds the topic name from the okshanStateCode string followed by the stored state_id, which
     * defaults to 0. For example, state 7 gives that string with "7" appended. It then asks
     * Firebase Messaging to unsubscribe from that topic.
     */
    fun unresgisterTopicFirebase() {
        val strState = sharedPrefsHelper["state_id", 0]!!
        val topicName = context.getString(R.string.okshanStateCode) + strState
        Log.d("Topic", topicName)
        if (topicName.isNotEmpty()) {
            val topic = topicName

            FirebaseMessaging.getInstance().unsubscribeFromTopic(topic)
                    .addOnCompleteListener { task ->
                        var msg = context.getString(R.string.msg_unsubscribed)
                        if (!task.isSuccessful) {
                            msg = context.getString(R.string.msg_subscribe_failed)
                        }
                    }
        }

    }
}
