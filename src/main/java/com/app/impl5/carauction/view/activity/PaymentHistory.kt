/*
 * Shows the wallet balance and a paged list of transactions, along with a row of payment-type
 * entries and a button that opens a payment dialog. Every fetch goes through checkMyWallet, with
 * this activity as the callback. On success it sets the balance, works out lastPage from the
 * totals, and either replaces or appends rows. On failure it rolls back the page counter.
 * Scrolling near the end requests the next page, and pull-to-refresh resets all paging state and
 * reloads from page zero. A submitted payment is packed as Base64 JSON and handed to
 * PaymentGateway.
 */
package com.app.impl5.carauction.view.activity

import android.content.Intent
import android.os.Bundle
import android.util.Base64
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.app.impl5.carauction.AppController
import com.app.impl5.carauction.R
import com.app.impl5.carauction.data.helper.Util
import com.app.impl5.carauction.data.model.ComSelectBean
import com.app.impl5.carauction.data.model.paymentModel.PaymentHistoryBean
import com.app.impl5.carauction.data.model.paymentModel.TransactionList
import com.app.impl5.carauction.data.model.requestModels.NotifyReqBean
import com.app.impl5.carauction.data.view_interface.OnPayClick
import com.app.impl5.carauction.view.adapter.CommonAdapter
import com.app.impl5.carauction.view.adapter.ListsAccountAdapter
import com.app.impl5.carauction.view.common.BaseActivity
import com.app.koiapp.view_interface.ResponseCallback

import java.text.DecimalFormat

import org.json.JSONObject

class PaymentHistory : BaseActivity(), ResponseCallback, OnPayClick, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Index of the first page; onRefresh sets currentPage back to this value before loading again.
     */
    private val PAGE_START = 0
    var commonAdapter: CommonAdapter<*>? = null
    var typeList: ArrayList<ComSelectBean> = ArrayList()
    var paymentList: ArrayList<TransactionList> = ArrayList()
    var linearLayoutManager: LinearLayoutManager? = null
    var listsAccountAdapter: ListsAccountAdapter<*>? = null
    /**
     * Page size from the last successful response, used as the divisor for lastPage; zero until a
     * response arrives and after a refresh.
     */
    private var visibleThreshold = 0
    private var lastVisibleItem: Int = 0
    private var totalItemCount: Int = 0
    /**
     * True while a next-page request is pending; it blocks duplicate scroll requests and makes
     * setDataInList append rather than replace.
     */
    private var isLoading: Boolean = false
    /**
     * Total count reported by the server; scrolling stops requesting once the adapter holds this
     * many rows.
     */
    var totalItemsAvailable = 0
    var lastPage = 0
    var count = 0
    /**
     * Page last requested; incremented before each next-page request and decremented when that
     * request fails.
     */
    private var currentPage = PAGE_START

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment_history)

        findViewById<TextView>(R.id.actionBarText).text = "Payment History"
        findViewById<ImageView>(R.id.notifyIcon).visibility = View.INVISIBLE

        // Default Data of Payment Types
        typeList()

        findViewById<SwipeRefreshLayout>(R.id.pullToRefresh).setOnRefreshListener(this)

        findViewById<Button>(R.id.btnAccept).setOnClickListener {
            Util.makePaymentDialog(this@PaymentHistory, this@PaymentHistory)
        }

        commonAdapter = CommonAdapter(typeList, this, "fuelType")
        findViewById<RecyclerView>(R.id.typeRecycle).adapter = commonAdapter // For Selecting Payment Types

        setPagination()
    }

    /**
     * Adding Static Payment types
     */
    fun typeList() {
        typeList.clear()

        typeList.add(ComSelectBean(1, "All(9)", false))
        typeList.add(ComSelectBean(2, "Credit Payment(4)", false))
        typeList.add(ComSelectBean(3, "Debit Payment(3)", false))
        typeList.add(ComSelectBean(4, "Purchased(2)", false))
    }

    /**
     * Marks only the entry whose id equals fuelId and clears every other one, so at most one type
     * is selected; an id with no match leaves all unselected.
     */
    fun selectType(fuelId: Int) {
        for (i in 0 until typeList.size) {
            if (typeList[i].id == fuelId) {
                typeList[i].isSelected = true
            } else {
                typeList[i].isSelected = false
            }
        }
        commonAdapter?.notifyDataSetChanged()
    }

    override fun <T> success(response: T) {
        if (response is PaymentHistoryBean) {
            findViewById<SwipeRefreshLayout>(R.id.pullToRefresh).isRefreshing = false
            // Any status other than "success" leaves the balance and list unchanged and shows the
            // reason instead.
            if (response.status == "success") {
                findViewById<TextView>(R.id.balance).text = "Balance: ₹" + response.balance
                // The pattern keeps at most two decimals and drops trailing zeros, so 1250.50
                // shows as 1250.5 and 99.999 rounds to 100.
                val df = DecimalFormat("#.##")
                val twoDigitString = df.format(response.balance)
                findViewById<TextView>(R.id.balance).text = "Balance: ₹$twoDigitString"

                totalItemsAvailable = response.totalCount

                visibleThreshold = response.countPerPage
                if (totalItemsAvailable != 0 && visibleThreshold != 0) {
                    // This is ceiling division by the page size: with 3 per page, 7 items give
                    // 7 / 3 + 1 = 3 pages, and 9 items give exactly 3. A zero total skips this and
                    // keeps the previous lastPage.
                    lastPage = totalItemsAvailable % visibleThreshold
                    lastPage = if (lastPage == 0)
                    // the total divides evenly into pages
                        totalItemsAvailable / visibleThreshold
                    else
                    // one more page for the remainder
                        totalItemsAvailable / visibleThreshold + 1
                }

                setDataInList(response.transactionList)

            } else {
                // Undo the advance made in onScrolled so the same page is asked for again; an
                // error on the first load leaves currentPage as is.
                if (isLoading) currentPage -= 1
                isLoading = false
                Util.showToast(response.reason, this)
            }
        }
    }

    override fun <T> onFalse(response: T) {

    }

    override fun failure(response: Throwable) {
        findViewById<SwipeRefreshLayout>(R.id.pullToRefresh).isRefreshing = false
        if (isLoading) {
            // The requested page was not received, so it can be fetched again on the next scroll.
            currentPage -= 1
        }
        isLoading = false
    }

    override fun payClick(type: String, amount: String, remarks: String) {
        // The JSON is UTF-8 encoded and then Base64 encoded before it becomes the "request" extra;
        // Base64.DEFAULT inserts line breaks into long output.
        var requestObj = JSONObject()

        requestObj.put("type", type)
        requestObj.put("profile_id", sharedPrefsHelper?.get("profileId", ""))
        requestObj.put("amount", amount)
        requestObj.put("order_note", remarks)
        requestObj.put("return_url", "Mobile App")

        val data = requestObj.toString().toByteArray(charset("UTF-8"))
        val requestVal = Base64.encodeToString(data, Base64.DEFAULT)

        val intent = Intent(this, PaymentGateway::class.java)
        intent.putExtra("request", requestVal)
        startActivity(intent)
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Resets every paging counter so the next response counts as a fresh first page; with
     * isLoading false, setDataInList replaces the old rows instead of appending to them.
     */
    override fun onRefresh() {
        findViewById<SwipeRefreshLayout>(R.id.pullToRefresh).isRefreshing = true

        currentPage = PAGE_START
        visibleThreshold = 0
        lastVisibleItem = 0
        totalItemCount = 0
        isLoading = false
        totalItemsAvailable = 0
        lastPage = 0
        count = 0

        // Rebuilds the layout manager, adapter and scroll listener, then requests page zero.
        setPagination()
    }

    /**
     * Set up Pagination View -> used to load next set of list
     */
    fun setPagination() {
        linearLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.recyclePayment).layoutManager = linearLayoutManager
        listsAccountAdapter = ListsAccountAdapter(paymentList, this, "payment", sharedPrefsHelper!!)
        findViewById<RecyclerView>(R.id.recyclePayment).adapter = listsAccountAdapter

        // Removing the old listeners first stops repeated calls from onRefresh from stacking
        // listeners that would each request the next page.
        findViewById<RecyclerView>(R.id.recyclePayment).clearOnScrollListeners()
        findViewById<RecyclerView>(R.id.recyclePayment).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                totalItemCount = linearLayoutManager!!.itemCount
                val last = linearLayoutManager!!.findLastVisibleItemPosition()
                // Positions 0 and -1 (no visible item) are ignored, so a list showing only its
                // first row never triggers paging.
                if (last > 0) {
                    lastVisibleItem = last

                    // Fetch more only when rows are still missing, no request is pending, and the
                    // last visible row is within 10 of the end; for example, with 20 rows loaded,
                    // reaching position 10 qualifies.
                    if (totalItemCount < totalItemsAvailable && !isLoading
                        && totalItemCount <= lastVisibleItem + 10
                    ) {
                        // Stops at the final page: with currentPage 2 and lastPage 3, page 3 is
                        // requested, and after that the condition fails.
                        if (lastPage > currentPage) {
                            // currentPage is sent as the request's count and advances by one page
                            // per fetch.
                            currentPage += 1
                            loadNextPage(currentPage.toString())
                            // The response arrives later through success or failure, and both of
                            // them clear this flag.
                            isLoading = true
                        }
                    }

                }
            }
        })
        loadFirstPage(currentPage.toString())
    }

    /**
     * Builds the wallet request for the given page; the result comes back through success or
     * failure on this activity, as it does for loadNextPage.
     */
    fun loadFirstPage(pageCount: String) {
        var obj = NotifyReqBean()
        // The !! throws if the preference lookup yields null.
        obj.profile_id = sharedPrefsHelper?.get("profileId", "")!!
        obj.count = pageCount

        AppController.getInstance()?.dataManager?.checkMyWallet(obj, this, this)
    }

    private fun loadNextPage(pageCount: String) {
        var obj = NotifyReqBean()
        obj.profile_id = sharedPrefsHelper?.get("profileId", "")!!
        obj.count = pageCount

        AppController.getInstance()?.dataManager?.checkMyWallet(obj, this, this)
    }

    private fun setDataInList(notificationList: ArrayList<TransactionList>) {
        /**
         * Setting Data in List View with adapter
         */
        if (!isLoading) {
            // A first-load or refresh response replaces the rows, while a scroll-triggered page
            // response is appended after them.
            paymentList.clear()
        }
        paymentList.addAll(notificationList)
        listsAccountAdapter?.notifyDataSetChanged()
        // Clearing the flag lets the scroll listener request the following page.
        isLoading = false
    }
}
