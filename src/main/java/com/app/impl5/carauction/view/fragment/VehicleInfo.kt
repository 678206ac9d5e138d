/*
 * Shows a fixed set of vehicle specification label and value pairs as a list, using CommonAdapter
 * in its "vehicleInfo" mode. onViewCreated empties the shared field and then fills it with
 * vehicleInfoList, which also returns it to the adapter.
 */
package com.app.impl5.carauction.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.app.impl5.carauction.R
import com.app.impl5.carauction.data.model.CommonValBean
import com.app.impl5.carauction.view.adapter.CommonAdapter

import kotlinx.android.synthetic.main.fragment_feature.*

import java.util.ArrayList

class VehicleInfo : Fragment() {

    var vehicleInfoList = ArrayList<CommonValBean>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_feature, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This clear is needed because vehicleInfoList appends to the same field. Without it, each
        // new view would add another nine duplicate rows.
        vehicleInfoList.clear()
        recycleFeatur.adapter = CommonAdapter(vehicleInfoList(), activity!!, "vehicleInfo")
    }

    /**
     * Appends nine fixed pairs to the field and returns that same list, so the adapter and the
     * field share one instance.
     */
    fun vehicleInfoList(): ArrayList<CommonValBean> {
        vehicleInfoList.add(CommonValBean("ARAI Mileage", "24.7 km/kg"))
        vehicleInfoList.add(CommonValBean("Engin Displacement (cc)", "796"))
        vehicleInfoList.add(CommonValBean("Max Torque (nm@rpm)", "69Nm@3500rpm"))
        vehicleInfoList.add(CommonValBean("Seating Capacity", "5"))
        vehicleInfoList.add(CommonValBean("Boot Space (Litres)", "177"))
        vehicleInfoList.add(CommonValBean("Fuel Type", "CNG"))
        vehicleInfoList.add(CommonValBean("Max Power (bhp@rpm)", "47.3bhp@600rpm"))
        vehicleInfoList.add(CommonValBean("Transmission Type", "Mannual"))
        vehicleInfoList.add(CommonValBean("Body Type", "Hatchback"))

        return vehicleInfoList
    }
}
