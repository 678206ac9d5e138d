package com.app.impl5.carauction.view.activity

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.app.impl5.carauction.R
import com.app.impl5.carauction.view.common.BaseActivity
import com.app.koiapp.view_interface.ResponseCallback

/**
 * The KYC form switches between an editable and a read-only state through isEnable. The active set
 * of fields depends on tradeid.
 */
class CompleteKyc : BaseActivity(), ResponseCallback, View.OnClickListener {

    /**
     * Trade type codes matched against tradeid. They run 1 to 5, so the default tradeid of 0
     * matches none of them.
     */
    internal val INDIVIDUAL = 1

    internal val PROPRIETORSHIP = 2

    internal val PARTNERSHIP = 3

    internal val LIMITEDCOMPANY = 4

    internal val CLOSEDCORPORATION = 5

    /**
     * Read only in the disabled branch of isEnable, where it picks the toolbar title. The enabled
     * branch always shows "Edit KYC".
     */
    private var isView = false

    /**
     * Selects which group of fields isEnable toggles. Only the group for the current value is
     * changed. If this value changes between calls, the previous type's fields keep their last
     * enabled state.
     */
    private var tradeid = 0

    // Enables or disables the KYC form fields, buttons and labels for the current trade type.
    fun isEnable(isEnable: Boolean) {
        if (isEnable) {
            findViewById<ImageView>(R.id.notifyIcon).visibility = View.INVISIBLE
            findViewById<Button>(R.id.btnSubKyc).visibility = View.VISIBLE
            findViewById<TextView>(R.id.actionBarText).text = "Edit KYC"
            findViewById<Button>(R.id.cheque).isEnabled = true
            // The exact, case-sensitive text "None" is the only state in which the trade type can
            // still be picked. Any other value locks the picker and shows the cheque layout, so
            // the type cannot be changed once set.
            if (findViewById<EditText>(R.id.editTrade).text.toString() == "None") {
                findViewById<LinearLayout>(R.id.chequeLay).visibility = View.GONE
                findViewById<EditText>(R.id.editTrade).isEnabled = true
                // The down arrow is shown only while the picker is editable. The else branch and
                // the disabled path clear it so a locked field does not look selectable.
                findViewById<EditText>(R.id.editTrade).setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, R.drawable.ic_down_arrow), null)
            } else {
                findViewById<LinearLayout>(R.id.chequeLay).visibility = View.VISIBLE
                findViewById<EditText>(R.id.editTrade).isEnabled = false
                findViewById<EditText>(R.id.editTrade).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }
            // There is no else branch, so a tradeid outside 1 to 5 (including the initial 0)
            // changes only the shared controls above and leaves every per-type field as it was.
            when (tradeid) {
                INDIVIDUAL                //Individual
                -> {
                    findViewById<EditText>(R.id.indF1).isEnabled = true
                    findViewById<EditText>(R.id.indF2).isEnabled = true
                    findViewById<EditText>(R.id.indF3).isEnabled = true
                    findViewById<EditText>(R.id.indF4).isEnabled = true
                    findViewById<EditText>(R.id.indF5).isEnabled = true
                    findViewById<EditText>(R.id.indF6).isEnabled = true
                    findViewById<Button>(R.id.indKyc1).isEnabled = true
                    findViewById<Button>(R.id.indKyc2).isEnabled = true
                    findViewById<Button>(R.id.indKyc3).isEnabled = true
                    findViewById<Button>(R.id.indKyc4).isEnabled = true
                    findViewById<Button>(R.id.indKyc5).isEnabled = true
                    findViewById<Button>(R.id.indKyc6).isEnabled = true
                    findViewById<Button>(R.id.indPic).isEnabled = true
                }
                // Proprietorship uses the same individual fields and buttons, plus indF01 and
                // indF02.
                PROPRIETORSHIP                //Proprietorship
                -> {
                    findViewById<EditText>(R.id.indF01).isEnabled = true
                    findViewById<EditText>(R.id.indF02).isEnabled = true
                    findViewById<EditText>(R.id.indF1).isEnabled = true
                    findViewById<EditText>(R.id.indF2).isEnabled = true
                    findViewById<EditText>(R.id.indF3).isEnabled = true
                    findViewById<EditText>(R.id.indF4).isEnabled = true
                    findViewById<EditText>(R.id.indF5).isEnabled = true
                    findViewById<EditText>(R.id.indF6).isEnabled = true
                    findViewById<Button>(R.id.indKyc1).isEnabled = true
                    findViewById<Button>(R.id.indKyc2).isEnabled = true
                    findViewById<Button>(R.id.indKyc3).isEnabled = true
                    findViewById<Button>(R.id.indKyc4).isEnabled = true
                    findViewById<Button>(R.id.indKyc5).isEnabled = true
                    findViewById<Button>(R.id.indKyc6).isEnabled = true
                    findViewById<Button>(R.id.indPic).isEnabled = true
                }
                PARTNERSHIP                //Partnership
                -> {
                    findViewById<EditText>(R.id.partF1).isEnabled = true
                    findViewById<EditText>(R.id.partF2).isEnabled = true
                    findViewById<EditText>(R.id.partF4).isEnabled = true
                    findViewById<EditText>(R.id.partF5).isEnabled = true
                    findViewById<EditText>(R.id.partF6).isEnabled = true
                    findViewById<EditText>(R.id.partF7).isEnabled = true
                    findViewById<Button>(R.id.partKyc1).isEnabled = true
                    findViewById<Button>(R.id.partKyc2).isEnabled = true
                    findViewById<Button>(R.id.partKyc3).isEnabled = true
                    findViewById<Button>(R.id.partKyc4).isEnabled = true
                    findViewById<Button>(R.id.partKyc5).isEnabled = true
                    findViewById<Button>(R.id.partKyc6).isEnabled = true
                    findViewById<Button>(R.id.partKyc7).isEnabled = true
                    findViewById<Button>(R.id.partPic).isEnabled = true
                }
                LIMITEDCOMPANY                //Limited Company
                -> {
                    findViewById<EditText>(R.id.lcF1).isEnabled = true
                    findViewById<EditText>(R.id.lcF2).isEnabled = true
                    findViewById<EditText>(R.id.lcF3).isEnabled = true
                    findViewById<EditText>(R.id.lcF4).isEnabled = true
                    findViewById<EditText>(R.id.lcF5).isEnabled = true
                    findViewById<EditText>(R.id.lcF6).isEnabled = true
                    findViewById<EditText>(R.id.lcF7).isEnabled = true
                    findViewById<EditText>(R.id.lcF8).isEnabled = true
                    findViewById<Button>(R.id.lcKyc1).isEnabled = true
                    findViewById<Button>(R.id.lcKyc2).isEnabled = true
                    findViewById<Button>(R.id.lcKyc3).isEnabled = true
                    findViewById<Button>(R.id.lcKyc4).isEnabled = true
                    findViewById<Button>(R.id.lcKyc5).isEnabled = true
                    findViewById<Button>(R.id.lcKyc6).isEnabled = true
                    findViewById<Button>(R.id.lcKyc7).isEnabled = true
                    findViewById<Button>(R.id.lcKyc8).isEnabled = true
                    findViewById<Button>(R.id.lcPic).isEnabled = true
                }

                // Closed corporation drives the same lc views as limited company, so the two
                // branches must toggle identical sets.
                CLOSEDCORPORATION                //Closed Corporation
                -> {
                    findViewById<EditText>(R.id.lcF1).isEnabled = true
                    findViewById<EditText>(R.id.lcF2).isEnabled = true
                    findViewById<EditText>(R.id.lcF3).isEnabled = true
                    findViewById<EditText>(R.id.lcF4).isEnabled = true
                    findViewById<EditText>(R.id.lcF5).isEnabled = true
                    findViewById<EditText>(R.id.lcF6).isEnabled = true
                    findViewById<EditText>(R.id.lcF7).isEnabled = true
                    findViewById<EditText>(R.id.lcF8).isEnabled = true
                    findViewById<Button>(R.id.lcKyc1).isEnabled = true
                    findViewById<Button>(R.id.lcKyc2).isEnabled = true
                    findViewById<Button>(R.id.lcKyc3).isEnabled = true
                    findViewById<Button>(R.id.lcKyc4).isEnabled = true
                    findViewById<Button>(R.id.lcKyc5).isEnabled = true
                    findViewById<Button>(R.id.lcKyc6).isEnabled = true
                    findViewById<Button>(R.id.lcKyc7).isEnabled = true
                    findViewById<Button>(R.id.lcKyc8).isEnabled = true
                    findViewById<Button>(R.id.lcPic).isEnabled = true
                }
            }
        } else {
            // Read-only mode hides the submit button and shows the notification icon, the reverse
            // of the enabled branch.
            findViewById<ImageView>(R.id.notifyIcon).visibility = View.VISIBLE
            findViewById<Button>(R.id.btnSubKyc).visibility = View.GONE
            findViewById<Button>(R.id.cheque).isEnabled = false
            // The title depends on isView: true gives "KYC Documents" and false gives "Complete
            // KYC".
            if (isView)
                findViewById<TextView>(R.id.actionBarText).text = "KYC Documents"
            else
                findViewById<TextView>(R.id.actionBarText).text = "Complete KYC"
            // The trade field is locked here whatever its text, but chequeLay visibility is not
            // touched, so it keeps whatever the last enabled call set.
            findViewById<EditText>(R.id.editTrade).isEnabled = false
            findViewById<EditText>(R.id.editTrade).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            // This mapping must stay in step with the enable branch. A view added to one block but
            // not the other stays stuck enabled or disabled after the first toggle.
            when (tradeid) {
                INDIVIDUAL                //Individual
                -> {
                    findViewById<EditText>(R.id.indF1).isEnabled = false
                    findViewById<EditText>(R.id.indF2).isEnabled = false
                    findViewById<EditText>(R.id.indF3).isEnabled = false
                    findViewById<EditText>(R.id.indF4).isEnabled = false
                    findViewById<EditText>(R.id.indF5).isEnabled = false
                    findViewById<EditText>(R.id.indF6).isEnabled = false
                    findViewById<Button>(R.id.indKyc1).isEnabled = false
                    findViewById<Button>(R.id.indKyc2).isEnabled = false
                    findViewById<Button>(R.id.indKyc3).isEnabled = false
                    findViewById<Button>(R.id.indKyc4).isEnabled = false
                    findViewById<Button>(R.id.indKyc5).isEnabled = false
                    findViewById<Button>(R.id.indKyc6).isEnabled = false
                    findViewById<Button>(R.id.indPic).isEnabled = false
                }
                PROPRIETORSHIP                //Proprietorship
                -> {
                    findViewById<EditText>(R.id.indF01).isEnabled = false
                    findViewById<EditText>(R.id.indF02).isEnabled = false
                    findViewById<EditText>(R.id.indF1).isEnabled = false
                    findViewById<EditText>(R.id.indF2).isEnabled = false
                    findViewById<EditText>(R.id.indF3).isEnabled = false
                    findViewById<EditText>(R.id.indF4).isEnabled = false
                    findViewById<EditText>(R.id.indF5).isEnabled = false
                    findViewById<EditText>(R.id.indF6).isEnabled = false
                    findViewById<Button>(R.id.indKyc1).isEnabled = false
                    findViewById<Button>(R.id.indKyc2).isEnabled = false
                    findViewById<Button>(R.id.indKyc3).isEnabled = false
                    findViewById<Button>(R.id.indKyc4).isEnabled = false
                    findViewById<Button>(R.id.indKyc5).isEnabled = false
                    findViewById<Button>(R.id.indKyc6).isEnabled = false
                    findViewById<Button>(R.id.indPic).isEnabled = false
                }
                PARTNERSHIP                //Partnership
                -> {
                    findViewById<EditText>(R.id.partF1).isEnabled = false
                    findViewById<EditText>(R.id.partF2).isEnabled = false
                    findViewById<EditText>(R.id.partF4).isEnabled = false
                    findViewById<EditText>(R.id.partF5).isEnabled = false
                    findViewById<EditText>(R.id.partF6).isEnabled = false
                    findViewById<EditText>(R.id.partF7).isEnabled = false
                    findViewById<Button>(R.id.partKyc1).isEnabled = false
                    findViewById<Button>(R.id.partKyc2).isEnabled = false
                    findViewById<Button>(R.id.partKyc3).isEnabled = false
                    findViewById<Button>(R.id.partKyc4).isEnabled = false
                    findViewById<Button>(R.id.partKyc5).isEnabled = false
                    findViewById<Button>(R.id.partKyc6).isEnabled = false
                    findViewById<Button>(R.id.partKyc7).isEnabled = false
                    findViewById<Button>(R.id.partPic).isEnabled = false
                }
                LIMITEDCOMPANY                //Limited Company
                -> {
                    findViewById<EditText>(R.id.lcF1).isEnabled = false
                    findViewById<EditText>(R.id.lcF2).isEnabled = false
                    findViewById<EditText>(R.id.lcF3).isEnabled = false
                    findViewById<EditText>(R.id.lcF4).isEnabled = false
                    findViewById<EditText>(R.id.lcF5).isEnabled = false
                    findViewById<EditText>(R.id.lcF6).isEnabled = false
                    findViewById<EditText>(R.id.lcF7).isEnabled = false
                    findViewById<EditText>(R.id.lcF8).isEnabled = false
                    findViewById<Button>(R.id.lcKyc1).isEnabled = false
                    findViewById<Button>(R.id.lcKyc2).isEnabled = false
                    findViewById<Button>(R.id.lcKyc3).isEnabled = false
                    findViewById<Button>(R.id.lcKyc4).isEnabled = false
                    findViewById<Button>(R.id.lcKyc5).isEnabled = false
                    findViewById<Button>(R.id.lcKyc6).isEnabled = false
                    findViewById<Button>(R.id.lcKyc7).isEnabled = false
                    findViewById<Button>(R.id.lcKyc8).isEnabled = false
                    findViewById<Button>(R.id.lcPic).isEnabled = false
                }
                CLOSEDCORPORATION                //Closed Corporation
                -> {
                    findViewById<EditText>(R.id.lcF1).isEnabled = false
                    findViewById<EditText>(R.id.lcF2).isEnabled = false
                    findViewById<EditText>(R.id.lcF3).isEnabled = false
                    findViewById<EditText>(R.id.lcF4).isEnabled = false
                    findViewById<EditText>(R.id.lcF5).isEnabled = false
                    findViewById<EditText>(R.id.lcF6).isEnabled = false
                    findViewById<EditText>(R.id.lcF7).isEnabled = false
                    findViewById<EditText>(R.id.lcF8).isEnabled = false
                    findViewById<Button>(R.id.lcKyc1).isEnabled = false
                    findViewById<Button>(R.id.lcKyc2).isEnabled = false
                    findViewById<Button>(R.id.lcKyc3).isEnabled = false
                    findViewById<Button>(R.id.lcKyc4).isEnabled = false
                    findViewById<Button>(R.id.lcKyc5).isEnabled = false
                    findViewById<Button>(R.id.lcKyc6).isEnabled = false
                    findViewById<Button>(R.id.lcKyc7).isEnabled = false
                    findViewById<Button>(R.id.lcKyc8).isEnabled = false
                    findViewById<Button>(R.id.lcPic).isEnabled = false
                }
            }
        }
    }
}
