/*
 * Decides where the app goes at launch by checking the app version with the server on every
 * resume. onResume resets the navigation guard, builds an UpdateManager, reads deep-link data from
 * the launching intent and sends a version check with the build version. Replies come back through
 * ResponseCallback. A "success" status moves on. Any other status of a CommonSuccessBean shows a
 * dialog that offers an update, and onFalse and failure also move on. goToDestinationScreen picks
 * the target from the stored isLogin flag and the link data: CarDetail for a first link,
 * MainActivity otherwise, or WelcomeActivity when logged out.
 */
package com.app.impl5.carauction.view.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Button

import androidx.appcompat.app.AppCompatActivity

import com.app.impl5.carauction.AppController
import com.app.impl5.carauction.R
import com.app.impl5.carauction.data.helper.Util
import com.app.impl5.carauction.data.model.CommonSuccessBean
import com.app.impl5.carauction.data.model.requestModels.CheckVersionReqBean
import com.app.impl5.carauction.data.model.requestModels.LogoutReqBean
import com.app.impl5.carauction.view.common.BaseActivity
import com.app.koiapp.view_interface.ResponseCallback
import com.sanojpunchihewa.updatemanager.UpdateManager

@Suppress("UNUSED_ANONYMOUS_PARAMETER")
class SplashActivity : BaseActivity(), ResponseCallback {
    /**
     * The link Uri from the launching intent, re-read on each resume until a link has been
     * handled.
     */
    var data: Uri? = null
    var mUpdateManager: UpdateManager? = null
    var forceUpdate : Boolean? = false
    /**
     * Becomes true once a link has opened CarDetail; after that, getDeepLinkIntent stops
     * refreshing data, and a later navigation with data set goes to MainActivity.
     */
    var isDeepLinkExecute : Boolean? = false
    /**
     * Guard that lets only one response per resume navigate.
     */
    private var hasNavigated : Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
    }

    override fun <T> success(response: T) {
        // Only CommonSuccessBean responses are handled; any other response type reaching success
        // leaves the screen as it is.
        if (response is CommonSuccessBean) {
            if (response.status.equals("success")) {
                // If navigating throws after the guard was set, the guard is reset so the retry is
                // not skipped; a second throw leaves this method.
                try{
                    goToDestinationScreen()
                }catch (e : Exception){
                    e.printStackTrace()
                    hasNavigated = false
                    goToDestinationScreen()
                }
            } else {
                showUpdateAlertDialog(this)
            }
        }
    }

    /**
     * The dialog cannot be cancelled, so the user must press one of its buttons. Both listeners
     * are attached only when noBtn is found.
     */
    fun showUpdateAlertDialog(context: Activity) {
        val alert = AlertDialog.Builder(context).create()
        val inflater = context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        alert.setCancelable(false)
        val alertView: View = inflater.inflate(R.layout.show_force_update, null, false)

        alert.setView(alertView)
        if (alertView != null) {
            if (alertView.findViewById<Button>(R.id.noBtn) != null) {
                // "No" continues into the app as if the check had passed.
                alertView.findViewById<Button>(R.id.noBtn).setOnClickListener(object : View.OnClickListener{
                    override fun onClick(view: View?) {
                        goToDestinationScreen()
                        alert.dismiss()
                    }
                })

                alertView.findViewById<Button>(R.id.yesBtn).setOnClickListener(object : View.OnClickListener{
                    override fun onClick(view: View?) {
                        // 1 = immediate in-app update flow
                        mUpdateManager!!.mode(1).start()
                        alert.dismiss()
                    }
                })
            }

        }
        alert.show()
    }

    /**
     * Rejections and failed requests do not block the user; both navigate as a success would.
     */
    override fun <T> onFalse(response: T) {
        goToDestinationScreen()
    }

    override fun failure(throwable: Throwable) {
        goToDestinationScreen()
    }

    fun getDeepLinkIntent(){
        if(isDeepLinkExecute == false){
            val intent = intent
            val action = intent.action
            data = intent.data
        }
    }

    /**
     * Builds a logout request from the stored profileId and token; its reply arrives through this
     * activity's success, onFalse and failure callbacks, like the version check.
     */
    fun logoutCallApi(){
        forceUpdate = true
        var logBean = LogoutReqBean()
        logBean.type = "mobile"
        logBean.profile_id = getSharedPrefsHelper()!!.get("profileId","")!!
        logBean.mobile_device_token = getSharedPrefsHelper()!!.get("token","")!!
        val model = AppController.getInstance()?.getDataManager()
        model?.associateLogout(logBean,this,this)
    }


    override fun onResume() {
        super.onResume()
        // Resetting the guard lets the screen navigate again when it resumes, for example when the
        // user comes back from CarDetail.
        hasNavigated = false
        initUpdateManager()
        getDeepLinkIntent()
        checkVersionApi(Util.getBuildVersion(this))
    }
    /**
     * The listener may report the store's version code and send a second check with it, so two
     * replies can arrive for one resume; the guard lets only the first navigation through.
     */
    fun initUpdateManager(): Unit {
        mUpdateManager = UpdateManager.Builder(this as AppCompatActivity)
        mUpdateManager?.addUpdateInfoListener(object : UpdateManager.UpdateInfoListener {
            override fun onReceiveStalenessDays(p0: Int) {

            }

            override fun onReceiveVersionCode(p0: Int) {
                Log.d("CheckVersion",p0.toString())
                checkVersionApi(p0.toString())
            }

        })

    }

    private fun goToDestinationScreen() {
        // Only the first response of each resume navigates.
        if (hasNavigated) return
        hasNavigated = true
        // isLogin falls back to false when the key is missing; the !! below requires the prefs
        // helper to be present.
        val isLogin : Boolean? = getSharedPrefsHelper()?.get("isLogin",false)
        if (isLogin!!){
            if(data != null){
                // The first link opens CarDetail without finishing this screen. Going back resumes
                // it with data still set and isDeepLinkExecute true, so the next navigation goes
                // to MainActivity and closes the task.
                if(isDeepLinkExecute == false){
                    isDeepLinkExecute = true
                    // Both values come from the link's query string; a missing car_id reaches
                    // CarDetail as the text "null".
                    val car_id = data!!.getQueryParameter("car_id")
                    val value = data!!.getQueryParameter("type")
                    Log.d("LinkCheck",value.toString())
                    val intent = Intent(this, CarDetail::class.java)
                    intent.putExtra("title", "Car Detail")
                    intent.putExtra("value", value)
                    intent.putExtra("id", car_id.toString())
                    startActivity(intent)
                }else{
                    startActivity(Intent(this, MainActivity::class.java))
                    finishAffinity()
                }
            }else{
                startActivity(Intent(this, MainActivity::class.java))
                finishAffinity()
            }
        }else{
                // Logged-out users go to WelcomeActivity, and only this screen is finished.
                startActivity(Intent(this, WelcomeActivity::class.java))
                finish()
        }
    }

    /**
     * The request carries the platform "android" and the given version; the reply goes to this
     * activity's callbacks.
     */
    fun checkVersionApi(versionCode: String) {
        var versionBean = CheckVersionReqBean()
        versionBean.platform = "android"
        versionBean.version = versionCode

        val model = AppController.getInstance()?.getDataManager()
        model?.checkVersion(versionBean, this, this)
    }

    /**
     * Clears the login flag and all stored data, then opens LoginUsername on a cleared task and
     * finishes every activity in this task.
     */
    fun forceLogout() {
        getSharedPrefsHelper()?.put("isLogin", false)
        getSharedPrefsHelper()?.removeAllData()
        val ab = Intent(this, LoginUsername::class.java)
        ab.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        ab.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        ab.putExtra("key", "value")
        startActivity(ab)
        finishAffinity()
    }
}
