/*
 * Shows a list of car rows with a row of filter chips above it. The chip labels and the action-bar
 * title depend on the "title" extra: "My Cars" selects one set, and any other value selects the
 * orders set. The rows are fixed sample data kept in myCarList, and every builder method clears
 * and refills that same list instead of replacing it. selectType marks one chip by id, rebuilds
 * the list for that id and refreshes both adapters. The search filter builds a separate list for
 * the adapter and leaves myCarList as it is, and the ResponseCallback methods have empty bodies.
 */
package com.app.impl5.carauction.view.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.app.impl5.carauction.AppController
import com.app.impl5.carauction.R
import com.app.impl5.carauction.data.model.CarsFavBean
import com.app.impl5.carauction.data.model.ComSelectBean
import com.app.impl5.carauction.data.model.requestModels.MyCarReqBean
import com.app.impl5.carauction.view.adapter.CommonAdapter
import com.app.impl5.carauction.view.adapter.MyCarInspecAdapter
import com.app.impl5.carauction.view.common.BaseActivity
import com.app.koiapp.view_interface.ResponseCallback

class MyOrders : BaseActivity(), ResponseCallback {

    /**
     * Mutated in place by myCarList, uploadCarList and shortCarList, never reassigned, so the
     * object handed to MyCarInspecAdapter stays the same one.
     */
    var myCarList = ArrayList<CarsFavBean>()
    var myCarsAdapter: MyCarInspecAdapter<CarsFavBean>? = null
    /**
     * Only the exact string "My Cars" switches the title and chips; anything else means orders.
     */
    var type: String = ""
    var typeList = ArrayList<ComSelectBean>()
    var commonAdapter: CommonAdapter<ComSelectBean>? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_my_car_order)
        // A missing extra becomes "", which takes the orders branch in typeList and in the title
        // check below.
        type = intent.getStringExtra("title")?.toString() ?: ""
        // Both lists are filled before the adapters are built below, so the first layout already
        // has rows and chips.
        typeList(type)
        myCarList()
        val notifyIcon = findViewById<ImageView>(R.id.notifyIcon)

        notifyIcon.visibility = View.VISIBLE

        if(type=="My Cars"){
            findViewById<TextView>(R.id.actionBarText).text = "My Cars"
        }
        else {
            findViewById<TextView>(R.id.actionBarText).text = "My Orders"
        }

        myCarsAdapter = MyCarInspecAdapter(
            myCarList,
            this,
            type, "", sharedPrefsHelper!!, imageLoader
        )

        var recycleCarOrder = findViewById<RecyclerView>(R.id.recycleCarOrder)
        recycleCarOrder.adapter = myCarsAdapter

        commonAdapter = CommonAdapter(typeList, this, "fuelType")
        var typeRecycle = findViewById<RecyclerView>(R.id.typeRecycle)


        typeRecycle.adapter = commonAdapter
    }

    fun myCarList() {
        myCarList.clear()
        // The last argument is 0 in this list and in uploadCarList but 1 in shortCarList; it is
        // the only field that differs for the same cars.
        myCarList.add(CarsFavBean("2014 | Maruti Suzuki | Swift", "₹1,50,000", "ORDER ID: 8468854", "DATE: 23-mar-2020 11:20", "Pending", 0))
        myCarList.add(CarsFavBean("2014 | Alto k10 | LNO", "₹80,000", "ORDER ID: 568854", "DATE: 23-feb-2020 11:20", "Completed", 0))
        myCarList.add(CarsFavBean("2014 | Landrover | XUV", "₹5,50,000", "ORDER ID: 4668854", "DATE: 22-mar-2020 11:20", "Awaiting Tansport", 0))
        myCarList.add(CarsFavBean("2014 | BMW | VXI", "₹6,35,000", "ORDER ID: 2468854", "DATE: 15-mar-2020 11:20", "Pending", 0))
        myCarList.add(CarsFavBean("2014 | Lancer | LDI", "₹2,10,000", "ORDER ID: 1268854", "DATE: 04-feb-2020 11:20", "Completed", 0))
    }

    fun uploadCarList() {
        myCarList.clear()
        myCarList.add(CarsFavBean("2014 | BMW | VXI", "₹6,35,000", "ORDER ID: 2468854", "DATE: 15-mar-2020 11:20", "Pending", 0))
        myCarList.add(CarsFavBean("2014 | Lancer | LDI", "₹2,10,000", "ORDER ID: 1268854", "DATE: 04-feb-2020 11:20", "Completed", 0))
    }

    fun shortCarList() {
        myCarList.clear()
        myCarList.add(CarsFavBean("2014 | Maruti Suzuki | Swift", "₹1,50,000", "ORDER ID: 8468854", "DATE: 23-mar-2020 11:20", "Pending", 1))
        myCarList.add(CarsFavBean("2014 | Alto k10 | LNO", "₹80,000", "ORDER ID: 568854", "DATE: 23-feb-2020 11:20", "Completed", 1))
        myCarList.add(CarsFavBean("2014 | Landrover | XUV", "₹5,50,000", "ORDER ID: 4668854", "DATE: 22-mar-2020 11:20", "Awaiting Tansport", 1))
    }

    /**
     * selectType compares against chip ids 1 to 4; id 2 picks uploadCarList, id 3 picks
     * shortCarList, and ids 1 and 4 get the full list. The counts in the labels are fixed text,
     * not taken from the lists.
     */
    fun typeList(type: String) {
        typeList.clear()
        if (type == "My Cars") {
            typeList.add(ComSelectBean(1, "All(10)", false))
            typeList.add(ComSelectBean(2, "Uploaded(3)", false))
            typeList.add(ComSelectBean(3, "Shortlisted(4)", false))
            typeList.add(ComSelectBean(4, "Bid Cars(3)", false))
        }
        else{
            typeList.add(ComSelectBean(1, "All(10)", false))
            typeList.add(ComSelectBean(2, "Pending(5)", false))
            typeList.add(ComSelectBean(3, "Awaiting Transport(1)", false))
            typeList.add(ComSelectBean(4, "Completed(4)", false))
        }
    }

    /**
     * Single selection: only the chip whose id equals fuelId is marked, and all others are
     * cleared. An unknown id clears every chip and shows the full list. Example: fuelId 3 marks
     * the third chip and leaves the three rows from shortCarList.
     */
    fun selectType(fuelId: Int) {
        for (i in 0 until typeList.size) {
            if (typeList[i].id == fuelId) {
                typeList[i].isSelected = true
            } else {
                typeList[i].isSelected = false
            }
        }
        myCarList.clear()
        if (fuelId == 2) {
            uploadCarList()
        } else if (fuelId == 3) {
            shortCarList()
        } else {
            myCarList()
        }
        // Both adapters need a refresh, because the rows changed and the chips' selection flags
        // changed.
        myCarsAdapter?.notifyDataSetChanged()
        commonAdapter?.notifyDataSetChanged()
    }


    private fun addTextChangeListener() {
        findViewById<EditText>(R.id.editSearch).addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(editable: Editable) {

            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                // Always filters from myCarList, the unfiltered rows for the current chip, so
                // deleting characters widens the result again.
                filterCarsList(charSequence.toString(),myCarList,myCarsAdapter!!)
            }

        })
    }

    /**
     * A row matches when its name, order id, price or status contains the text, ignoring case. The
     * non-short-circuit or checks all four fields for each row. An empty query keeps every row.
     * Example: "pend" keeps the two Pending rows of the full list.
     */
    fun filterCarsList(charString: String, arrayList: ArrayList<CarsFavBean>, adapter: MyCarInspecAdapter<CarsFavBean>) {
        val filteredList = java.util.ArrayList<CarsFavBean>()
        for (row in arrayList) {
            if (row.carName.toLowerCase().contains(charString.toLowerCase()) or
                row.orderId.toLowerCase().contains(charString.toLowerCase()) or
                row.price.toLowerCase().contains(charString.toLowerCase()) or
                row.statusVal.toLowerCase().contains(charString.toLowerCase())
            ) {
                filteredList.add(row)
            }
        }
        // The matches go to the adapter through updateCarList, while myCarList stays whole for the
        // next keystroke.
        adapter.updateCarList(filteredList)
    }

    override fun <T> success(t: T) {

    }

    override fun <T> onFalse(t: T) {
    }

    override fun failure(t: Throwable) {

    }

    /**
     * Sends a request with type "0" and the saved profileId (default "") through the data manager,
     * with this activity passed as the ResponseCallback.
     */
    fun getMyCarList_2() {
        var reqObj = MyCarReqBean()
        reqObj.type = "0"
        reqObj.profile_id = getSharedPrefsHelper()?.get("profileId", "")!!
        AppController.getInstance()?.dataManager?.myCars(reqObj, this,this)
    }
}
