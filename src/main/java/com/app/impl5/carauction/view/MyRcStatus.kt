/*
 * Shows the signed-in profile's RC status records in two interchangeable views, a card list and a
 * tabular chart, and lets the user search, filter by transfer state, sort and upload an RC image
 * for a car. The server list arrives through the ResponseCallback methods, is copied into
 * rcStatusList, and is then re-derived through functionMainFilter, which narrows it by search
 * text, transfer state and sort order before handing the result to setFilteredAdapter. The dialog
 * and search handlers only change shared state (etString, checkedItem, checkedItemsort) and re-run
 * that pipeline. An image upload needs uploadRcImage first, since it stores carId, then the picker
 * result, then updateRcPic, whose success response reloads the list.
 */
package com.app.impl5.carauction.view

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.impl5.carauction.AppController
import com.app.impl5.carauction.R
import com.app.impl5.carauction.data.helper.Util
import com.app.impl5.carauction.data.model.loginMobileModel.VerifyOtpBean
import com.app.impl5.carauction.data.model.rcStatus.RcStatusData
import com.app.impl5.carauction.data.model.rcStatus.RcStatusListBean
import com.app.impl5.carauction.data.model.requestModels.RcStatusReqModel
import com.app.impl5.carauction.data.model.requestModels.UploadRcReqBean
import com.app.impl5.carauction.view.adapter.RcStatusAdapter
import com.app.impl5.carauction.view.adapter.RcStatusTabAdapter
import com.app.impl5.carauction.view.common.BaseActivity
import com.app.koiapp.view_interface.ResponseCallback
import com.github.drjacky.imagepicker.util.FileUriUtils
import java.io.File
import java.io.UnsupportedEncodingException

class MyRcStatus : BaseActivity(), ResponseCallback, SwipeRefreshLayout.OnRefreshListener {

    private var PAGE_START = 0
    private var isLoading = false
    /**
     * View mode: 1 shows the card list inside the pull-to-refresh container, 2 shows the tabular
     * chart; setFilteredAdapter reads it to choose which container to reveal.
     */
    var isPortrat = 0
    var rcStatusAdapter: RcStatusAdapter? = null
    var rcStatusTabAdapter: RcStatusTabAdapter? = null
    /**
     * Car chosen in uploadRcImage and read later by updateRcPic, so it must be set before the
     * picker result comes back.
     */
    var carId = 0
    var totalItemsAvailable = 0
    var lastPage = 0
    private var visibleThreshold = 0
    private var lastVisibleItem = 0
    private var totalItemCount = 0
    private var currentPage = PAGE_START
    /**
     * Unfiltered copy of the last server response; the first adapters are bound to this list, and
     * every search, filter and sort restarts from it.
     */
    var rcStatusList: ArrayList<RcStatusData> = ArrayList()
    /**
     * Scratch list reused by the status filter and the text search, cleared at the start of each
     * pass.
     */
    var searchList: ArrayList<RcStatusData> = ArrayList()
    var filteredList: ArrayList<RcStatusData> = ArrayList()
    var sortList: ArrayList<RcStatusData> = ArrayList()
    var alert: AlertDialog? = null
    /**
     * Status filter code: 0 applies none, 1 all, 2 pending, 3 transferred. It stays 0 until the
     * filter dialog is used, so PendingTransFilter does nothing before that.
     */
    var checkedItem = 0
    /**
     * Sort code: 0 applies none, 4 to 7 map to the four sort dialog choices in order.
     */
    var checkedItemsort = 0
    /**
     * Dialog index to pre-check in the filter dialog; -1 leaves every choice unchecked.
     */
    var alertFilter = -1
    var alertSort = -1
    /**
     * Current search text; an empty value skips the text search stage of functionMainFilter.
     */
    var etString = ""
    var statusByTitle: Boolean? = false
    var statusByDate: Boolean? = false
    var statusByUniqueID: Boolean? = false
    lateinit var selectedImage:Uri
    private val PERMISSION_ALL = 1
    private val PERMISSIONS = arrayOf(
        Manifest.permission.CAMERA
    )

    /**
     * Order matters: the listeners are attached first, then setAdapter creates the adapters over
     * rcStatusList, then getRCStatusList makes the request, so the adapters exist when
     * setDataInList notifies them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.my_rc_status)
        findViewById<TextView>(R.id.actionBarText).text = getString(R.string.rc_status)
        isPortrat = 1
        findViewById<ImageView>(R.id.portrait_Icon).visibility = View.GONE
        findViewById<ImageView>(R.id.chart_Icon).visibility = View.VISIBLE
        findViewById<SwipeRefreshLayout>(R.id.pullToRefresh).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.ll_Chart).visibility = View.GONE

        viewChangeClicks()
        if (findViewById<SwipeRefreshLayout>(R.id.pullToRefresh) != null) {
            findViewById<SwipeRefreshLayout>(R.id.pullToRefresh).setOnRefreshListener(this)
        }
        clickListner()
        setAdapter()
        getRCStatusList()
    }

    /**
     * Every search path writes etString and re-runs functionMainFilter on the full list, so the
     * result never depends on an earlier search.
     */
    fun clickListner() {
        findViewById<EditText>(R.id.editSort).setOnClickListener { view: View? -> showAlertForSort() }
        findViewById<EditText>(R.id.editFilter).setOnClickListener { view: View? -> showAlertForSearch() }
        findViewById<ImageView>(R.id.search_image_view).setOnClickListener {
            etString = findViewById<AppCompatEditText>(R.id.search_edit_text).text.toString().trim()
            functionMainFilter(rcStatusList)
        }
        findViewById<AppCompatEditText>(R.id.search_edit_text).setOnEditorActionListener { _, i, _ ->
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                hideKeyboard(this)
                etString = findViewById<AppCompatEditText>(R.id.search_edit_text).text.toString().trim()
                functionMainFilter(rcStatusList)
                true
            } else false
        }

        findViewById<AppCompatEditText>(R.id.search_edit_text).addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                // Typing filters live on each change. Clearing the text first shows the full list
                // and then re-applies the status filter and sort, so those choices survive
                // clearing the search.
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    if (s.isNotEmpty()) {
                        findViewById<ImageView>(R.id.clear_search_query).visibility = View.VISIBLE
                        etString = s.toString()
                        functionMainFilter(rcStatusList)
                    } else {
                        etString = ""
                        setFilteredAdapter(rcStatusList)
                        functionMainFilter(rcStatusList)
                        findViewById<ImageView>(R.id.clear_search_query).visibility = View.GONE
                    }
                }

                override fun afterTextChanged(p0: Editable?) {
                }
            })
        // Emptying the field here also fires onTextChanged with empty text, so the reset runs once
        // from the watcher and once more below.
        findViewById<ImageView>(R.id.clear_search_query).setOnClickListener {
            findViewById<AppCompatEditText>(R.id.search_edit_text).setText("")
            hideKeyboard(this)
            etString = ""
            setFilteredAdapter(rcStatusList)
            functionMainFilter(rcStatusList)
        }

    }

    /**
     * Each icon switches the mode and swaps which icon is visible. If the empty view is showing,
     * both containers stay hidden whatever the mode.
     */
    fun viewChangeClicks() {

        findViewById<ImageView>(R.id.portrait_Icon).setOnClickListener {
            isPortrat = 1
            findViewById<ImageView>(R.id.portrait_Icon).visibility = View.GONE
            findViewById<ImageView>(R.id.chart_Icon).visibility = View.VISIBLE
            if (findViewById<CardView>(R.id.empty_view_rc).visibility == View.VISIBLE) {
                findViewById<SwipeRefreshLayout>(R.id.pullToRefresh).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_Chart).visibility = View.GONE
            } else {
                findViewById<SwipeRefreshLayout>(R.id.pullToRefresh).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_Chart).visibility = View.GONE
            }
        }
        findViewById<ImageView>(R.id.chart_Icon).setOnClickListener {
            isPortrat = 2
            findViewById<ImageView>(R.id.portrait_Icon).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.chart_Icon).visibility = View.GONE
            if (findViewById<CardView>(R.id.empty_view_rc).visibility == View.VISIBLE) {
                findViewById<SwipeRefreshLayout>(R.id.pullToRefresh).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_Chart).visibility = View.GONE
            } else {
                findViewById<SwipeRefreshLayout>(R.id.pullToRefresh).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_Chart).visibility = View.VISIBLE
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }


    /**
     * Before the picker opens, storage permission is requested on devices that need the legacy
     * storage permission, and camera permission is requested if it is missing. Only when neither
     * request is needed does Util.showImageAlertDialog run.
     */
    fun uploadRcImage(carId: Int) {
        this.carId = carId
        Log.d("carID", carId.toString())
        if (isLegacyExternalStoragePermissionRequired()) {
            requestLegacyWriteExternalStoragePermission();
        } else if (hasPermissions(this, *PERMISSIONS)) {
            Util.showImageAlertDialog(this)
        } else {
            requestPermissionsSafely(PERMISSIONS, PERMISSION_ALL,this);
        }
    }

    /**
     * callOnClick runs the chart icon's listener, so the tabular view is shown before scrolling.
     * The scroll is posted so that it runs after this click handler returns rather than inside it.
     */
    fun clickFromCardView(position: Int) {
        findViewById<ImageView>(R.id.chart_Icon).callOnClick()
        findViewById<RecyclerView>(R.id.recycleRcStatusTabular).postDelayed({
            findViewById<RecyclerView>(R.id.recycleRcStatusTabular).smoothScrollToPosition(position)
        }, 1)
    }

    fun clickFromTabular(position: Int) {
        findViewById<ImageView>(R.id.portrait_Icon).callOnClick()
        findViewById<RecyclerView>(R.id.recycleRcStatus).postDelayed({
            findViewById<RecyclerView>(R.id.recycleRcStatus).smoothScrollToPosition(position)
        }, 1)
    }

    /**
     * Binds both adapters directly to rcStatusList, so setDataInList can refresh them with
     * notifyDataSetChanged instead of rebuilding them.
     */
    fun setAdapter() {
        val mLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.recycleRcStatus).layoutManager = mLayoutManager
        val profileId = sharedPrefsHelper!!.get(
            "profileId", ""
        )
        findViewById<CardView>(R.id.empty_view_rc).visibility = View.GONE
        rcStatusAdapter = RcStatusAdapter(
            rcStatusList,
            profileId,
            this
        )
        findViewById<RecyclerView>(R.id.recycleRcStatus).adapter = rcStatusAdapter
        rcStatusTabAdapter = RcStatusTabAdapter(
            rcStatusList,
            profileId,
            this
        )
        findViewById<RecyclerView>(R.id.recycleRcStatusTabular).adapter = rcStatusTabAdapter
    }

    /**
     * Always requests with count "0"; pull-to-refresh and a successful upload reuse this same
     * request.
     */
    fun getRCStatusList() {
        val rcStatusReqModel = RcStatusReqModel()
        rcStatusReqModel.profile_id =
            sharedPrefsHelper!!.get("profileId", "")
        rcStatusReqModel.count = "0"
        AppController.getInstance()?.dataManager?.myRcStatus(rcStatusReqModel, this, this)

    }

    /**
     * Two response types reach this callback: RcStatusListBean from the list request and
     * VerifyOtpBean from the RC image upload.
     */
    override fun <T : Any?> success(response: T) {
        if (response is RcStatusListBean) {
            if (response.status.equals("success")) {
                totalItemsAvailable = response.total_count
                val coutn = response.count_per_page
                visibleThreshold = coutn
                // Page count is ceiling division, skipped when either value is 0 to avoid dividing
                // by zero. For example, 23 items at 10 per page gives remainder 3, so 23 / 10 = 2
                // plus 1 = 3 pages, while 20 items gives remainder 0 and exactly 2 pages.
                if (totalItemsAvailable == 0 || coutn == 0) {

                } else {
                    lastPage = totalItemsAvailable % coutn
                    if (lastPage == 0) {
                        lastPage = totalItemsAvailable / coutn
                    } else {
                        lastPage = totalItemsAvailable / coutn
                        lastPage++
                    }
                }
                // Stores the raw list first, then runs the filters on the same response so the
                // active search, filter and sort are applied to fresh data.
                setDataInList(response.list)
                if (findViewById<SwipeRefreshLayout>(R.id.pullToRefresh) != null) {
                    findViewById<SwipeRefreshLayout>(R.id.pullToRefresh).isRefreshing = false
                }
                functionMainFilter(response.list)
            } else {
                Util.showToast(response.reason, this)
                if (findViewById<SwipeRefreshLayout>(R.id.pullToRefresh) != null) {
                    findViewById<SwipeRefreshLayout>(R.id.pullToRefresh).isRefreshing = false
                }
            }
        }else if (response is VerifyOtpBean) {
            if (response.status.equals("success")) {
                Util.showToast("RC Uploaded Successfully.",this)
                // A successful upload reloads the list so the uploaded RC shows up.
                getRCStatusList()
            }else{
                Util.showToast(response.reason,this)
            }
        }
    }

    /**
     * The list is replaced rather than appended to, so each response stands for the whole data
     * set. An empty response shows the empty card and hides both containers.
     */
    private fun setDataInList(rcStatusListing: ArrayList<RcStatusData>) {
        rcStatusList.clear()
        rcStatusList.addAll(rcStatusListing)
        if (rcStatusList.size != 0) {
            findViewById<CardView>(R.id.empty_view_rc).visibility = View.GONE
            rcStatusAdapter?.notifyDataSetChanged()
            rcStatusTabAdapter?.notifyDataSetChanged()
        } else {
            findViewById<CardView>(R.id.empty_view_rc).visibility = View.VISIBLE
            findViewById<SwipeRefreshLayout>(R.id.pullToRefresh).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_Chart).visibility = View.GONE
        }

    }

    override fun <T : Any?> onFalse(response: T) {
        findViewById<SwipeRefreshLayout>(R.id.pullToRefresh).isRefreshing = false
    }

    override fun failure(throwable: Throwable) {
        findViewById<SwipeRefreshLayout>(R.id.pullToRefresh).isRefreshing = false
        Util.showMsgOnUI("Something went wrong. Please try again.", this)
    }

    override fun onRefresh() {
        getRCStatusList()
    }

    /**
     * Only RESULT_OK is handled. Any exception, including a null intent or URI caught by the
     * non-null assertions, ends in a toast instead of an upload.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            // The camera path takes the file URI and path that Util stored when it launched the
            // capture, not anything from the returned intent.
            if (requestCode == PICK_FROM_CAMERA) {
                try {
                    selectedImage = Util.fileUri!!
                    picturePath=Util.imageFilePath
                    val imgFile2 = File(picturePath)
                    updateRcPic(imgFile2)
                    Log.d("ImageSize",picturePath)
                } catch (e: Exception) {
                    e.printStackTrace()
                    Util.showToast("Unable to read the selected image.", this)
                }
            } else if (requestCode == SELECT_PICTURE) {

                try {
                    selectedImage = data!!.data!!
                    picturePath = selectedImage.path!!
                    // The URI's own path is used only for logging; the upload file comes from the
                    // real path resolved by FileUriUtils.
                    val realPath = FileUriUtils.getRealPath(this, selectedImage)
                    val imgFile2 = File(realPath)
                    val lenght: Long = imgFile2.length()
                    val fileInKb = lenght / 1024
                    val fileInMb = fileInKb / 1024
                    Log.d("ImageSize",picturePath)
                    updateRcPic(imgFile2)
                } catch (e: Exception) {
                    e.printStackTrace()
                    Util.showToast("Unable to read the selected image.", this)
                }
            }
        }

    }

    @Throws(UnsupportedEncodingException::class)
    fun updateRcPic(file: File) {
        val updateRcPic = UploadRcReqBean()
        updateRcPic.pic = file
        updateRcPic.car_id = carId.toString()
        AppController.getInstance()?.dataManager?.updateMyRCPic(
            updateRcPic,
            this,
            this
        )
    }

    /**
     * The dialog index maps to the filter state: choice n sets alertFilter to n and checkedItem to
     * n + 1.
     */
    private fun showAlertForSearch() {
        val builder = AlertDialog.Builder(this)
        val listItems = arrayOf<CharSequence>(
            "All", "Pending", "Transfered"
        )

        builder.setSingleChoiceItems(
            listItems, alertFilter
        ) { dialog, which ->
            when (which) {
                0 -> {
                    setAllValue()
                }
                1 -> {
                    setPendingValue()
                }
                2 -> {
                    setTransferedValue()
                }
            }
        }
        alert = builder.create()
        alert!!.setCanceledOnTouchOutside(true)
        alert!!.show()
    }

    /**
     * Unlike the other two choices, this one has PendingTransFilter reset the adapter to the
     * unfiltered copy without removing any item.
     */
    fun setAllValue() {
        alert?.dismiss()
        hideKeyboard(this)
        findViewById<EditText>(R.id.editFilter).setText("All")
        alertFilter = 0
        checkedItem = 1
        functionMainFilter(rcStatusList)
    }

    fun setPendingValue() {
        findViewById<EditText>(R.id.editFilter).setText("Pending")
        checkedItem = 2
        alertFilter = 1
        alert?.dismiss()
        hideKeyboard(this)
        functionMainFilter(rcStatusList)

    }

    fun setTransferedValue() {
        findViewById<EditText>(R.id.editFilter).setText("Transfered")
        checkedItem = 3
        alertFilter = 2
        alert?.dismiss()
        hideKeyboard(this)
        functionMainFilter(rcStatusList)
    }


    /**
     * Sort choice n sets alertSort to n and checkedItemsort to n + 4.
     */
    private fun showAlertForSort() {
        val builder = AlertDialog.Builder(this)
        val listItems = arrayOf<CharSequence>(
            "Date low-high", "Date high-low", "Days left low-high", "Days left high-low"
        )
        builder.setSingleChoiceItems(
            listItems, alertSort
        ) { dialog, which ->
            when (which) {
                0 -> dateLowtoHigh()
                1 -> dateHightoLow()
                2 -> daysLeftLowToHigh()
                3 -> daysLeftHighToLow()
            }
        }
        alert = builder.create()
        alert!!.setCanceledOnTouchOutside(true)
        alert!!.show()

    }

    fun dateLowtoHigh() {
        checkedItemsort = 4
        alertSort = 0
        alert?.dismiss()
        findViewById<EditText>(R.id.editSort).setText("Date low-high")
        functionMainFilter(rcStatusList)
    }

    fun dateHightoLow() {
        findViewById<EditText>(R.id.editSort).setText("Date high-low")
        checkedItemsort = 5
        alertSort = 1
        alert?.dismiss()
        functionMainFilter(rcStatusList)
    }

    fun daysLeftLowToHigh() {
        findViewById<EditText>(R.id.editSort).setText("Days left low-high")
        checkedItemsort = 6
        alertSort = 2
        alert?.dismiss()
        functionMainFilter(rcStatusList)
    }

    fun daysLeftHighToLow() {
        findViewById<EditText>(R.id.editSort).setText("Days left high-low")
        checkedItemsort = 7
        alertSort = 3
        alert?.dismiss()
        functionMainFilter(rcStatusList)
    }


    /**
     * Copies the input into filteredList, then applies the stages in order: text search when
     * etString is set, status filter, then sort. Each stage may swap the adapters and the last one
     * wins. For example, with search "mh", Pending and days left low-high, the list is narrowed by
     * registration number, then to status other than 4, then sorted, with three adapter swaps.
     */
    fun functionMainFilter(rcStatusList1: ArrayList<RcStatusData>) {
        filteredList.clear()
        filteredList.addAll(rcStatusList1)
        if (etString.isNotEmpty()) {

            editSearchFilter()
            PendingTransFilter(filteredList)
            SortFilter(filteredList)
        } else {

            PendingTransFilter(filteredList)
            SortFilter(filteredList)
        }
    }

    // RC status 4 counts as transferred, anything else as pending
    fun PendingTransFilter(filterList: ArrayList<RcStatusData>) {
        // With code 1 the given list is shown unchanged.
        if (checkedItem == 1) {
            setFilteredAdapter(filterList)
        }
        // Builds searchList and copies it back into filteredList so SortFilter sorts the narrowed
        // list.
        if (checkedItem == 2) {
            searchList.clear()
            for (i in 0 until filterList.size) {
                if (filterList[i].RC_status != 4) {
                    searchList.add(filterList[i])
                }
            }
            filteredList.clear()
            filteredList.addAll(searchList)
            setFilteredAdapter(filteredList)
        }
        if (checkedItem == 3) {
            searchList.clear()
            for (i in 0 until filterList.size) {
                if (filterList[i].RC_status == 4) {
                    searchList.add(filterList[i])
                }
            }
            filteredList.clear()
            filteredList.addAll(searchList)
            setFilteredAdapter(filteredList)
        }

    }

    // Date sorts rely on the list arriving newest first: low-high reverses it, high-low keeps it
    fun SortFilter(filterList: ArrayList<RcStatusData>) {
        // Reverses a separate copy, so filteredList keeps the order the server sent.
        if (checkedItemsort == 4) {
            sortList.clear()
            sortList.addAll(filterList)
            sortList.reverse()
            setFilteredAdapter(sortList)
        }
        // Shows the list as received.
        if (checkedItemsort == 5) {
            setFilteredAdapter(filterList)
        }
        if (checkedItemsort == 6) {
            // Sorts the given list in place by the natural order of daysleft, ascending here and
            // descending in the next branch.
            filterList.sortWith { lhs, rhs -> lhs.daysleft.compareTo(rhs.daysleft) }
            setFilteredAdapter(filterList)
        }
        if (checkedItemsort == 7) {
            filterList.sortWith { lhs, rhs -> rhs.daysleft.compareTo(lhs.daysleft) }
            setFilteredAdapter(filterList)
        }
    }

    /**
     * Builds new adapters over the given list each time instead of notifying the old ones, so
     * whatever list is passed becomes the one the views are backed by. An empty list shows the
     * empty card and hides both containers whatever the mode.
     */
    fun setFilteredAdapter(rcStatusList: ArrayList<RcStatusData>) {
        if (rcStatusList.size != 0) {
            findViewById<CardView>(R.id.empty_view_rc).visibility = View.GONE
            // Only the container for the current mode is made visible; the other keeps its earlier
            // visibility.
            when (isPortrat) {
                1 -> {
                    findViewById<SwipeRefreshLayout>(R.id.pullToRefresh).visibility =
                        View.VISIBLE
                }
                2 -> findViewById<LinearLayout>(R.id.ll_Chart).visibility = View.VISIBLE
            }
            val profileId = sharedPrefsHelper!!.get(
                "profileId", ""
            )
            rcStatusAdapter = RcStatusAdapter(
                rcStatusList,
                profileId,
                this
            )
            findViewById<RecyclerView>(R.id.recycleRcStatus).adapter = rcStatusAdapter
            rcStatusTabAdapter = RcStatusTabAdapter(
                rcStatusList,
                profileId,
                this
            )
            findViewById<RecyclerView>(R.id.recycleRcStatusTabular).adapter = rcStatusTabAdapter
        } else {
            findViewById<CardView>(R.id.empty_view_rc).visibility = View.VISIBLE
            findViewById<SwipeRefreshLayout>(R.id.pullToRefresh).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_Chart).visibility = View.GONE
        }
    }


    /**
     * Narrows filteredList in place through filterByName, then shows the result right away, before
     * the status filter and sort run.
     */
    fun editSearchFilter() {
        if (etString.isNotEmpty()) {
            searchList.clear()
            filterByName(etString)
            setFilteredAdapter(filteredList)
        }
    }


    // Matches registration number first, then sold date, then unique car id
    fun filterByName(name: String) {
        // A later field is tried only when no record matched the earlier one, so results never mix
        // fields. The registration match ignores case, while the sold date and unique id matches
        // are case-sensitive. For example, "ab" matching two registration numbers returns just
        // those two, even if a unique id also contains "ab".
        searchList.clear()
        for (i in 0 until filteredList.size) {
            if (filteredList[i].registration_no!!.lowercase().contains(name.lowercase())) {
                searchList.add(filteredList[i])
            }
        }
        if (searchList.size == 0) {
            for (i in 0 until filteredList.size) {
                if (filteredList[i].sold_datetime.contains(name)) {
                    searchList.add(filteredList[i])
                }
            }
        }

        if (searchList.size == 0) {
            for (i in 0 until filteredList.size) {
                if (filteredList[i].car_unique_id.contains(name)) {
                    searchList.add(filteredList[i])
                }
            }
        }

        // The result replaces filteredList, so an unmatched search leaves it empty and
        // setFilteredAdapter then shows the empty card.
        filteredList.clear()
        filteredList.addAll(searchList)
    }

}
