/*
 * Shows a list of model objects as RecyclerView rows, with one adapter class serving many screens
 * through a type string fixed at construction. The same string picks the layout in
 * onCreateViewHolder and the binding branch in onBindViewHolder. In that branch each item is
 * further matched on its runtime class. Selectable chip rows draw their selected or unselected
 * look through changeColor from the item's isSelected flag, and on tap they report the item id to
 * whichever hosting activity the context turns out to be. Other row kinds open a new activity
 * instead. The adapter never changes isSelected itself, so a chip's look changes only after the
 * items are updated and the rows are bound again.
 */
package com.app.impl5.carauction.view.adapter

import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.app.impl5.carauction.R
import com.app.impl5.carauction.data.model.ComSelectBean
import com.app.impl5.carauction.data.model.CommonValBean
import com.app.impl5.carauction.data.model.MyCarBean
import com.app.impl5.carauction.data.model.allBrandModel.BrandData
import com.app.impl5.carauction.view.activity.CarDetail
import com.app.impl5.carauction.view.activity.FilterActivity
import com.app.impl5.carauction.view.activity.FilterActivityNewUi
import com.app.impl5.carauction.view.activity.MyCarsOrders
import com.app.impl5.carauction.view.activity.MyOrders
import com.app.impl5.carauction.view.activity.MyPreferences
import com.app.impl5.carauction.view.activity.MyRcFavorites
import com.app.impl5.carauction.view.activity.NewMyCars
import com.app.impl5.carauction.view.activity.PaymentHistory
import com.app.impl5.carauction.view.activity.RegisterStepTwo
import com.app.impl5.carauction.view.activity.SmartRequirement
import com.app.impl5.carauction.view.activity.carInspection.CarInspection
import com.app.impl5.carauction.view.activity.ticket.HelpWithOrder
import com.app.impl5.carauction.view.activity.ticket.TicketDetails
import com.app.impl5.carauction.view.activity.ticket.TicketsActivity

import java.util.ArrayList

/**
 * Keeps a reference to the list it was given; no copy is made. The is-checks in the click handlers
 * match only when context is the activity instance itself, not a wrapper or the application
 * context.
 */
class CommonAdapter<Any>
    (private var dashList: ArrayList<Any>, val context: Context, private val type: String) : RecyclerView.Adapter<CommonAdapter<Any>.ViewHolder>() {

    /**
     * Set on every onCreateViewHolder call to the row just inflated and read only within that same
     * call, so it carries nothing from one row to the next.
     */
    private var contactView: View? = null

    /**
     * Picks the row layout from type alone, so viewType is ignored and every row of one adapter
     * shares a layout. Several types share a layout: "brands", "owner", "trans", "priceSuggestion"
     * and "preference" use recycle_car_segment, while "fuelType" and "ticketType" use
     * recycle_fuel_item. Any type not listed, such as "inspect", gets recycle_spec_item.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        contactView = when (type) {
            "brands" -> inflater!!.inflate(R.layout.recycle_car_segment, parent, false)
            "owner" -> inflater!!.inflate(R.layout.recycle_car_segment, parent, false)
            "trans" -> inflater!!.inflate(R.layout.recycle_car_segment, parent, false)
            "priceSuggestion" -> inflater!!.inflate(R.layout.recycle_car_segment, parent, false)
            "fuelType" -> inflater!!.inflate(R.layout.recycle_fuel_item, parent, false)
            "feature" -> inflater!!.inflate(R.layout.recycle_feature_item, parent, false)
            "vehicleInfo" -> inflater!!.inflate(R.layout.recycle_vehicle_info_item, parent, false)
            "specification" -> inflater!!.inflate(R.layout.recycle_spec_item, parent, false)
            "preference" -> inflater!!.inflate(R.layout.recycle_car_segment, parent, false)
            "faq" -> inflater!!.inflate(R.layout.recycle_faq_item, parent, false)
            "address" -> inflater!!.inflate(R.layout.recycle_address_item, parent, false)
            "notification" -> inflater!!.inflate(R.layout.recycle_notify_item, parent, false)

            "tickets" -> inflater!!.inflate(R.layout.recycle_ticket_item, parent, false)
            "ticketType" -> inflater!!.inflate(R.layout.recycle_fuel_item, parent, false)
            "carIssue" -> inflater!!.inflate(R.layout.car_issue_recycle_item, parent, false)
            else -> inflater!!.inflate(R.layout.recycle_spec_item, parent, false)
        }
        return ViewHolder(contactView!!, type)
    }

    /**
     * The row count follows whichever list is currently held, which updateInspList can replace.
     */
    override fun getItemCount(): Int {
        return dashList.size
    }

    /**
     * Binding is a two-level match, first on the adapter's type and then on the item's class. When
     * the item's class does not fit the branch, nothing is set, so a recycled row keeps the text
     * and listeners of the item it showed before. Listeners are set again on every bind, replacing
     * the earlier ones, and each one captures the item at this position.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = dashList[position]
        when (type) {
            "brands" ->
                when (item) {
                    is ComSelectBean -> {
                        holder.txtFuel.text = item.value
                        (holder.layFuel as ConstraintLayout).setOnClickListener {
                            // The tap only reports the id. The colour set below changes only when
                            // this row is bound again with an updated isSelected.
                            if (context is MyPreferences)
                                context.selectBrand(item.id)
                        }
                        if (item.isSelected)
                            changeColor(holder.txtFuel, R.drawable.sky_solid_back, R.color.white)
                        else
                            changeColor(holder.txtFuel, R.drawable.grey_outlin_back, R.color.theme_black)

                    }
                    is BrandData -> {
                        val data = item
                        holder.txtFuel.text = data.name
                        (holder.layFuel as ConstraintLayout).setOnClickListener {
                            // BrandData rows serve three hosts, checked in turn. A context that
                            // matches none of them makes the tap do nothing.
                            if (context is RegisterStepTwo)
                                context.selectBrand(item.id)
                            else if (context is MyPreferences)
                                context.selectBrand(item.id)
                            else if (context is FilterActivityNewUi)
                                context.selectBrand(item.id)
                        }
                        if (data.isSelected) {
                            changeColor(holder.txtFuel, R.drawable.sky_solid_back, R.color.white)
                            // Logs the item under a different tag for selected and unselected
                            // rows.
                            Log.d("gvgv", item.toString())
                        } else {
                            Log.d("gvgva", item.toString())
                            changeColor(holder.txtFuel, R.drawable.grey_outlin_back, R.color.theme_black)
                        }

                    }
                }
            "priceSuggestion" ->
                when (item) {
                    is ComSelectBean -> {
                        holder.txtFuel.text = item.value
                        (holder.layFuel as ConstraintLayout).setOnClickListener {
                            if (context is FilterActivityNewUi)
                                // Unlike the other chip rows, this one passes the current
                                // isSelected along with the id, so the host receives the state
                                // from before the tap; for example, a chip that is already
                                // selected reports true.
                                context.selectPriceSuggestion(item.id, item.isSelected)
                        }
                        if (item.isSelected)
                            changeColor(holder.txtFuel, R.drawable.sky_solid_back, R.color.white)
                        else
                            changeColor(holder.txtFuel, R.drawable.grey_outlin_back, R.color.theme_black)

                    }
                }

            "feature" ->
                when (item) {
                    is CommonValBean -> {
                        holder.txtTitlFe.text = item.title
                        // The comparison is exact: only "yes" shows the green check, while "Yes",
                        // "no" or any other value shows the red cross.
                        if (item.value.equals("yes")) {
                            holder.imgAvl.setImageDrawable(
                                    ContextCompat.getDrawable(context, R.drawable.ic_check_circle_green_24dp))
                        } else {
                            holder.imgAvl.setImageDrawable(
                                    ContextCompat.getDrawable(context, R.drawable.ic_cross_red_24dp))
                        }
                    }
                }
            "ticketType" ->
                when (item) {
                    is ComSelectBean -> {
                        holder.txtFuel.text = item.value
                        (holder.layFuel as ConstraintLayout).setOnClickListener {
                            if (context is TicketsActivity)
                                context.selectTicket(item.id)
                        }
                        if (item.isSelected)
                            changeColor(holder.txtFuel, R.drawable.sky_solid_back, R.color.white)
                        else
                            changeColor(holder.txtFuel, R.drawable.grey_outlin_back, R.color.theme_black)
                    }
                }

            "trans" ->
                when (item) {
                    is ComSelectBean -> {
                        holder.txtFuel.text = item.value
                        (holder.layFuel as ConstraintLayout).setOnClickListener {
                            // The host method differs by host: a trans row calls selectTrans on
                            // FilterActivity, selectBody on SmartRequirement and selectBrand on
                            // RegisterStepTwo.
                            if (context is FilterActivity)
                                context.selectTrans(item.id)
                            else if (context is SmartRequirement)
                                context.selectBody(item.id)
                            else if (context is RegisterStepTwo)
                                context.selectBrand(item.id)
                        }
                        if (item.isSelected)
                            changeColor(holder.txtFuel, R.drawable.sky_solid_back, R.color.white)
                        else
                            changeColor(holder.txtFuel, R.drawable.grey_outlin_back, R.color.theme_black)

                    }
                }

            "owner" ->
                when (item) {
                    is ComSelectBean -> {
                        holder.txtFuel.text = item.value
                        (holder.layFuel as ConstraintLayout).setOnClickListener {
                            if (context is FilterActivity)
                                context.selectOwner(item.id)
                            else if (context is SmartRequirement)
                                context.selectOwner(item.id)
                        }
                        if (item.isSelected)
                            changeColor(holder.txtFuel, R.drawable.sky_solid_back, R.color.white)
                        else
                            changeColor(holder.txtFuel, R.drawable.grey_outlin_back, R.color.theme_black)

                    }
                }
            "fuelType" ->
                when (item) {
                    is ComSelectBean -> {
                        holder.txtFuel.text = item.value
                        (holder.layFuel as ConstraintLayout).setOnClickListener {
                            // Eight host classes are checked in order and the first match wins.
                            // SmartRequirement gets selectClass, MyPreferences gets selectSegment,
                            // and the other six get selectType.
                            if (context is SmartRequirement)
                                context.selectClass(item.id)
                            else if (context is MyPreferences)
                                context.selectSegment(item.id)
                            else if (context is MyCarsOrders)
                                context.selectType(item.id)
                            else if (context is FilterActivityNewUi)
                                context.selectType(item.id)
                            else if (context is NewMyCars)
                                context.selectType(item.id)
                            else if (context is MyRcFavorites)
                                context.selectType(item.id)
                            else if (context is PaymentHistory)
                                context.selectType(item.id)
                            else if (context is MyOrders)
                                context.selectType(item.id)
                        }
                        if (item.isSelected)
                            changeColor(holder.txtFuel, R.drawable.sky_solid_back, R.color.white)
                        else
                            changeColor(holder.txtFuel, R.drawable.grey_outlin_back, R.color.theme_black)

                    }
                }

            "vehicleInfo" ->
                when (item) {
                    is CommonValBean -> {
                        holder.txtTitlVi.text = item.title
                        holder.txtValVi.text = item.value
                    }
                }
            "specification" ->
                when (item) {
                    is CommonValBean -> {
                        holder.txtTitl.text = item.title
                        holder.txtVal.text = item.value
                    }
                }
            "preference" ->
                when (item) {
                    is ComSelectBean -> {
                        holder.txtFuel.text = item.value
                        (holder.layFuel as ConstraintLayout).setOnClickListener {
                            // Preference rows always call selectSegment, the same method that
                            // fuelType rows call on MyPreferences.
                            if (context is MyPreferences)
                                context.selectSegment(item.id)
                        }
                        if (item.isSelected)
                            changeColor(holder.txtFuel, R.drawable.sky_solid_back, R.color.white)
                        else
                            changeColor(holder.txtFuel, R.drawable.grey_outlin_back, R.color.theme_black)
                    }
                }
            "inspect" ->
                when (item) {
                    is MyCarBean -> {
                        holder.txtCarNamef.text = item.carName
                        // The order id follows a fixed label, so an orderId of A7 reads "CATEGORY:
                        // A7".
                        holder.orderIdTxtf.text = "CATEGORY: " + item.orderId
                        // View opens CarDetail with a fixed title and the car name as extras.
                        holder.btnViewI.setOnClickListener { v ->
                            context.startActivity(Intent(context, CarDetail::class.java)
                                    .putExtra("title", "Car Detail")
                                    .putExtra("car", item.carName))
                        }
                        // Edit opens CarInspection with no extras, so that screen receives nothing
                        // about which car was tapped.
                        holder.btnEditI.setOnClickListener { v -> context.startActivity(Intent(context, CarInspection::class.java)) }
                    }
                }
            "faq" ->
                when (item) {
                    is CommonValBean -> {
                        holder.txtQue.text = item.title
                        holder.txtAns.text = item.value
                    }
                }
            "address" ->
                when (item) {
                    is CommonValBean -> {
                        holder.txtTitl.text = item.title
                        holder.txtVal.text = item.value
                    }
                }
            "tickets" ->
                when (item) {
                    is ComSelectBean -> {

                        (holder.ticketCard as CardView).setOnClickListener {
                            // Ticket rows get no text here, and a tap opens TicketDetails without
                            // extras whichever ticket was tapped.
                            context.startActivity(Intent(context, TicketDetails::class.java))
                        }
                    }
                }
            "carIssue" ->
                when (item) {
                    is CommonValBean -> {
                        // CommonValBean fields are shown as they are: title goes into the apptId
                        // view and value into the carName view.
                        holder.apptId.text = item.title
                        holder.carName.text = item.value
                        (holder.carLay as CardView).setOnClickListener {
                            // The extras repeat what the row shows: title as apptId and value as
                            // name, together with the fixed type "carIssue".
                            context.startActivity(Intent(context, HelpWithOrder::class.java)
                                    .putExtra("type", "carIssue")
                                    .putExtra("apptId", item.title)
                                    .putExtra("name", item.value))
                        }
                    }
                }
        }

    }

    /**
     * Looks up every view id that any of this adapter's layouts can contain, so a single holder
     * class fits all row kinds.
     */
    inner class ViewHolder(row: View, type: String) : RecyclerView.ViewHolder(row), View.OnClickListener {

        // Views missing from the inflated layout stay null
        val leftView = row.findViewById<View>(R.id.leftView)
        val botView = row.findViewById<View>(R.id.botView)
        val rightView = row.findViewById<View>(R.id.rightView)

        val txtTitl = row.findViewById<TextView>(R.id.txtTitl)
        val txtVal = row.findViewById<TextView>(R.id.txtVal)
        val txtTitlFe = row.findViewById<TextView>(R.id.txtTitlFe)
        val imgAvl = row.findViewById<ImageView>(R.id.imgAvl)
        val txtTitlVi = row.findViewById<TextView>(R.id.txtTitlVi)
        val txtValVi = row.findViewById<TextView>(R.id.txtValVi)
        val imgVi = row.findViewById<ImageView>(R.id.imgVi)
        val txtFuel = row.findViewById<TextView>(R.id.txtFuel)
        val layFuel = row.findViewById<ConstraintLayout>(R.id.layFuel)
        val btnViewI = row.findViewById<ImageView>(R.id.btnViewI)
        val btnEditI = row.findViewById<ImageView>(R.id.btnEditI)
        val txtQue = row.findViewById<TextView>(R.id.txtQue)
        val txtAns = row.findViewById<TextView>(R.id.txtAns)
        val ticketCard = row.findViewById<CardView>(R.id.ticketCard)
        val txtCarNamef = row.findViewById<TextView>(R.id.txtCarNamef)
        val orderIdTxtf = row.findViewById<TextView>(R.id.orderIdTxtf)
        val apptId = row.findViewById<TextView>(R.id.apptId)
        val carName = row.findViewById<TextView>(R.id.carName)
        val carLay = row.findViewById<CardView>(R.id.carLay)

        override fun onClick(v: View) {

        }

        init {
            row.setOnClickListener(this)
        }
    }

    /**
     * Swaps in the given list without copying it and redraws every row. Those items are bound only
     * under the "inspect" type, the one branch that matches MyCarBean.
     */
    fun updateInspList(carList: ArrayList<MyCarBean>) {
        dashList = carList as ArrayList<Any>
        notifyDataSetChanged()
    }

    /**
     * Sets both the background drawable and the text colour of a chip from resource ids; for
     * example, R.drawable.sky_solid_back with R.color.white gives the selected look.
     */
    fun changeColor(title: TextView, drawable: Int, titleColor: Int) {
        // On API 23 and later the Context getters resolve the ids, and below that the Resources
        // getters are used instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            title.setBackgroundDrawable(context.getDrawable(drawable))
        } else {
            title.setBackgroundDrawable(context.getResources().getDrawable(drawable))
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            title.setTextColor(context.getColor(titleColor))
        } else {
            title.setTextColor(context.getResources().getColor(titleColor))
        }
    }

}
