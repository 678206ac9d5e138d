/*
 * Shows the account menu and the KYC button, and keeps both in step with the KYC status saved in
 * shared preferences and fetched from the server. onViewCreated binds the list adapter and sets
 * the button from the cached kycStatus. onResume sends a KYC status request with this fragment as
 * callback, then rebuilds the menu from the stored profile values. When the response arrives,
 * success saves the new profile and KYC values, rebuilds the menu again and updates the button and
 * the activity badge. The saved values are what the next onResume and onViewCreated read.
 */
package com.app.impl5.carauction.view.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.app.impl5.carauction.AppController
import com.app.impl5.carauction.R
import com.app.impl5.carauction.data.helper.Util
import com.app.impl5.carauction.data.model.AccountBean
import com.app.impl5.carauction.data.model.kycStatusModel.KycStatusBean
import com.app.impl5.carauction.data.model.requestModels.KycStatusReqBean
import com.app.impl5.carauction.view.activity.CompleteKyc
import com.app.impl5.carauction.view.activity.MainActivity
import com.app.impl5.carauction.view.adapter.ListsAccountAdapter
import com.app.koiapp.view_interface.ResponseCallback

class Account : BaseFragment(), ResponseCallback {

    /**
     * Named getMainActivity on the JVM so it does not clash with Fragment.getContext();
     * requireActivity throws when the fragment is detached, and the cast fails if the host is not
     * MainActivity.
     */
    @get:JvmName("getMainActivity") val context: MainActivity get() = requireActivity() as MainActivity

    var profileType: String = "";
    /**
     * Stays null until onViewCreated, so the notifyDataSetChanged calls in onResume and success do
     * nothing before the view exists.
     */
    var adapter: ListsAccountAdapter<*>? = null
    var profileStatus: Int = 0
    /**
     * The adapter keeps this same list instance, which accountList refills in place; assigning a
     * new list here would leave the adapter showing the old one.
     */
    var accList: ArrayList<AccountBean> = ArrayList()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_account, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is built over the current accList, which is still empty on first creation
        // and is filled later by onResume.
        adapter = ListsAccountAdapter(accList, activity!!, "account", sharedPrefsHelper!!)
        view!!.findViewById<RecyclerView>(R.id.recycleAcc).adapter = adapter
        view!!.findViewById<TextView>(R.id.txtVersion).text = "v" + Util.getBuildVersion(activity!!)
        view!!.findViewById<Button>(R.id.btnKyc).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                var intent = Intent(activity, CompleteKyc::class.java)
                startActivity(intent)
            }
        })
        // Kyc Pending case: kycStatus = 1
        //KYC Approved: kycStatus = 2
        //check the kyc status from sharedpreferences if it is 1 then need to show kyc pending approval
        //check the kyc status from sharedpreferences if it is 2 then need to hide KYC BUTTON
        //if there is no updation then we need to show Complete KYC
        let { sharedPrefsHelper?.get("kycStatus", 0) }
            .let { kycStatus ->
                if (kycStatus == 2) {
                    if (view!!.findViewById<Button>(R.id.btnKyc) != null) {
                        view!!.findViewById<Button>(R.id.btnKyc).visibility = View.GONE
                    }
                } else if (kycStatus == 1) {
                    if (view!!.findViewById<Button>(R.id.btnKyc) != null) {
                        view!!.findViewById<Button>(R.id.btnKyc).visibility = View.VISIBLE
                        view!!.findViewById<Button>(R.id.btnKyc).text = "KYC pending approval"
                    }
                } else {
                    // A null read (no sharedPrefsHelper) lands here too, as does any stored value
                    // other than 1 or 2.
                    if (view!!.findViewById<Button>(R.id.btnKyc) != null) {
                        view!!.findViewById<Button>(R.id.btnKyc).visibility = View.VISIBLE
                        view!!.findViewById<Button>(R.id.btnKyc).text = "Complete KYC"
                    }
                }
            }


    }

    /**
     * Clears before adding, so repeated calls from onResume and success never duplicate rows. With
     * status 1, type "0" gets 11 rows: My Profile, My Cars, My Preferences, Change Password, RC
     * Status and Payment History, plus the five fixed tail rows. Type "1" gets 9 rows, with My
     * Inspections as its only extra.
     */
    fun accountList(profileType: String, profileStatus: Int) {
        accList.clear()
        accList.add(AccountBean(R.drawable.ic_account_circle_black_24dp, "My Profile"))
        // Only profileStatus 1 unlocks the role entries. Profile type "0" or "2" gets My Cars, and
        // "1" gets My Inspections. Type "2" with status 1 gives 12 rows: My Profile, My Cars, My
        // Preferences, Change Password, RC Status, Payment History, My Inspections, Contact Us,
        // About, Terms & Conditions, Privacy Policy, Logout. Any other status gives 8 rows.
        if (profileStatus == 1) {
            if (profileType.equals("0")) {
                accList.add(AccountBean(R.drawable.ic_my_car_black, "My Cars"))
            } else if (profileType.equals("2")) {
                accList.add(AccountBean(R.drawable.ic_my_car_black, "My Cars"))
            }
        }
        accList.add(AccountBean(R.drawable.ic_add_btn_24dp, "My Preferences"))
        accList.add(AccountBean(R.drawable.ic_lock_24dp, "Change Password"))
        if (profileStatus == 1) {
            if (profileType.equals("0")) {
                accList.add(AccountBean(R.drawable.ic_rc_black_24dp, "RC Status"))
                accList.add(AccountBean(R.drawable.ic_history_black_24dp, "Payment History"))
            } else if (profileType.equals("1")) {
                accList.add(AccountBean(R.drawable.ic_evaluate_24dp, "My Inspections"))
            } else if (profileType.equals("2")) {
                accList.add(AccountBean(R.drawable.ic_rc_black_24dp, "RC Status"))
                accList.add(AccountBean(R.drawable.ic_history_black_24dp, "Payment History"))
                accList.add(AccountBean(R.drawable.ic_evaluate_24dp, "My Inspections"))
            }
        }
        accList.add(AccountBean(R.drawable.ic_contact_us, "Contact Us"))
        accList.add(AccountBean(R.drawable.ic_help_black_24dp, "About"))
        accList.add(AccountBean(R.drawable.ic_term_condi, "Terms & Conditions"))
        accList.add(AccountBean(R.drawable.ic_privacy, "Privacy Policy"))
        accList.add(AccountBean(R.drawable.ic_logout_24dp, "Logout"))
    }


    /**
     * Only a KycStatusBean whose status equals "success" changes anything; other responses are
     * ignored. The profile values are saved before the menu is rebuilt, so the next onResume reads
     * the same values this response set.
     */
    override fun <T : Any?> success(response: T) {
        if (response is KycStatusBean) {
            val bean = response as KycStatusBean
            if (bean.status.equals("success")) {
                sharedPrefsHelper?.put("profileType", bean.profileType)

                sharedPrefsHelper?.put("status", bean.profileStatus)

                accountList(bean.profileType, bean.profileStatus)
                adapter?.notifyDataSetChanged()
                // The kycBitApp codes match the stored kycStatus codes, so the button state set
                // here is the one onViewCreated restores the next time.
                if (bean.kycBitApp == 2) {
                    if (view!!.findViewById<Button>(R.id.btnKyc) != null) {
                        view!!.findViewById<Button>(R.id.btnKyc).visibility = View.GONE
                    }
                    // When KYC is approved, the badge is removed and nothing is added back.
                    context.removeBadge()
                    sharedPrefsHelper?.put("kycStatus", 2)
                } else if (bean.kycBitApp == 1) {
                    if (view!!.findViewById<Button>(R.id.btnKyc) != null) {
                        view!!.findViewById<Button>(R.id.btnKyc).visibility = View.VISIBLE
                        view!!.findViewById<Button>(R.id.btnKyc).text = "KYC pending approval"
                        // Unlike the approved branch, the pending and incomplete branches
                        // explicitly re-enable the button.
                        view!!.findViewById<Button>(R.id.btnKyc).isEnabled = true
                    }
                    context.removeBadge()
                    // Each non-approved branch calls removeBadge before addBadge("!").
                    context.addBadge("!")
                    sharedPrefsHelper?.put("kycStatus", 1)
                } else {
                    if (view!!.findViewById<Button>(R.id.btnKyc) != null) {
                        view!!.findViewById<Button>(R.id.btnKyc).visibility = View.VISIBLE
                        view!!.findViewById<Button>(R.id.btnKyc).text = "Complete KYC"
                        view!!.findViewById<Button>(R.id.btnKyc).isEnabled = true
                    }
                    context.removeBadge()
                    context.addBadge("!")
                    sharedPrefsHelper?.put("kycStatus", 0)
                }

            }
        }
    }

    /**
     * Empty, so a rejected or failed request leaves the menu and button as built from the stored
     * preferences.
     */
    override fun <T : Any?> onFalse(response: T) {

    }

    override fun failure(throwable: Throwable) {

    }

    override fun onResume() {
        super.onResume()
        // The network request is sent only while the fragment is visible, but the menu rebuild
        // below runs either way.
        if (isVisible) {
            val kycStatusReqBean = KycStatusReqBean()

            // The !! throws if sharedPrefsHelper is null; a missing profileId is sent as an empty
            // string.
            kycStatusReqBean.profile_id = sharedPrefsHelper?.get("profileId", "")!!
            AppController.getInstance()?.dataManager?.checkKycStatus(kycStatusReqBean, this, null)
        }

        // The menu shown right away uses the stored values. Defaults "" and 0 give the 8-row menu
        // until success stores real values and rebuilds it.
        profileType = sharedPrefsHelper?.get("profileType", "")!!
        profileStatus = sharedPrefsHelper?.get("status", 0)!!
        accountList(profileType, profileStatus)
        adapter?.notifyDataSetChanged()
        // Fall back to the personal name when no usable business name is stored
        if (sharedPrefsHelper?.get("businessname", "")!!.length != 0 &&
            !sharedPrefsHelper?.get("businessname", "")!!.equals("null")
        ) {
            // A stored literal "null" counts as no business name, so in that case the personal
            // name is shown instead.
            view!!.findViewById<TextView>(R.id.txtName).text =
                sharedPrefsHelper?.get("businessname", "")
        } else
            view!!.findViewById<TextView>(R.id.txtName).text =
                sharedPrefsHelper?.get("name", "")


    }
}
