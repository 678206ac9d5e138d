/*
 * Hosts two tabbed child fragments in a ViewPager, OkshanCars at position 0 and BuyCars at
 * position 1, and swaps which search field, search button and back icon are visible as the pager
 * moves. The host activity pushes the latest car lists in through addOkshanData and addBuyNowData.
 * The filter button serializes the current tab's list to JSON in shared prefs and opens the filter
 * screen. filterList and filterListNew then send the reload to the current tab's fragment. Every
 * view method here uses requireView(), and the filter methods use adapter!!, so none of them may
 * run before onViewCreated.
 */
package com.app.impl5.carauction.view.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import com.app.impl5.carauction.R
import com.app.impl5.carauction.data.model.ModifyCarListData
import com.app.impl5.carauction.data.model.TopCars
import com.app.impl5.carauction.data.model.requestModels.carListReqModel.FilterBy
import com.app.impl5.carauction.view.activity.AddressNotificationActivity
import com.app.impl5.carauction.view.activity.FilterActivityNewUi
import com.app.impl5.carauction.view.activity.MainActivity
import com.app.impl5.carauction.view.activity.MyPreferences
import com.app.impl5.carauction.view.adapter.TabAdapter
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson

class Explore : BaseFragment(),
    ViewPager.OnPageChangeListener {

    /**
     * Casts the host on each read; this throws if the fragment is detached or the host is not a
     * MainActivity.
     */
    private val context: MainActivity get() = requireActivity() as MainActivity

    var adapter: TabAdapter? = null

    var topCars = ArrayList<TopCars>()
    var buyNowList = ArrayList<ModifyCarListData>()
    /**
     * These are the lists the filter button serializes, so they must be filled through
     * addOkshanData and addBuyNowData before the user taps filter.
     */
    var okshanList = ArrayList<ModifyCarListData>()

    var filter: FilterBy? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        return inflater.inflate(R.layout.fragment_explore, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Keeps the soft keyboard closed when the tab screen appears, even though it contains
        // search fields.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // The child fragment manager makes the tab fragments belong to this fragment. The order of
        // the addFragment calls fixes positions 0 and 1, which the click handler, onPageScrolled
        // and the filter methods all rely on.
        adapter = TabAdapter(childFragmentManager)

        adapter?.addFragment(OkshanCars(), "Okshan Cars")
        adapter?.addFragment(BuyCars(), "Buy Now Cars")

        requireView().findViewById<ViewPager>(R.id.viewPager).adapter = adapter
        requireView().findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(requireView().findViewById<ViewPager>(R.id.viewPager))

        // Registering this fragment as the listener is what drives the visibility swapping in
        // onPageScrolled.
        requireView().findViewById<ViewPager>(R.id.viewPager).addOnPageChangeListener(this)


        requireView().findViewById<ImageView>(R.id.filterBtn).setOnClickListener{

            // Before the filter screen opens, the stored filter keys are reset to an empty value
            // or removed.
            sharedPrefsHelper?.put("filter_list","")
            sharedPrefsHelper?.deleteSavedData("clear_all")
            sharedPrefsHelper?.deleteSavedData("clear_all_BUYNOW")

            val pager = requireView().findViewById<ViewPager>(R.id.viewPager)
            val currentPosition: Int = pager.getCurrentItem()

            // The current tab's list is handed to the filter screen through shared prefs
            if(currentPosition == 0){

                // The whole list is written as JSON, so an empty list is stored as "[]".
                val filterList = Gson().toJson(okshanList)
                sharedPrefsHelper?.put("okshan_data",filterList)

                val intent = Intent(requireActivity(), FilterActivityNewUi::class.java)
                intent.putExtra("OkshanList", "")
                // The screen is started from the activity, so the result with request code 11 is
                // delivered to the activity's onActivityResult and not to this fragment's. The
                // extra's key, with an empty value, tells the filter screen which tab opened it.
                requireActivity().startActivityForResult(intent, 11)

            }else if(currentPosition == 1){
                val filterList = Gson().toJson(buyNowList)
                sharedPrefsHelper?.put("fps_data",filterList)

                val intent = Intent(requireActivity(), FilterActivityNewUi::class.java)
                intent.putExtra("buyNowList", "")
                requireActivity().startActivityForResult(intent, 11)
            }

        }

        requireView().findViewById<ImageView>(R.id.prefBtn).setOnClickListener {

            startActivity(
                Intent(
                    requireActivity(),
                    MyPreferences::class.java
                )
            )
        }

        requireView().findViewById<ImageView>(R.id.notiBtn).setOnClickListener {

            startActivity(
                Intent(
                    requireActivity(),
                    AddressNotificationActivity::class.java
                ).putExtra("title", "Notifications")
            )
        }

    }

    fun buyTabSelectIfEmplty(){
        requireView().findViewById<ViewPager>(R.id.viewPager).setCurrentItem(2, true)
    }

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageScrolled(
        position: Int, positionOffset: Float,
        positionOffsetPixels: Int
    ) {
        // ViewPager passes the index of the leftmost page on screen. While a swipe from tab 0 to
        // tab 1 is still in progress, the position stays 0 and the Okshan controls remain visible.
        // The Buy controls appear only once page 1 fills the view.
        if (position == 0) {
            requireView().findViewById<EditText>(R.id.editSearchBuy).visibility = View.INVISIBLE
            requireView().findViewById<EditText>(R.id.editSearch).visibility = View.VISIBLE
            requireView().findViewById<ImageButton>(R.id.btnSearch).visibility = View.VISIBLE
            requireView().findViewById<ImageButton>(R.id.btnSearchBuy).visibility = View.INVISIBLE
            requireView().findViewById<ImageView>(R.id.backOkshan).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.backBuy).visibility = View.INVISIBLE
        } else if (position == 1) {
            requireView().findViewById<EditText>(R.id.editSearchBuy).visibility = View.VISIBLE
            requireView().findViewById<EditText>(R.id.editSearch).visibility = View.INVISIBLE
            requireView().findViewById<ImageButton>(R.id.btnSearch).visibility = View.INVISIBLE
            requireView().findViewById<ImageButton>(R.id.btnSearchBuy).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.backOkshan).visibility = View.INVISIBLE
            requireView().findViewById<ImageView>(R.id.backBuy).visibility = View.VISIBLE
        }
    }

    override fun onPageSelected(position: Int) {}

    fun show(type: String) {
        // The comparison is case-sensitive, so any value other than exactly "okshan" shows the Buy
        // back icon.
        if (type.equals("okshan")){
            requireView().findViewById<ImageView>(R.id.backOkshan).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.backBuy).visibility = View.INVISIBLE
        }else{
            requireView().findViewById<ImageView>(R.id.backOkshan).visibility = View.INVISIBLE
            requireView().findViewById<ImageView>(R.id.backBuy).visibility = View.VISIBLE
        }

        // In search mode the notification, filter and preference buttons are removed from the
        // layout, not just hidden.
        requireView().findViewById<ImageView>(R.id.notiBtn).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.filterBtn).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.prefBtn).visibility = View.GONE
    }

    fun hide() {

        // Only the Okshan search field is cleared, and editSearchBuy keeps its text. Both back
        // icons become GONE, which undoes show() for either tab.
        requireView().findViewById<EditText>(R.id.editSearch).setText("")

        requireView().findViewById<ImageView>(R.id.backOkshan).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.backBuy).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.notiBtn).visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.filterBtn).visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.prefBtn).visibility = View.VISIBLE
    }

    fun getMainActivity(): MainActivity {
        return context
    }

    fun addBuyNowData(buyNow: ArrayList<ModifyCarListData>) {
        // Clearing before addAll replaces the list's contents instead of appending, and the list
        // object itself stays the same.
        buyNowList.clear()
        buyNowList.addAll(buyNow)
    }

    fun addOkshanData(okshan: ArrayList<ModifyCarListData>) {
        okshanList.clear()
        okshanList.addAll(okshan)
    }

    fun filterList(filter: FilterBy) {

        val pager = requireView().findViewById<ViewPager>(R.id.viewPager)
        val currentPosition: Int = pager.getCurrentItem()

        // This throws if it is called before onViewCreated has created the adapter.
        val adp = adapter!!
        val item = adp.getItem(currentPosition)

        // The item is cast to the fragment type expected at that position, and a mismatch throws
        // ClassCastException. Any position other than 0 or 1 does nothing.
        if (currentPosition == 0) {
            (item as OkshanCars).loadFirstPage("0",filter,"")
        } else if (currentPosition == 1) {
            (item as BuyCars).loadFirstPage("0",filter)
        }
    }

    /**
     * Unlike filterList, no FilterBy is passed here, so each tab fragment reloads from its own
     * filter data.
     */
    fun filterListNew(){
        val pager = requireView().findViewById<ViewPager>(R.id.viewPager)
        val currentPosition: Int = pager.getCurrentItem()

        val adp = adapter!!
        val item = adp.getItem(currentPosition)

        if (currentPosition == 0) {
            (item as OkshanCars).loadFilterData()
        } else if (currentPosition == 1) {
            (item as BuyCars).loadFilterData()
        }
    }

}
