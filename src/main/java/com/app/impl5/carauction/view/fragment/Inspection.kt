/*
 * Shows a fixed inspection sheet as an expandable list of six sections of label/value pairs, with
 * at most one section open at a time. onViewCreated first empties every list. Each builder method
 * then appends hard-coded Free entries to its own field and returns it, and loadPricipleData wraps
 * that list in a HeaderInfo appended to headerList. The order of those calls becomes the group
 * order, and MyListAdapter receives headerList. Listeners on the list keep a single group
 * expanded, report empty sections and stop the enclosing view from taking over the list's drags.
 */
package com.app.impl5.carauction.view.fragment

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView

import androidx.fragment.app.Fragment

import com.app.impl5.carauction.R
import com.app.impl5.carauction.data.helper.Util
import com.app.impl5.carauction.data.model.expandableModel.Free
import com.app.impl5.carauction.data.model.expandableModel.HeaderInfo
import com.app.impl5.carauction.view.adapter.MyListAdapter

import kotlinx.android.synthetic.main.fragment_inspection.*

import java.util.ArrayList

class Inspection : Fragment(){
    var myListAdapter : MyListAdapter?=null
    /**
     * Position of the group expanded last, where -1 means none yet. Because -1 differs from every
     * real position, the first expansion also passes -1 to collapseGroup.
     */
    var previousGroup = -1

    /**
     * Group data for MyListAdapter; each section list below is the same object both here and
     * inside its HeaderInfo.
     */
    var headerList=ArrayList<HeaderInfo>()
    var documentList=ArrayList<Free>()
    var exteriorList=ArrayList<Free>()
    var enginList=ArrayList<Free>()
    var airCondList=ArrayList<Free>()
    var electricList=ArrayList<Free>()
    var steeringList=ArrayList<Free>()


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view=inflater.inflate(R.layout.fragment_inspection, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        var metrics=DisplayMetrics()
        val display =  activity!!.windowManager
        display.getDefaultDisplay().getMetrics(metrics)
        val width = metrics.widthPixels
        // Places the group indicator near the right edge, between 50 dp and 10 dp in from the
        // screen width. For example, a width of 1080 px at density 3 gives bounds of 930 to 1050.
        view.findViewById<ExpandableListView>(R.id.expandableListView).setIndicatorBounds(width - GetPixelFromDips(50), width - GetPixelFromDips(10));



        // The builders append to fields that last as long as the fragment. If the view is created
        // again on the same instance without these clears, every entry would appear twice.
        headerList.clear()
        documentList.clear()
        exteriorList.clear()
        enginList.clear()
        airCondList.clear()
        electricList.clear()
        steeringList.clear()
        // The order of these calls fixes group positions: Document is group 0 and Steering +
        // Brakes is group 5.
        loadPricipleData("Document",documentList())
        loadPricipleData("Exterior + Tyres",exteriorList())
        loadPricipleData("Engin + Transmission",enginList())
        loadPricipleData("Air Conditioning",airCondList())
        loadPricipleData("Electrical + Interior",electricList())
        loadPricipleData("Steering + Brakes",steeringList())

        myListAdapter=MyListAdapter(activity!!,headerList)
        expandableListView.setAdapter(myListAdapter)

        // Collapses the previously open group whenever a different one expands, then records the
        // new position.
        expandableListView.setOnGroupExpandListener {
            if (it!=previousGroup)
            {
                expandableListView.collapseGroup(previousGroup)
            }
            previousGroup=it
        }

        // Warns when a section has no entries, which can only happen if a list is emptied later
        // because every builder adds at least three. Returning false lets the list expand or
        // collapse the group itself.
        expandableListView.setOnGroupClickListener { parent, v, groupPosition, id ->
            if (headerList[groupPosition].mainList!!.size==0)
            {
                Util.showMsgOnUI("No Data Found.",activity)
            }
            false
        }

        // While a finger is down, the parent is told not to intercept, so drags move the list
        // instead of an enclosing container. ACTION_UP hands interception back.
        expandableListView.setOnTouchListener(object :
            View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                // Disallow the touch request for parent scroll on touch of child view
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        v.getParent()
                            .requestDisallowInterceptTouchEvent(true)
                    }
                    MotionEvent.ACTION_UP -> {
                        v.getParent()
                            .requestDisallowInterceptTouchEvent(false)
                    }
                }
                // Returning true from an OnTouchListener stops the view from calling its own
                // onTouchEvent, so it is called here by hand to keep scrolling, clicks and
                // expansion working.
                v.onTouchEvent(event)
                return true
            }
        })

    }




    /**
     * Adds one group whose name is heading and whose children are detailList, stored by reference
     * so that later changes to the list show up in the group.
     */
    fun loadPricipleData(
        heading: String,
        detailList: ArrayList<Free>
    ) {
        val headerInfo = HeaderInfo()
        headerInfo.name=heading
        headerInfo.mainList=detailList
        headerList.add(headerInfo)
    }

    /**
     * Appends nine fixed entries and returns the same field. The other builders follow this
     * pattern, so calling one twice without clearing doubles its entries.
     */
    fun documentList():ArrayList<Free>
    {
       documentList.add(Free("ARAI Mileage","24.7 km/kg"))
        documentList.add(Free("Engin Displacement (cc)","796"))
        documentList.add(Free("Max Torque (nm@rpm)","69Nm@3500rpm"))
        documentList.add(Free("Sunroof","no"))
        documentList.add(Free("Music System","yes"))
        documentList.add(Free("Anti Lock Breaking System","no"))
        documentList.add(Free("Max Power (bhp@rpm)","47.3bhp@600rpm"))
        documentList.add(Free("Transmission Type","Mannual"))
        documentList.add(Free("Body Type","Hatchback"))
        return documentList
    }

    fun exteriorList():ArrayList<Free>
    {
        exteriorList.add(Free("ARAI Mileage","24.7 km/kg"))
        exteriorList.add(Free("Sunroof","no"))
        exteriorList.add(Free("Music System","yes"))
        exteriorList.add(Free("Anti Lock Breaking System","no"))
        exteriorList.add(Free("Body Type","Hatchback"))
        return exteriorList
    }

    fun enginList():ArrayList<Free>
    {
        enginList.add(Free("ARAI Mileage","24.7 km/kg"))
        enginList.add(Free("Sunroof","yes"))
        enginList.add(Free("Music System","yes"))
        return enginList
    }

    fun airCondList():ArrayList<Free>
    {
        airCondList.add(Free("ARAI Mileage","24.7 km/kg"))
        airCondList.add(Free("Engin Displacement (cc)","796"))
        airCondList.add(Free("Max Torque (nm@rpm)","69Nm@3500rpm"))
        airCondList.add(Free("Seating Capacity","5"))
        airCondList.add(Free("Sunroof","no"))
        airCondList.add(Free("Music System","yes"))
        airCondList.add(Free("Body Type","Hatchback"))
        return airCondList
    }


    fun electricList():ArrayList<Free>
    {
        electricList.add(Free("ARAI Mileage","24.7 km/kg"))
        electricList.add(Free("Engin Displacement (cc)","796"))
        electricList.add(Free("Max Torque (nm@rpm)","69Nm@3500rpm"))
        electricList.add(Free("Body Type","Hatchback"))
        return electricList
    }

    fun steeringList():ArrayList<Free>
    {
        steeringList.add(Free("ARAI Mileage","24.7 km/kg"))
        steeringList.add(Free("Anti Lock Breaking System","yes"))
        steeringList.add(Free("Body Type","Hatchback"))
        return steeringList
    }

    /**
     * Converts dp to pixels, rounded to the nearest pixel. For example, 50 dp at density 2.0 gives
     * 50 * 2 + 0.5 = 100.5, which is truncated to 100.
     */
    fun GetPixelFromDips(pixels: Int): Int {
        // Get the screen's density scale
        val scale = resources.displayMetrics.density
        // Convert the dps to pixels, based on density scale
        return (pixels * scale + 0.5f).toInt()
    }





}
