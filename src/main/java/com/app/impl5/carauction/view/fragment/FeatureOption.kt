/*
 * Shows a fixed list of car features, each marked yes or no, through a CommonAdapter in feature
 * mode. onViewCreated empties the featureList field before featureList() refills it, and the
 * adapter receives that same list.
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

import java.util.ArrayList

import kotlinx.android.synthetic.main.fragment_feature.*

class FeatureOption:Fragment(){

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_feature, container, false);
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without this clear, recreating the view would append the nine entries a second time,
        // because featureList() only adds.
        featureList.clear()
        recycleFeatur.adapter = CommonAdapter(featureList(),activity!!,"feature")
    }

    var featureList = ArrayList<CommonValBean>()

    // Appends nine name and value pairs to the field and returns that same instance, not a copy.
    fun featureList(): ArrayList<CommonValBean> {

        featureList.add(CommonValBean("Power Steering", "yes"))
        featureList.add(CommonValBean("Power Windows", "yes"))
        featureList.add(CommonValBean("Air Conditioner", "yes"))
        featureList.add(CommonValBean("Passenger Airbag", "no"))
        featureList.add(CommonValBean("Sunroof", "no"))
        featureList.add(CommonValBean("Music System", "yes"))
        featureList.add(CommonValBean("Anti Lock Breaking System", "no"))
        featureList.add(CommonValBean("Driver Airbag", "no"))
        featureList.add(CommonValBean("Reverse Camera", "yes"))
        return featureList
    }
}
