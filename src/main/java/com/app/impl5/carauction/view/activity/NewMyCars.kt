/*
 * Shows the signed-in profile's cars in four tabs and lets the user switch between two car types
 * with a radio group: type "2" shows okshan tabs and type "1" shows offer and buy-now tabs.
 * Changing the type requests the car lists from the data manager and at once shows the first tab's
 * fragment. The response callback stores the list sizes and rebuilds the tab labels through
 * typeList, which the shared CommonAdapter draws. carType is shared state read by typeList,
 * selectType and every fragment constructor, so it must be set before those calls.
 */
package com.app.impl5.carauction.view.activity

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.app.impl5.carauction.AppController
import com.app.impl5.carauction.R
import com.app.impl5.carauction.data.helper.Util
import com.app.impl5.carauction.data.model.CarsFavBean
import com.app.impl5.carauction.data.model.ComSelectBean
import com.app.impl5.carauction.data.model.myCarModel.MyCarsBean
import com.app.impl5.carauction.data.model.requestModels.MyCarReqBean
import com.app.impl5.carauction.view.adapter.CommonAdapter
import com.app.impl5.carauction.view.common.BaseActivity
import com.app.impl5.carauction.view.fragment.FavCars
import com.app.impl5.carauction.view.fragment.JoinedOkshanCar
import com.app.impl5.carauction.view.fragment.MakeOffrCars
import com.app.impl5.carauction.view.fragment.MyBuyCars
import com.app.impl5.carauction.view.fragment.OnGoingOkshanCar
import com.app.impl5.carauction.view.fragment.UploadedCars
import com.app.koiapp.view_interface.ResponseCallback
import kotlinx.android.synthetic.main.activity_new_my_cars.*

class NewMyCars : BaseActivity(), ResponseCallback {

    // Built on typeList itself, so changing that list in place and then calling
    // notifyDataSetChanged is how labels and selection reach the screen.
    var commonAdapter : CommonAdapter<*>? =null

    var myCarList = ArrayList<CarsFavBean>()

    var typeList = ArrayList<ComSelectBean>()

    // This count and the five below hold the list sizes from the last successful response. They
    // stay zero until one arrives.
    var myListCount = 0

    var myFavCount = 0

    var makeOfferCount=0

    var buyNowCount=0

    var ongoingOkshanCount =0

    var joinedOkshanCount =0

    var type = ""
    var selected = "upload"

    // Defaults to "2", matching the checkAuction button that radioBtnAction checks first.
    var carType = "2"

    // Set to 1–4 only by selectType.
    var lastSelectedTab = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_my_cars)

        actionBarText.text = "My Cars"

        radioBtnAction()


        commonAdapter = CommonAdapter(typeList,this,"fuelType")
        typeRecycle.adapter = commonAdapter

        getMyCarList(carType)
        selectType(1)
    }

    private fun radioBtnAction() {
        // Checked before the listener is registered on the next statement, so this does not fire
        // it. onCreate makes the first request itself.
        checkAuction.isChecked = true

        // Each change reloads the lists for the new type and jumps back to tab 1. Any other button
        // id is ignored.
        radioGrp.setOnCheckedChangeListener { radioGrp, i ->
            when (i) {
                R.id.checkAuction -> {
                    carType = "2"
                    getMyCarList(carType)
                    selectType(1)
                }
                R.id.radioButton1 -> {
                    carType = "1"
                    getMyCarList(carType)
                    selectType(1)
                }
            }
        }

    }

    // Rebuilds the labels from the stored counts, and always marks entry 1 selected. Only the "My
    // Cars" argument with carType "1" or "2" adds entries; anything else leaves the list empty.
    // Example: carType "1" with myFavCount 3 gives a second label of "Shortlisted(3)".
    fun typeList(type: String) {
        typeList.clear()
        if (type == "My Cars") {
            if (carType == "1"){
                typeList.add(ComSelectBean(1, "Uploaded($myListCount)", true))
                typeList.add(ComSelectBean(2, "Shortlisted($myFavCount)",false))
                typeList.add(ComSelectBean(3, "Made an offer($makeOfferCount)",false))
                typeList.add(ComSelectBean(4, "Opted for Buy Now($buyNowCount)",false))
            }else if (carType == "2"){
                typeList.add(ComSelectBean(1, "Uploaded($myListCount)", true))
                typeList.add(ComSelectBean(2, "Shortlisted($myFavCount)",false))
                typeList.add(ComSelectBean(3, "On going okshan($ongoingOkshanCount)",false))
                typeList.add(ComSelectBean(4, "Joined okshan($joinedOkshanCount)",false))
            }

        }

        commonAdapter?.notifyDataSetChanged()
    }

    // Marks only the entry whose id matches, then swaps in that tab's fragment. Example:
    // selectType(3) shows OnGoingOkshanCar when carType is "2" and MakeOffrCars when it is "1". An
    // id outside 1–4 unmarks every entry and leaves the fragment unchanged.
    fun selectType(fuelId: Int) {
        for (i in 0 until typeList.size) {
            if (typeList[i].id == fuelId) {
                typeList[i].isSelected = true
            } else {
                typeList[i].isSelected = false
            }
        }

        if (fuelId == 1) {
            lastSelectedTab = 1
            tabSelected(UploadedCars(carType))
        }else if (fuelId == 2){
            lastSelectedTab = 2
            tabSelected(FavCars(carType))
        }
        // Tabs 3 and 4 depend on the car type chosen in the radio group
        if (carType == "1"){
            if (fuelId == 3) {
                lastSelectedTab = 3
                tabSelected(MakeOffrCars(carType))
            } else if (fuelId == 4) {
                lastSelectedTab = 4
                tabSelected(MyBuyCars(carType))
            }
        }else{
            if (fuelId == 3) {
                lastSelectedTab = 3
                tabSelected(OnGoingOkshanCar(carType))
            } else if (fuelId == 4) {
                lastSelectedTab = 4
                tabSelected(JoinedOkshanCar(carType))
            }
        }
        commonAdapter?.notifyDataSetChanged()
    }

    // Replaces whatever is in frameLayout. commit() only schedules the transaction, so the swap
    // happens after this returns.
    fun tabSelected(fragment: Fragment) {

        supportFragmentManager.beginTransaction().replace(R.id.frameLayout, fragment,"").commit()
    }

    // Also stores the type in carType, keeping the tab logic in step with the request. The result
    // comes back through success or failure because this activity is passed as the callback.
    fun getMyCarList(type:String) {
        carType = type
        var bean = MyCarReqBean()
        bean.type = type
        // The profile id comes from shared preferences and falls back to an empty string when none
        // is stored.
        bean.profile_id = sharedPrefsHelper?.get("profileId", "")!!
        AppController.getInstance()?.dataManager?.myCars(bean, this, null)
    }

    override fun <T> success(`object`: T) {
        // Only a MyCarsBean whose status is "success" updates anything. Other objects or statuses
        // leave the counts and labels as they were.
        if (`object` is MyCarsBean) {
            val it = `object` as MyCarsBean?
            if (it?.status == "success") {
                myListCount = it.myList.size
                myFavCount = it.myFav.size
                makeOfferCount = it.makeOffer.size
                buyNowCount = it.buyNow.size
                ongoingOkshanCount = it.ongoingOkshan.size
                joinedOkshanCount = it.joinedOkshan.size

                typeList("My Cars")

            }

        }
    }

    // Rebuilds the labels from the previous counts, which are zeros on the first load, so the tab
    // row still appears. It then shows the error message, or fallback text when the message is
    // null.
    override fun failure(t: Throwable) {
        typeList("My Cars")
        Util.showToast(t.message ?: "Unable to load cars", this)
    }

    override fun <T> onFalse(`object`: T) {
    }
}
