/*
 * Builds a help screen as an expandable FAQ list. onCreate fills headerList through
 * loadPricipleData, hands it to HelpListAdapter, and wires listeners so that only one question is
 * open at a time and empty answers show a message. All five questions take their answer from
 * documentList(), which clears and refills one shared list, so every header ends up pointing at
 * the same single-entry list. The other list builders are not called from onCreate.
 */
package com.app.impl5.carauction.view.activity

import android.os.Bundle
import android.util.DisplayMetrics
import android.widget.ExpandableListView
import android.widget.TextView

import com.app.impl5.carauction.R
import com.app.impl5.carauction.data.helper.Util
import com.app.impl5.carauction.data.model.expandableModel.Free
import com.app.impl5.carauction.data.model.expandableModel.HeaderInfo
import com.app.impl5.carauction.view.adapter.HelpListAdapter
import com.app.impl5.carauction.view.common.BaseActivity

class HelpSupport : BaseActivity() {
    var myListAdapter: HelpListAdapter? = null
    /**
     * Index of the group expanded last; -1 means no group has been opened yet.
     */
    var previousGroup: Int = -1
    /**
     * Headers shown by the adapter, in insertion order; the adapter receives this same list.
     */
    var headerList: ArrayList<HeaderInfo> = ArrayList()
    var documentList: ArrayList<Free> = ArrayList()
    var exteriorList: ArrayList<Free> = ArrayList()
    var enginList: ArrayList<Free> = ArrayList()
    var airCondList: ArrayList<Free> = ArrayList()
    var electricList: ArrayList<Free> = ArrayList()
    var steeringList: ArrayList<Free> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_help_support)

        findViewById<TextView>(R.id.actionBarText).text = "Help and Support"

        // The screen width in pixels is used to place the group indicator near the right edge.
        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)
        val width = metrics.widthPixels

        // Puts the expand indicator between 50dp and 10dp from the right edge. For example, a
        // width of 1080 at density 3.0 gives bounds of 930 to 1050.
        findViewById<ExpandableListView>(R.id.expandableListView)
            .setIndicatorBounds(
                width - GetPixelFromDips(50),
                width - GetPixelFromDips(10)
            );

        loadPricipleData("1. What is my account blance ?", documentList())
        loadPricipleData(
            "2. How do i make deposit/balance top-up in my account ?",
            documentList()
        )
        loadPricipleData(
            "3. What is Withdrawal section ? How can i raise request ?",
            documentList()
        )
        loadPricipleData(
            "4. What to do if there is any transaction amount discrepancy ?",
            documentList()
        )
        loadPricipleData(
            "5. How many of payment transaction history is visible ?",
            documentList()
        )

        // The adapter is built from headerList as it stands here, so all headers must be added
        // before this line.
        myListAdapter = HelpListAdapter(this, headerList)
        findViewById<ExpandableListView>(R.id.expandableListView).setAdapter(myListAdapter)

        /* here is the expand/collapse code..
         * only One group can expand at on time*/
        findViewById<ExpandableListView>(R.id.expandableListView).setOnGroupExpandListener(ExpandableListView.OnGroupExpandListener { groupPosition ->
            if (groupPosition != previousGroup)
                (findViewById<ExpandableListView>(R.id.expandableListView)).collapseGroup(previousGroup)
            // Recording the new group lets the next expansion collapse this one, so at most one
            // group stays open.
            previousGroup = groupPosition
        })

        // Returning false keeps the list's default click handling, so a group with no items is
        // still handled as a normal click after the message.
        findViewById<ExpandableListView>(R.id.expandableListView).setOnGroupClickListener { parent, v, groupPosition, id ->
            if (headerList.get(groupPosition).mainList.size == 0) {
                Util.showMsgOnUI("No Data Found.", this)
                return@setOnGroupClickListener false
            }
            false
        }

    }

    /**
     * Appends one header whose children are the given list itself; no copy is made here.
     */
    fun loadPricipleData(heading: String, list: ArrayList<Free>) {
        val info: HeaderInfo = HeaderInfo()
        info.name = heading
        info.mainList = list
        headerList.add(info)
    }

    /**
     * Clears and refills the field on each call and returns the same instance, so headers that
     * were given this list earlier see the refill too.
     */
    fun documentList(): ArrayList<Free> {
        this.documentList.clear()
        documentList.add(
            Free(
                "All the Lorem Ipsum generators on the Internet tend to repeat predefined chunks as necessary. It uses a dictionary of over 200 Latin words. Lorem Ipsum is simply dummy text of the printing and typesetting industry.",
                "24.7 km/kg"
            )
        )
        return this.documentList
    }

    /**
     * Appends to the field without clearing it, so repeated calls duplicate the entries.
     */
    fun exteriorList(): ArrayList<Free> {
        exteriorList.add(Free("ARAI Mileage", "24.7 km/kg"))
        exteriorList.add(Free("Sunroof", "no"))
        exteriorList.add(Free("Music System", "yes"))
        exteriorList.add(Free("Anti Lock Breaking System", "no"))
        exteriorList.add(Free("Body Type", "Hatchback"))
        return exteriorList
    }

    fun enginList(): ArrayList<Free> {
        enginList.add(Free("ARAI Mileage", "24.7 km/kg"))
        enginList.add(Free("Sunroof", "yes"))
        enginList.add(Free("Music System", "yes"))
        return enginList
    }

    fun airCondList(): ArrayList<Free> {
        airCondList.add(Free("ARAI Mileage", "24.7 km/kg"))
        airCondList.add(Free("Engin Displacement (cc)", "796"))
        airCondList.add(Free("Max Torque (nm@rpm)", "69Nm@3500rpm"))
        airCondList.add(Free("Seating Capacity", "5"))
        airCondList.add(Free("Sunroof", "no"))
        airCondList.add(Free("Music System", "yes"))
        airCondList.add(Free("Body Type", "Hatchback"))
        return airCondList
    }

    fun electricList(): ArrayList<Free> {
        electricList.add(Free("ARAI Mileage", "24.7 km/kg"))
        electricList.add(Free("Engin Displacement (cc)", "796"))
        electricList.add(Free("Max Torque (nm@rpm)", "69Nm@3500rpm"))
        electricList.add(Free("Body Type", "Hatchback"))
        return electricList
    }

    /**
     * Converts dp to pixels by multiplying by the density, adding 0.5 and truncating. For example,
     * 10 at density 2.625 gives 26.75, which becomes 26.
     */
    fun GetPixelFromDips(pixels: Int): Int {
        // Get the screen's density scale
        val scale: Float = resources.displayMetrics.density
        // Convert the dps to pixels, based on density scale
        return (pixels * scale + 0.5f).toInt()
    }
}
