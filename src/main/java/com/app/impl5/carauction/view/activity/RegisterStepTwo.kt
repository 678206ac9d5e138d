/*
 * Loads the brand list as soon as the screen opens and shows it through a CommonAdapter;
 * selectBrand toggles a brand's selection. Submit only goes on when the terms box is ticked;
 * registerUser then joins the previous step's extras with the chosen brand ids into one signup
 * request. Both replies arrive in success and are told apart by type: the brand list refills
 * brandList, and a successful signup stores the session and opens MainActivity.
 */
package com.app.impl5.carauction.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.app.impl5.carauction.AppController
import com.app.impl5.carauction.R
import com.app.impl5.carauction.data.helper.Util
import com.app.impl5.carauction.data.model.allBrandModel.AllBrandBean
import com.app.impl5.carauction.data.model.allBrandModel.BrandData
import com.app.impl5.carauction.data.model.emailLoginModel.LoginBean
import com.app.impl5.carauction.data.model.requestModels.SignupReqBean
import com.app.impl5.carauction.view.adapter.CommonAdapter
import com.app.impl5.carauction.view.common.BaseActivity
import com.app.koiapp.view_interface.ResponseCallback
import kotlinx.android.synthetic.main.activity_register_step_two.*

/**
 * Second registration step, reached by RegisterActivity's Next with the dealer's details as
 * extras: the dealer picks the car brands they deal in, accepts the terms and signs up.
 */
class RegisterStepTwo : BaseActivity(), ResponseCallback {

    // success refills this same list in place, so the adapter built with it in onCreate is only
    // told to redraw.
    var brandList = ArrayList<BrandData>()
    var brandAdapter: CommonAdapter<BrandData>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register_step_two)
        actionBarText.text = "Register"
        notifyIcon.visibility = View.INVISIBLE
        brandAdapter = CommonAdapter(brandList, this, "brands")
        recycleBrand.adapter = brandAdapter
        btnSubReg.setOnClickListener {
            if (checkTerms.isChecked) {
                registerUser()
            } else {
                Util.showToast("Please Accept Terms & Conditions and Privacy Policy.", this)
            }
        }
        // Sent after the adapter is attached, so the reply's notify has a list to draw.
        AppController.getInstance()?.dataManager?.allBrands(this, this)
    }

    // Flips the flag of each brand whose id matches; an unknown id changes nothing, and the whole
    // list is redrawn.
    fun selectBrand(brandId: Int) {
        for (brand in brandList) {
            if (brand.id == brandId) brand.isSelected = !brand.isSelected
        }
        brandAdapter?.notifyDataSetChanged()
    }

    fun registerUser() {
        val registerReq = SignupReqBean()
        // A missing extra is sent as an empty string rather than null.
        registerReq.mobile_no = intent.getStringExtra("mobile") ?: ""
        registerReq.first_name = intent.getStringExtra("fname") ?: ""
        registerReq.last_name = intent.getStringExtra("lname") ?: ""
        registerReq.state_id = intent.getStringExtra("state") ?: ""
        registerReq.city_id = intent.getStringExtra("city") ?: ""
        registerReq.email_id = intent.getStringExtra("email") ?: ""
        // Selected ids in list order, joined by carets: brands 3 and 7 picked give "3^7", and none
        // picked gives an empty string.
        registerReq.car_brands = brandList.filter { it.isSelected }.joinToString("^") { it.id.toString() }
        registerReq.profile_type = "-1"
        registerReq.trade_entity = "0"
        registerReq.status = "0"
        // The device token comes from preferences and falls back to empty when it is absent.
        registerReq.mobile_device_token = getSharedPrefsHelper()?.get("token", "") ?: ""
        AppController.getInstance()?.dataManager?.dealerSignup(registerReq, this, this)
    }

    // Replies of any other type are ignored.
    override fun <T> success(t: T) {
        if (t is AllBrandBean) {
            brandList.clear()
            brandList.addAll(t.list)
            brandAdapter?.notifyDataSetChanged()
        } else if (t is LoginBean) {
            if (t.status == "success") {
                getSharedPrefsHelper()?.put("isLogin", true)
                // Every saved session field comes from the first entry of details.
                getSharedPrefsHelper()?.put("profileId", t.details[0].id.toString())
                getSharedPrefsHelper()?.put("status", t.details[0].status)
                getSharedPrefsHelper()?.put("name", t.details[0].firstName + " " + t.details[0].lastName)
                getSharedPrefsHelper()?.put("profileType", t.details[0].profileType)
                Util.showToast("You are Registered Successfully.", this)
                startActivity(Intent(this, MainActivity::class.java))
                // finishAffinity drops the registration screens, so Back does not return to them.
                finishAffinity()
            } else {
                Util.showToast(t.reason, this)
            }
        }
    }

    override fun failure(t: Throwable) {
    }
}
