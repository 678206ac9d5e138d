/*
 * Displays a fixed table of car specification label and value pairs in a recycler through
 * CommonAdapter in "specification" mode. onViewCreated empties the specList field and then calls
 * the function of the same name, which appends nine hardcoded entries to that field and returns
 * it.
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
import kotlinx.android.synthetic.main.fragment_specification.*

import java.util.ArrayList

class Specification() : Fragment() {

    var specList:ArrayList<CommonValBean> = ArrayList()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.fragment_specification, container, false)

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clearing first stops the nine entries from being appended again each time the view is
        // recreated while the same fragment instance lives.
        specList.clear()
        recycleSpec.adapter=CommonAdapter(specList(),activity!!,"specification")
    }

    /**
     * Appends to and returns the field itself rather than a new list, so the adapter and the
     * fragment share one list.
     */
    fun specList(): ArrayList<CommonValBean> {
        specList.add(CommonValBean("Registration number", "45778839"))
        specList.add(CommonValBean("Manufacturing Year", "2015"))
        specList.add(CommonValBean("Owner","2nd"))
        specList.add(CommonValBean("Fare Market Value","550000"))
        specList.add(CommonValBean("Seating","5 member"))
        specList.add(CommonValBean("Insurance Type","1st Party"))
        specList.add(CommonValBean("Mileage","15 KM/L"))
        specList.add(CommonValBean("Sale Type","Auction/Fixed Price"))
        specList.add(CommonValBean("Registration Year","2015"))
           return specList
    }



}
