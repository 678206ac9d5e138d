/*
 * Shows a "Car Related Issue" screen whose list is four hard-coded appointment entries, built into
 * carList and handed to CommonAdapter with the "carIssue" tag.
 */
package com.app.impl5.carauction.view.activity.ticket

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.impl5.carauction.R
import com.app.impl5.carauction.data.model.CommonValBean
import com.app.impl5.carauction.view.adapter.CommonAdapter
import com.app.impl5.carauction.view.common.BaseActivity

class CarIssueActivity : BaseActivity() {
    var carList=ArrayList<CommonValBean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_issue)

        val actionBarText=findViewById<TextView>(R.id.actionBarText);
        actionBarText.text="Car Related Issue";
        val notifyIcon=findViewById<ImageView>(R.id.notifyIcon);
        notifyIcon.visibility=View.GONE;

        // The list must be filled before the adapter is created, because the adapter receives
        // carList as it stands at that point.
        carsList()

        val carIssueRecycle=findViewById<RecyclerView>(R.id.carIssueRecycle);
        carIssueRecycle.adapter=CommonAdapter(carList,this,"carIssue")

    }



    /**
     * Appends and never clears, so each extra call adds the same four entries again; each entry
     * pairs an appointment label with a pipe-separated second line.
     */
    fun carsList(){
        carList.add(CommonValBean(
            "Appt. ID 89494548",
            "2011 | 800 | STD"))
        carList.add(CommonValBean(
            "Appt. ID 65459548",
            "2013 | Alto K10 | LXI"))
        carList.add(CommonValBean(
            "Appt. ID 85599548",
            "2015 | XUV | EXI"))
        carList.add(CommonValBean(
            "Appt. ID 89498484",
            "2016 | Indica | LDI"))
    }

}
