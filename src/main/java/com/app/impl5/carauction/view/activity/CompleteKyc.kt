package com.app.impl5.carauction.view.activity

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.app.impl5.carauction.R
import com.app.impl5.carauction.data.model.CommonValBean
import com.app.impl5.carauction.view.common.BaseActivity
import com.app.koiapp.view_interface.ResponseCallback
import kotlinx.android.synthetic.main.activity_complete_kyc.*
import java.io.File

// Activity where the dealer fills in or views the KYC details and documents.
class CompleteKyc : BaseActivity(), ResponseCallback, View.OnClickListener {
    var tradelist = ArrayList<CommonValBean>()
    var isEdit = false
    var isView = false
    var tradeid: Int = 0
    var type = ""
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var selectedImage: Uri

    private val PERMISSION_ALL = 1
    /**
     * Only the camera permission is requested.
     */
    private val PERMISSIONS = arrayOf("android.permission.CAMERA")

    // Files chosen for upload; an empty path means nothing has been picked yet
    var profile_pic = File("")
    var kyc_doc_1 = File("")
    var kyc_doc_2 = File("")
    var kyc_doc_3 = File("")
    var kyc_doc_4 = File("")
    var kyc_doc_5 = File("")
    var kyc_doc_6 = File("")
    var kyc_doc_7 = File("")
    var kyc_doc_8 = File("")
    var kyc_doc_9 = File("")
    var cancelled_cheque = File("")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_complete_kyc)
        findViewById<TextView>(R.id.actionBarText).text = "Complete KYC"
        // Both flags fall back to false when the extra is absent.
        isEdit = intent.getBooleanExtra("isEdit", false)
        isView = intent.getBooleanExtra("isView", false)
        // The trade field is disabled, so it can't be typed into directly.
        findViewById<EditText>(R.id.editTrade).isEnabled = false
        // The cheque section starts hidden.
        findViewById<LinearLayout>(R.id.chequeLay).visibility = View.GONE
        findViewById<ImageView>(R.id.notifyIcon).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_edit_24dp))

        tradeList()
        getDealerDetail()
        setClicks()
        setPohone(indF2)
        setPohone(partF4)
        setPohone(lcF3)
        setPohone(indF3)
        setPohone(partF5)
        setPohone(lcF4)
        setCurserPos()
    }

    // Moves the cursor to the end of the trimmed text when a phone field gains focus
    fun setCurserPos() {
        // An empty field is skipped, so focusing it leaves the cursor alone.
        indF2.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus && indF2.text.toString().isNotEmpty()) {
                // Trimmed length is never more than the full length, so the index stays in range;
                // trailing spaces end up after the cursor, e.g. "98765 " puts it at 5.
                indF2.setSelection(indF2.text.toString().trim().length)
            }
        }
        partF4.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus && partF4.text.toString().isNotEmpty()) {
                partF4.setSelection(partF4.text.toString().trim().length)
            }
        }
        lcF3.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus && lcF3.text.toString().isNotEmpty()) {
                lcF3.setSelection(lcF3.text.toString().trim().length)
            }
        }
        indF3.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus && indF3.text.toString().isNotEmpty()) {
                indF3.setSelection(indF3.text.toString().trim().length)
            }
        }
        partF5.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus && partF5.text.toString().isNotEmpty()) {
                partF5.setSelection(partF5.text.toString().trim().length)
            }
        }
        lcF4.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus && lcF4.text.toString().isNotEmpty()) {
                lcF4.setSelection(lcF4.text.toString().trim().length)
            }
        }
    }


    fun tradeList() {
        // Clearing first keeps the five entries from doubling if this runs again.
        tradelist.clear()
        // Ids are strings "1" to "5", each paired with its display label.
        tradelist.add(CommonValBean("1", "Individual(Ind)"))
        tradelist.add(CommonValBean("2", "Proprietorship(Prop)"))
        tradelist.add(CommonValBean("3", "Partnership(Part)"))
        tradelist.add(CommonValBean("4", "Limited Liability Partnership(LLP)"))
        tradelist.add(CommonValBean("5", "Private Limited Company(PLC)"))
    }

}
