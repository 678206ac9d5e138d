/*
 * Shows the inspection ratings for one car: it fetches the inspection details for the car id
 * passed in the intent, then lists the named highlights and fills five rating bars. Results come
 * back through the ResponseCallback methods, and success tells the two replies apart by their
 * runtime type. In read-only mode the bars are disabled and the action buttons are hidden.
 * Otherwise Done sends the five ratings back as a HighlightReqBean and closes the screen once the
 * server reports success.
 */
package com.app.impl5.carauction.view.activity.carInspection

import android.os.Bundle
import android.view.View

import com.app.impl5.carauction.AppController
import com.app.impl5.carauction.R
import com.app.impl5.carauction.data.helper.Util
import com.app.impl5.carauction.data.model.CommonSuccessBean
import com.app.impl5.carauction.data.model.CommonValBean
import com.app.impl5.carauction.data.model.carInspectDetailModel.CarHighlight
import com.app.impl5.carauction.data.model.carInspectDetailModel.InspecDetailBean
import com.app.impl5.carauction.data.model.requestModels.HighlightReqBean
import com.app.impl5.carauction.view.adapter.BrandModelAdapter
import com.app.impl5.carauction.view.common.BaseActivity
import com.app.koiapp.view_interface.ResponseCallback
import kotlinx.android.synthetic.main.activity_highlight_inspec.*

class HighlightInspec : BaseActivity(), ResponseCallback {
    // When true, Done and Cancel are hidden, back is shown and all five rating bars are disabled.
    var isView = false
    // Car id from the intent, or empty if the extra is missing; it is used both to fetch and to
    // save.
    var id = ""
    // Only the first element is read, by setHighlight.
    var carHighlights = ArrayList<CarHighlight>()
    var heighlightList = ArrayList<CommonValBean>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_highlight_inspec)
        actionBarText.text = getString(R.string.rating_title)
        backIcon.visibility = View.INVISIBLE
        notifyIcon.visibility = View.INVISIBLE
        id = intent.getStringExtra("id") ?: ""
        isView = intent.getBooleanExtra("isView", false)
        // The fetch starts before the read-only setup runs; its result arrives later in success.
        getDealerDetail()
        if (isView) {
            btnDone.visibility = View.GONE
            btnCancel.visibility = View.GONE
            backIcon.visibility = View.VISIBLE
            exteriorTyre.isEnabled = false
            engin.isEnabled = false
            ac.isEnabled = false
            electrical.isEnabled = false
            ssb.isEnabled = false
        }
        btnDone.setOnClickListener { saveHighlights() }
        btnCancel.setOnClickListener { finish() }
    }

    override fun <T : Any?> success(data: T) {
        // A CommonSuccessBean is handled as the save result: on success it shows a toast and
        // finishes, otherwise it shows the server message.
        if (data is CommonSuccessBean) {
            val common = (data)
            if (common.status == "success") {
                Util.showToast("Your Details are saved", this@HighlightInspec)
                finish()
            } else {
                Util.showToast(common.message, this@HighlightInspec)
            }
        } else if (data is InspecDetailBean) {
            val dashboard = (data)
            if (dashboard.status == "success") {
                // Both lists are cleared so that a repeated reply replaces the earlier entries
                // instead of appending to them.
                carHighlights.clear()
                heighlightList.clear()
                carHighlights.addAll(dashboard.carHighlights)
                // Only named highlights are listed, numbered by their position
                for (i in 0 until dashboard.highlights.size) {
                    if (!dashboard.highlights[i].name.isNullOrEmpty()){
                        // Numbering keeps the original index, so gaps stay: names A, null and C
                        // give entries "1" A and "3" C.
                        heighlightList.add(CommonValBean((i+1).toString(),dashboard.highlights[i].name))
                    }
                }
                highlightRecycle.adapter = BrandModelAdapter(heighlightList, this@HighlightInspec, "highList")
                // setHighlight reads index 0 directly, so it runs only when the list has at least
                // one record.
                if (carHighlights.size > 0) {
                    setHighlight()
                }

            }
        }
    }

    // Left empty, so this callback has no effect on the screen.
    override fun <T : Any?> onFalse(data: T) {

    }

    override fun failure(t: Throwable) {
        Util.showMsgOnUI("Something went wrong. Please try again.", this)
    }

    fun saveHighlights() {
        val request = HighlightReqBean()
        request.car_id = id
        // toInt truncates, so a rating of 3.5 is sent as "3".
        request.exterior_tyres = exteriorTyre.rating.toInt().toString()
        request.engine_transmission =  engin.rating.toInt().toString()
        request.air_conditioning =  ac.rating.toInt().toString()
        request.electricals_interiors =  electrical.rating.toInt().toString()
        request.Steering_suspension_brakes =  ssb.rating.toInt().toString()
        AppController.getInstance()?.dataManager?.updateInspectionCarRating(request, this, this)
    }


    // Copies the first record's five ratings into the bars, converting each one with toFloat.
    fun setHighlight() {
        carHighlights[0].exteriorTyres
        exteriorTyre.rating = carHighlights[0].exteriorTyres.toFloat()



        carHighlights[0].engineTransmission
        engin.rating = carHighlights[0].engineTransmission.toFloat()

        carHighlights[0].airConditioning
        ac.rating = carHighlights[0].airConditioning.toFloat()

        carHighlights[0].electricalsInteriors
        electrical.rating = carHighlights[0].electricalsInteriors.toFloat()

        carHighlights[0].steeringSuspensionBrakes
        ssb.rating = carHighlights[0].steeringSuspensionBrakes.toFloat()
    }


    fun getDealerDetail() {
        // The activity is passed after the id, and the reply is handled by its ResponseCallback
        // methods.
        AppController.getInstance()?.dataManager?.getInspectionDetails(id, this, this)
    }
}
