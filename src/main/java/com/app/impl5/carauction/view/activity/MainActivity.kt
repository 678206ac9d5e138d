package com.app.impl5.carauction.view.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.app.impl5.carauction.R
import com.app.impl5.carauction.data.helper.Util
import com.app.impl5.carauction.data.model.CommonSuccessBean
import com.app.impl5.carauction.view.common.BaseActivity
import com.app.impl5.carauction.view.fragment.Account
import com.app.impl5.carauction.view.fragment.Explore
import com.app.impl5.carauction.view.fragment.Orders
import com.app.impl5.carauction.view.fragment.SellCar
import com.app.koiapp.view_interface.ResponseCallback
import com.github.drjacky.imagepicker.util.FileUriUtils

import java.io.File

/**
 * The home screen after login: the fragment container frameLayout under four bottom tabs
 * (Explore, Sell Car, Orders, Account). It hands the camera/gallery result to the Sell Car tab
 * and the filter result (request 11) to Explore, shows the Account tab's badge, and finishes the
 * logout that the Account menu sends (AssociateLogout).
 */
class MainActivity : BaseActivity(), ResponseCallback {

    private val tabs = intArrayOf(R.id.tabExplore, R.id.tabSellCar, R.id.tabOrders, R.id.tabAccount)
    private var currentTab = 0

    /**
     * The Sell Car slot ("pic1".."pic4") the next picture result belongs to.
     */
    private var picType = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        for (tab in tabs) {
            findViewById<TextView>(tab).setOnClickListener { selectTab(it.id) }
        }
        selectTab(R.id.tabExplore)
    }

    private fun selectTab(tabId: Int) {
        if (tabId == currentTab) return
        currentTab = tabId
        val fragment: Fragment = when (tabId) {
            R.id.tabSellCar -> SellCar()
            R.id.tabOrders -> Orders("")
            R.id.tabAccount -> Account()
            else -> Explore()
        }
        for (tab in tabs) {
            findViewById<TextView>(tab).setTextColor(
                ContextCompat.getColor(this, if (tab == tabId) R.color.colorPrimary else R.color.theme_black)
            )
        }
        supportFragmentManager.beginTransaction()
            .replace(R.id.frameLayout, fragment, if (tabId == R.id.tabExplore) "explore" else "")
            .commit()
    }

    fun addBadge(text: String) {
        val badge = findViewById<TextView>(R.id.badgeAccount)
        badge.text = text
        badge.visibility = View.VISIBLE
    }

    fun removeBadge() {
        findViewById<TextView>(R.id.badgeAccount).visibility = View.GONE
    }

    fun setPicType(type: String) {
        picType = type
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        val fragment = supportFragmentManager.findFragmentById(R.id.frameLayout)
        when (requestCode) {
            11 -> (fragment as? Explore)?.filterListNew()
            // The camera wrote to the file Util holds; the intent carries nothing.
            Util.PICK_FROM_CAMERA -> try {
                setPicture(fragment, File(Util.getImageFilePath()), Util.getFileUri()!!)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            Util.SELECT_PICTURE -> try {
                val selectedImage = data!!.data!!
                val realPath = FileUriUtils.getRealPath(this, selectedImage)
                if (realPath == null) {
                    Util.showMsgOnUI("Unable to read the selected image", this)
                } else {
                    setPicture(fragment, File(realPath), selectedImage)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * A picture of at most 5 MB goes to the Sell Car slot chosen last.
     */
    private fun setPicture(fragment: Fragment?, imgFile: File, uri: Uri) {
        if (Util.getFileSize(imgFile)!!.toDouble() <= 5) {
            (fragment as? SellCar)?.setImg(picType, imgFile, uri)
        } else {
            Util.showMsgOnUI("Selected Image greater than 5 mb", this)
        }
    }

    /**
     * The AssociateLogout reply: on success the session is cleared and the login screen is the
     * only one left.
     */
    override fun <T> success(t: T) {
        if (t is CommonSuccessBean) {
            if (t.status == "success") {
                sharedPrefsHelper.put("isLogin", false)
                sharedPrefsHelper.removeAllData()
                val intent = Intent(this, LoginUsername::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent)
                finishAffinity()
            } else {
                Util.showMsgOnUI(t.message, this)
            }
        }
    }

    override fun failure(t: Throwable) {
    }
}
