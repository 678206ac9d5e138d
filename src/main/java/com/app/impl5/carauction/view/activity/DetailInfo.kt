/*
 * Displays an expandable list of inspection or vehicle details, with the set of sections picked by
 * the "title" intent extra. onCreate reads that extra and clears headerList. It then calls
 * loadPricipleData once per section, passing a heading, a type tag and a row list filled by the
 * matching builder function, and hands the resulting HeaderInfo list to MyListAdapter. Every row
 * is a fixed string pair built in code. Two list listeners share previousGroup and each
 * HeaderInfo's expanded flag, so expanding one group collapses the one opened before it.
 */
package com.app.impl5.carauction.view.activity

import android.os.Bundle
import android.view.View
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.TextView

import com.app.impl5.carauction.R
import com.app.impl5.carauction.data.model.expandableModel.Free
import com.app.impl5.carauction.data.model.expandableModel.HeaderInfo
import com.app.impl5.carauction.view.adapter.MyListAdapter
import com.app.impl5.carauction.view.common.BaseActivity

class DetailInfo : BaseActivity() {

    var myListAdapter: MyListAdapter? = null
    /**
     * Holds the "title" extra, or an empty string when the extra is absent; its exact value
     * decides which sections onCreate builds.
     */
    private var title:String = ""
    /**
     * Position of the group expanded last, starting at -1 for none; the expand listener reads and
     * updates it.
     */
    var previousGroup = -1

    /**
     * Section headers in display order, one per loadPricipleData call; the adapter is built over
     * this list.
     */
    var headerList = ArrayList<HeaderInfo>()
    /**
     * Row lists behind each section; each is filled by the function of the same name, which
     * appends to whatever the list already holds.
     */
    var basicList = ArrayList<Free>()
    var documentList = ArrayList<Free>()
    var exteriorList = ArrayList<Free>()
    var enginList = ArrayList<Free>()
    var airCondList = ArrayList<Free>()
    var electricList = ArrayList<Free>()
    var steeringList = ArrayList<Free>()

    var specificationList = ArrayList<Free>()
    var featureList = ArrayList<Free>()
    var vehicleList = ArrayList<Free>()

    fun getTitleText(): String {
        return title
    }

    /**
     * Only stores the field: a String argument selects this overload over Activity's
     * setTitle(CharSequence), so the window title is not changed here.
     */
    fun setTitle(title: String) {
        this.title = title
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_detail_info)
        val notifyIcon = findViewById<ImageView>(R.id.notifyIcon)
        val actionBarText = findViewById<TextView>(R.id.actionBarText)
        val expandableListView = findViewById<ExpandableListView>(R.id.expandableListView)
        notifyIcon.visibility = View.VISIBLE
        // A missing extra becomes an empty string, which then falls through to the vehicle-details
        // branch.
        title = intent.getStringExtra("title")?:""
        actionBarText.text = title
        // This last write wins, so the icon ends up invisible.
        notifyIcon.visibility = View.INVISIBLE

        headerList.clear()


        // Exact, case-sensitive match; the inspection branch gives seven groups at positions 0 to
        // 6, with Basic Information at 0, and any other title gives three.
        if (title == "Inspection Report") {

            // Each builder runs first, so the list handed over is already filled; the "doc" or
            // "img" tag is only stored on the header here.
            loadPricipleData("Basic Information",basicList(), "doc")
            loadPricipleData("Document Detail",documentList(), "img")
            loadPricipleData("Exterior + Tyres",exteriorList(), "img")
            loadPricipleData("Engine + Transmission",enginList(), "doc")
            loadPricipleData("Air Conditioning",airCondList(), "doc")
            loadPricipleData("Electrical + Interior",electricList(), "doc")
            loadPricipleData("Steering + Brakes",steeringList(), "doc")

            myListAdapter = MyListAdapter(this, headerList)
            expandableListView.setAdapter(myListAdapter)

        } else {

            loadPricipleData("Specifications",specificationList(), "doc")

            loadPricipleData("Features and Option",featureList(), "doc")

            loadPricipleData("Vehicle Information",vehicleList(), "doc")



        }

        // The listeners below change expanded on entries of headerList, the same list passed to
        // this adapter.
        myListAdapter = MyListAdapter(this, headerList)
        expandableListView.setAdapter(myListAdapter)

        // Keep only one group open: collapse the previously expanded one
        expandableListView.setOnGroupExpandListener {groupPosition->

            if (groupPosition != previousGroup) {
                // Worked case: expanding group 2 first finds previousGroup at -1, so no flag is
                // cleared and previousGroup becomes 2. Expanding group 4 then clears
                // headerList[2].expanded, collapses group 2 and stores 4. Re-expanding the stored
                // group skips the whole block.
                if (previousGroup >= 0) {
                    headerList[previousGroup].expanded = false
                }
                expandableListView.collapseGroup(previousGroup)
                previousGroup = groupPosition
            }
        }

        // Runs before the list toggles the group, so negating the current state gives the state
        // after the click; for example, collapsed group 3 gets expanded = true. Returning false
        // keeps the default toggle, which fires the expand listener when a group opens.
        expandableListView.setOnGroupClickListener { parent, v, groupPosition, id ->
            headerList[groupPosition].expanded = !parent.isGroupExpanded(groupPosition)
            false
        }
    }


    /**
     * Wraps one section in a HeaderInfo and appends it, so groups appear in call order; headings
     * are not checked for duplicates.
     */
    fun loadPricipleData(heading: String, list: ArrayList<Free>, type: String) {
        val item = HeaderInfo()
        item.name = heading
        item.type = type
        item.mainList = list
        headerList.add(item)
    }

    /**
     * Appends 17 fixed rows and returns the same list; the label "No Claim Bonus" appears twice,
     * and both rows are kept.
     */
    fun basicList() = basicList.apply {
        add(Free("Chasis No", "2342343453"))
        add(Free("Fitment", "CNG"))
        add(Free("Emission", "Emission"))
        add(Free("Insurance Expiry Date", "05-05-2021"))
        add(Free("Mismatch in Insurance", "no"))
        add(Free("RTO", "no"))
        add(Free("Partipeshi Request", "Short Description"))
        add(Free("Road Tax Paid", "Partipeshi Request"))
        add(Free("RTO NOC Issued", "yes"))
        add(Free("No Claim Bonus", "yes"))
        add(Free("No Claim Bonus", "10%"))
        add(Free("Fitness Upto ", "09-12-2022"))
        add(Free("RC Availability", "no"))
        add(Free("RC Condition", "no"))
        add(Free("Under Hypothecation ", "Under Hypothecation"))
        add(Free("Duplicate Key", "no"))
        add(Free("Odometer Tampered", "yes"))
    }

    /**
     * Appends 25 fixed rows, shown under the Document Detail heading.
     */
    fun documentList() = documentList.apply {
        add(Free("Roof", "Dented"))
        add(Free("Bonnet / Hood", "Scratched"))
        add(Free("Dicky Door / Boot Door", "yes"))
        add(Free("Boot Floor", "Repaired"))
        add(Free("Quarter Panel", "Repainted"))
        add(Free("Firewall", "Firewall"))
        add(Free("Cowl Top", "Cowl Top"))
        add(Free("Bonnet Patti", "Repaired"))
        add(Free("Front Show", "Front Show"))
        add(Free("Lower Cross Member", "Lower Cross Member"))
        add(Free("Radiator Support", "Radiator Support"))
        add(Free("Head Light Support", "Head Light Support"))
        add(Free("Running Border", "Running Border"))
        add(Free("Fender", "Short Description"))
        add(Free("Pillar", "no"))
        add(Free("Apron", "Apron"))
        add(Free("Eye", "Eye"))
        add(Free("Chassis", "Short Description"))
        add(Free("Windshield", "Windshield"))
        add(Free("Light", "Short Description"))
        add(Free("Bumper", "Short Description"))
        add(Free("ORVM", "Manual"))
        add(Free("Tyre", "Short Description"))
        add(Free("Door", "Short Description"))
        add(Free("More Accessories", "Short Description"))
    }

    /**
     * Appends 10 rows, shown under Exterior + Tyres.
     */
    fun exteriorList() = exteriorList.apply {
        add(Free("Engine", "Short Description"))
        add(Free("Exhaust Smoke", "Exhaust Smoke"))
        add(Free("Engine Permissible Blow", "yes"))
        add(Free("Engine Mounting", "Engine Mounting"))

        add(Free("Clutch", "Short Description"))
        add(Free("Gear Shifting", "Short Description"))
        add(Free("Engine Oil", "no"))
        add(Free("Engine Oil Level Dipstik", "no"))

        add(Free("Battery", "2019,luminus"))
        add(Free("Coolant", "Dirty"))
    }

    /**
     * Appends three rows, shown under Engine + Transmission.
     */
    fun enginList() = enginList.apply {
        add(Free("AC Cooling", "Short Description"))
        add(Free("Climate Control AC", "yes"))
        add(Free("Heater", "Not working"))
    }

    /**
     * Appends seven rows, shown under Air Conditioning.
     */
    fun airCondList() = airCondList.apply {
        add(Free("Clock", "yes"))
        add(Free("Seats", "Leather"))
        add(Free("Steerig Mounted Audio Cotrol", "Working"))
        add(Free("ABS", "yes"))
        add(Free("Rear Defogger", "not Working"))
        add(Free("Reverse Camera", "Working"))
        add(Free("Interior", "Short Description"))
    }

    /**
     * Appends five rows; steeringList adds the same five pairs.
     */
    fun electricList() = electricList.apply {
        add(Free("Steering", "Abnormal Noise"))
        add(Free("Suspension", "Good"))
        add(Free("Brakes", "Good"))
        add(Free("Rooters", "Not Working"))
        add(Free("Pads", "Bad"))
    }

    fun steeringList() = steeringList.apply {
        add(Free("Steering", "Abnormal Noise"))
        add(Free("Suspension", "Good"))
        add(Free("Brakes", "Good"))
        add(Free("Rooters", "Not Working"))
        add(Free("Pads", "Bad"))
    }


    /**
     * Used only outside the inspection report; appends nine rows, as featureList and vehicleList
     * also do.
     */
    fun specificationList() = specificationList.apply {
        add(Free("Registration number", "45778839"))
        add(Free("Manufacturing Year", "2015"))
        add(Free("Owner", "2nd"))
        add(Free("Fare Market Value", "550000"))
        add(Free("Seating", "5 member"))
        add(Free("Insurance Type", "1st Party"))
        add(Free("Mileage", "15 KM/L"))
        add(Free("Sale Type", "Auction/Fixed Price"))
        add(Free("Registration Year", "2015"))
    }

    fun featureList() = featureList.apply {
        add(Free("Power Steering", "yes"))
        add(Free("Power Windows", "yes"))
        add(Free("Air Conditioner", "yes"))
        add(Free("Passenger Airbag", "no"))
        add(Free("Sunroof", "no"))
        add(Free("Music System", "yes"))
        add(Free("Anti Lock Breaking System", "no"))
        add(Free("Driver Airbag", "no"))
        add(Free("Reverse Camera", "yes"))

    }


    fun vehicleList() = vehicleList.apply {
        add(Free("ARAI Mileage", "24.7 km/kg"))
        add(Free("Engin Displacement (cc)", "796"))
        add(Free("Max Torque (nm@rpm)", "69Nm@3500rpm"))
        add(Free("Seating Capacity", "5"))
        add(Free("Boot Space (Litres)", "177"))
        add(Free("Fuel Type", "CNG"))
        add(Free("Max Power (bhp@rpm)", "47.3bhp@600rpm"))
        add(Free("Transmission Type", "Mannual"))
        add(Free("Body Type", "Hatchback"))
    }
}
