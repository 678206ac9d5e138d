/*
 * Shows the offers made on one car and lets the user accept or cancel them. The car id comes from
 * the intent, and `viewOffers` posts the list request with this activity as the callback. Every
 * reply, whether the list or an accept or cancel result, arrives in the one generic `success`
 * method, which branches on the bean type. The adapter calls back into `acceptOfferClick` and
 * `cancelOfferClick`, and each success reloads the list. Failures and `onFalse` replies are
 * ignored, so the screen keeps its last state.
 */
package com.app.impl5.carauction.view.activity

import android.os.Bundle
import android.view.View
import android.widget.Toast

import com.app.impl5.carauction.AppController
import com.app.impl5.carauction.R
import com.app.impl5.carauction.data.helper.Util
import com.app.impl5.carauction.data.model.AcceptOfferBean
import com.app.impl5.carauction.data.model.CancelOfferBean
import com.app.impl5.carauction.data.model.requestModels.AcceptOfferReqModel
import com.app.impl5.carauction.data.model.requestModels.CancelOfferReqModel
import com.app.impl5.carauction.data.model.requestModels.ViewOfferReqModel
import com.app.impl5.carauction.data.model.viewOfferModel.ViewOfferBean
import com.app.impl5.carauction.data.view_interface.AcceptOfferInterface
import com.app.impl5.carauction.data.view_interface.CancelOfferInterface
import com.app.impl5.carauction.view.adapter.ViewOfferAdapter
import com.app.impl5.carauction.view.common.BaseActivity
import com.app.koiapp.view_interface.ResponseCallback
import kotlinx.android.synthetic.main.activity_all_offers.*

class ViewOffers : BaseActivity(), ResponseCallback, AcceptOfferInterface, CancelOfferInterface {
    // Car id sent as car_id in every request; it is the empty string when the intent has no "id"
    // extra.
    var id = ""
    // Flag handed to the adapter. It is recomputed on each list load; values set by the click
    // handlers only reach the adapter when a later reload rebuilds it.
    var clickAccept=0
    override fun <T> onFalse(t: T) {
    }

    // Each `is` check runs on its own, so one reply is matched against all three bean types in
    // turn.
    override fun <T> success(t: T) {
        if (t is ViewOfferBean) {
            if (t.status == "success") {
                // An empty list is shown the same way as a non-success status, but without the
                // message.
                if (t.list.size > 0) {
                    offerRecycle.visibility = View.VISIBLE
                    notFound.visibility = View.GONE
                    clickAccept=2
                    // Accepting is only enabled when no offer has already been accepted by the seller
                    for (i in 0 until t.list.size) {
                        // Example: with two offers where the first has seller_acceptance 1 and
                        // offerStatus 0, the flag becomes 1. If no offer matches, it stays 2.
                        if(t.list[i].seller_acceptance==1&&t.list[i].offerStatus==0)
                            clickAccept=1
                    }
                    // A new adapter is built on every load, so the flag and the list always match
                    // the latest reply.
                    offerRecycle.adapter = ViewOfferAdapter(t.list, this,this,this,clickAccept)
                } else {
                    offerRecycle.visibility = View.GONE
                    notFound.visibility = View.VISIBLE
                }

            } else {
                offerRecycle.visibility = View.GONE
                notFound.visibility = View.VISIBLE
                Util.showMsgOnUI("No Offers found!", this)

            }
        }
        if (t is AcceptOfferBean) {
            if (t.status == "success") {
                Toast.makeText(this, "Accepted", Toast.LENGTH_LONG).show()
                // Reloading refetches the offers, so the flag is recomputed from the server's
                // updated state.
                viewOffers()

            }
        }
        if (t is CancelOfferBean) {
            if (t.status == "success") {
                Toast.makeText(this, "Cancelled", Toast.LENGTH_LONG).show()
                viewOffers()

            }
        }
    }

    override fun failure(t: Throwable) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_all_offers)
        notifyIcon.visibility = View.INVISIBLE
        actionBarText.text = "View Offers"
        // getStringExtra can return null, so it falls back to an empty id.
        id = intent.getStringExtra("id") ?: ""
        viewOffers()
    }

    fun viewOffers() {
        val model = ViewOfferReqModel()
        model.car_id = id
        // The !! throws if the preferences helper or the stored profile id is null.
        model.profile_id = sharedPrefsHelper?.get("profileId", "")!!

        // If the controller or its dataManager is null, no request is sent and no callback
        // follows.
        AppController.getInstance()?.dataManager?.listMakeOffer(model, this, this)

    }

    // profileId identifies the bidder whose offer on this car is accepted. Cancel uses a separate
    // request with accept_value 0.
    override fun acceptOfferClick(profileId: String) {
        clickAccept = 1
        val model = AcceptOfferReqModel()
        model.car_id = id
        model.profile_id = profileId
        model.accept_value = 1;
        AppController.getInstance()?.dataManager?.AcceptViewOffer(model, this, this)

    }

    override fun cancelOfferClick(profileId: String) {
        clickAccept = 2
        val model = CancelOfferReqModel()
        model.car_id = id
        model.profile_id = profileId
        model.accept_value = 0;
        AppController.getInstance()?.dataManager?.CancelViewOffer(model, this, this)

    }
}
