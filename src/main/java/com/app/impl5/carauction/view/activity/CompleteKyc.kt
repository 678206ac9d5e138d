/*
 * Shows the dealer's KYC form, fills it from the server's dealer details and sends the edited
 * fields and chosen document files back in one update request. onCreate builds the trade list,
 * asks for the dealer details and wires the listeners. success() then fills the form section that
 * matches tradeid (indProp, partnershipLay or llpPlcLay) and sets edit or read-only mode through
 * isEnable. Each upload button stores a key in type and opens a picker once permissions allow;
 * onActivityResult reads that key to decide which File field gets the pick and which name rows
 * show it. Submitting runs checkLoginValidation and then updateKyc, whose CommonSuccessBean reply
 * comes back through success(), so tradeid, type and the File fields are state shared by all of
 * these steps.
 */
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
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.impl5.carauction.data.helper.Util
import com.app.impl5.carauction.data.model.CommonSuccessBean
import com.app.impl5.carauction.data.model.dealerDetailModel.DealerDetailBean
import com.app.impl5.carauction.AppController
import android.content.Intent
import android.os.Build
import com.app.impl5.carauction.view.common.UriUtils
import com.github.drjacky.imagepicker.util.FileUriUtils
import com.jaiselrahman.filepicker.model.MediaFile
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import com.app.impl5.carauction.data.model.requestModels.KycReqBean
import java.io.FileInputStream
import java.io.FileOutputStream
import android.content.ContentUris
import android.database.Cursor
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.text.TextUtils
import com.app.impl5.carauction.search_dialog.OnSearchItemSelected
import com.app.impl5.carauction.search_dialog.SearchListItem
import com.app.impl5.carauction.search_dialog.SearchableDialog

// Activity where the dealer fills in or views the KYC details and documents.
class CompleteKyc : BaseActivity(), ResponseCallback, View.OnClickListener {
    /**
     * Filled by tradeList() and read only by showSearchDialog, which turns each entry into a
     * selectable row; it starts empty until onCreate calls tradeList().
     */
    var tradelist = ArrayList<CommonValBean>()
    /**
     * Read from the launching intent; success() uses it to decide whether the form opens editable
     * (isEnable(true)) or read-only once the dealer details arrive.
     */
    var isEdit = false
    /**
     * View-only flag from the intent; when true, success() hides the submit, edit and upload
     * controls after isEnable(false), so it wins over isEdit.
     */
    var isView = false
    /**
     * Trade entity id; 0 means none is known yet. Values 1 to 5 match the tradelist ids and the
     * INDIVIDUAL to CLOSEDCORPORATION constants, and they pick the branch in success, isEnable,
     * updateKyc and checkLoginValidation. It is set from tradeEntity in success() or from the
     * dialog pick in showSearchDialog.
     */
    var tradeid: Int = 0
    /**
     * Key of the last upload button tapped, such as "indKyc1" or "cheque"; onActivityResult
     * matches it against its branch strings, so a key with no matching branch makes a returned
     * pick do nothing. It holds its last value across picks.
     */
    var type = ""
    /**
     * Assigned only in the camera and gallery branches of onActivityResult; reading it before one
     * of them has run throws UninitializedPropertyAccessException.
     */
    lateinit var selectedImage: Uri

    // both are assigned when the activity is constructed
    private val PERMISSION_ALL = 1
    /**
     * Holds a single permission, so the last entry of grantResults checked in
     * onRequestPermissionsResult is the result for this one.
     */
    private val PERMISSIONS = arrayOf("android.permission.CAMERA")

    // Files chosen for upload; an empty path means nothing has been picked yet
    var profile_pic = File("")
    /**
     * Document slot 1, shared by indKyc1, partKyc1 and lcKyc1; a pick from any of them overwrites
     * it and updates all three name rows, so the file survives a switch between trade sections.
     */
    var kyc_doc_1 = File("")
    /**
     * Document slot 2, shared in the same way by indKyc2, partKyc2 and lcKyc2; the last pick from
     * any section is the one that updateKyc sends.
     */
    var kyc_doc_2 = File("")
    /**
     * Document slot 3, shared by indKyc3, partKyc3 and lcKyc3; for individual and proprietorship
     * trades it is one of the three rows where at least one must be filled.
     */
    var kyc_doc_3 = File("")
    /**
     * Document slot 4, shared by indKyc4, partKyc4 and lcKyc4; like slot 3 it is optional for
     * trades 1 and 2 but required for trades 3 to 5.
     */
    var kyc_doc_4 = File("")
    /**
     * Document slot 5, written by indKyc5, lcKyc5 and also by the partnership picture (partPic);
     * these keys overwrite each other, so only the latest of them reaches the request.
     */
    var kyc_doc_5 = File("")
    /**
     * Document slot 6, written by indPic and lcPic (as the same File object as profile_pic) and by
     * partKyc5; whichever of these was picked last is the file sent as kyc_doc_6.
     */
    var kyc_doc_6 = File("")
    /**
     * Document slot 7, filled by the sixth upload row of every section (indKyc6, partKyc6,
     * lcKyc6); success() shows the server's kycDoc7 in those rows too.
     */
    var kyc_doc_7 = File("")
    /**
     * Document slot 8, written by partKyc7 and lcKyc7, which mirror each other's name rows; no
     * individual-section row writes it.
     */
    var kyc_doc_8 = File("")
    /**
     * Document slot 9, written only by lcKyc8, so only the company sections (trades 4 and 5) fill
     * it.
     */
    var kyc_doc_9 = File("")
    /**
     * Cancelled-cheque file, set by the cheque button whatever the trade type; its name row
     * (editcheque) must be non-empty for checkLoginValidation to pass.
     */
    var cancelled_cheque = File("")

    /**
     * Order matters: the layout must be set before any findViewById, and the listeners are
     * attached before the dealer details arrive, since getDealerDetail only sends the request and
     * the reply is handled later in success().
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_complete_kyc)
        // Temporary title; isEnable replaces it with "Edit KYC", "KYC Documents" or "Complete KYC"
        // once the details arrive.
        findViewById<TextView>(R.id.actionBarText).text = "Complete KYC"
        isEdit = intent.getBooleanExtra("isEdit", false)
        isView = intent.getBooleanExtra("isView", false)
        // The trade field starts locked; isEnable unlocks it only when the server's trade text is
        // "None", so the dialog can't be opened before the details load.
        findViewById<EditText>(R.id.editTrade).isEnabled = false
        // The cheque row stays hidden until a trade is known, either from the server in success()
        // or from a dialog pick.
        findViewById<LinearLayout>(R.id.chequeLay).visibility = View.GONE
        // The toolbar's notification icon is reused as the edit button; onClick routes it to
        // isEnable(true).
        findViewById<ImageView>(R.id.notifyIcon).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_edit_24dp))

        // The list must exist before the trade dialog can open, since showSearchDialog builds its
        // rows from tradelist.
        tradeList()
        // Starts the asynchronous details request; the form stays empty and locked until success()
        // handles the DealerDetailBean.
        getDealerDetail()
        setClicks()
        // The six fields passed to setPohone here are the same six that checkLoginValidation
        // rejects when they contain only "+91".
        setPohone(indF2)
        setPohone(partF4)
        setPohone(lcF3)
        setPohone(indF3)
        setPohone(partF5)
        setPohone(lcF4)
        // Registered last, after the phone watchers, so focus on any of those six fields places
        // the cursor after the text they hold.
        setCurserPos()
    }

    // Moves the cursor to the end of the trimmed text when a phone field gains focus
    fun setCurserPos() {
        // setSelection takes the trimmed length, so with "12345 " the cursor lands at index 5,
        // just before the trailing blank; the index never exceeds the text length, so the call
        // stays within range. A later setOnFocusChangeListener on the same view would replace this
        // one.
        indF2.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus && indF2.text.toString().isNotEmpty()) {
                indF2.setSelection(indF2.text.toString().trim().length)
            }
        }
        // Same cursor rule for partF4, the partnership field that success() fills from field3 or
        // the account mobile number.
        partF4.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus && partF4.text.toString().isNotEmpty()) {
                partF4.setSelection(partF4.text.toString().trim().length)
            }
        }
        // Same cursor rule for lcF3, the company-section field that falls back to the account
        // mobile number when field3 is empty.
        lcF3.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus && lcF3.text.toString().isNotEmpty()) {
                lcF3.setSelection(lcF3.text.toString().trim().length)
            }
        }
        // Same rule for indF3, which success() fills straight from the server with no fallback
        // value.
        indF3.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus && indF3.text.toString().isNotEmpty()) {
                indF3.setSelection(indF3.text.toString().trim().length)
            }
        }
        // Same rule for partF5, the second partnership field checked against a bare "+91" at
        // submit.
        partF5.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus && partF5.text.toString().isNotEmpty()) {
                partF5.setSelection(partF5.text.toString().trim().length)
            }
        }
        // Same rule for lcF4, the second company-section field that the validator checks against
        // "+91".
        lcF4.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus && lcF4.text.toString().isNotEmpty()) {
                lcF4.setSelection(lcF4.text.toString().trim().length)
            }
        }
    }


    /**
     * Clearing first makes repeated calls rebuild the same five entries instead of appending
     * duplicates.
     */
    fun tradeList() {
        tradelist.clear()
        // showSearchDialog parses each entry's title with toInt() as the row id, which then
        // becomes tradeid; these ids 1 to 5 are what every trade switch in this activity branches
        // on, so they must stay parseable integers in this order.
        tradelist.add(CommonValBean("1", "Individual(Ind)"))
        tradelist.add(CommonValBean("2", "Proprietorship(Prop)"))
        tradelist.add(CommonValBean("3", "Partnership(Part)"))
        tradelist.add(CommonValBean("4", "Limited Liability Partnership(LLP)"))
        tradelist.add(CommonValBean("5", "Private Limited Company(PLC)"))
    }


    // Handles the results of the KYC server calls: fills the form fields and shows or
    // hides the sections that match the trade type, and reports the outcome of a KYC update.
    override fun <T> success(response: T) {
        // Two reply types reach this callback: DealerDetailBean from getDealerDetail and
        // CommonSuccessBean from updateKyc; any other type is ignored.
        if (response is DealerDetailBean) {
            // Only "success" and "failure" are handled; any other status leaves the form as it is.
            if (response.status.equals("success")) {
                // Only the first details row is used here and in every later read of
                // response.details.
                if(response.details.size >0) {
                    // The trade text shown here is what isEnable compares with "None" to decide
                    // whether the trade can still be chosen.
                    findViewById<EditText>(R.id.editTrade).setText(response.details[0].trade)
                    // An empty tradeEntity leaves tradeid as it was, which is 0 on first load, so
                    // the else branch further down fills the shared contact fields instead of one
                    // section.
                    if (response.details[0].tradeEntity.isNotEmpty()) {
                        tradeid = response.details[0].tradeEntity.toInt()
                    }
                }
                // isEnable must run after tradeid is set above, because it enables or disables
                // only the controls of the section that tradeid selects.
                if(isEdit){
                    isEnable(true)
                }else{
                    isEnable(false)
                }
                // Runs after the isEdit choice, so view mode disables the form even when isEdit is
                // also true.
                if(isView){
                    isEnable(false)
                    // Hiding submit and the edit icon leaves no way in view mode to reach
                    // isEnable(true) or updateKyc from this screen.
                    findViewById<Button>(R.id.btnSubKyc).setVisibility(View.GONE)
                    findViewById<ImageView>(R.id.notifyIcon).setVisibility(View.INVISIBLE)
                    findViewById<Button>(R.id.cheque).setVisibility(View.INVISIBLE)

                    // The upload buttons of all three sections are hidden regardless of which
                    // section is visible; INVISIBLE keeps their space, so the rows don't shift.
                    findViewById<Button>(R.id.indKyc1).setVisibility(View.INVISIBLE)
                    findViewById<Button>(R.id.indKyc2).setVisibility(View.INVISIBLE)
                    findViewById<Button>(R.id.indKyc3).setVisibility(View.INVISIBLE)
                    findViewById<Button>(R.id.indKyc4).setVisibility(View.INVISIBLE)
                    findViewById<Button>(R.id.indKyc5).setVisibility(View.INVISIBLE)
                    findViewById<Button>(R.id.indKyc6).setVisibility(View.INVISIBLE)
                    findViewById<Button>(R.id.indPic).setVisibility(View.INVISIBLE)

                    findViewById<Button>(R.id.partKyc1).setVisibility(View.INVISIBLE)
                    findViewById<Button>(R.id.partKyc2).setVisibility(View.INVISIBLE)
                    findViewById<Button>(R.id.partKyc3).setVisibility(View.INVISIBLE)
                    findViewById<Button>(R.id.partKyc4).setVisibility(View.INVISIBLE)
                    findViewById<Button>(R.id.partKyc5).setVisibility(View.INVISIBLE)
                    findViewById<Button>(R.id.partKyc6).setVisibility(View.INVISIBLE)
                    findViewById<Button>(R.id.partKyc7).setVisibility(View.INVISIBLE)
                    findViewById<Button>(R.id.partPic).setVisibility(View.INVISIBLE)

                    findViewById<Button>(R.id.lcKyc1).setVisibility(View.INVISIBLE)
                    findViewById<Button>(R.id.lcKyc2).setVisibility(View.INVISIBLE)
                    findViewById<Button>(R.id.lcKyc3).setVisibility(View.INVISIBLE)
                    findViewById<Button>(R.id.lcKyc4).setVisibility(View.INVISIBLE)
                    findViewById<Button>(R.id.lcKyc5).setVisibility(View.INVISIBLE)
                    findViewById<Button>(R.id.lcKyc6).setVisibility(View.INVISIBLE)
                    findViewById<Button>(R.id.lcKyc7).setVisibility(View.INVISIBLE)
                    findViewById<Button>(R.id.lcKyc8).setVisibility(View.INVISIBLE)
                    findViewById<Button>(R.id.lcPic).setVisibility(View.INVISIBLE)
                    // lcF6 opens the date picker when clicked, so it is hidden along with the
                    // upload buttons in view mode.
                    findViewById<EditText>(R.id.lcF6).setVisibility(View.INVISIBLE)

                    // These hints are set before the fields are filled further down; a hint shows
                    // only while the text is empty, so rows the server fills show the file name
                    // and the rest show "No File".
                    if(findViewById<EditText>(R.id.editcheque).text.toString().isEmpty()){findViewById<EditText>(R.id.editcheque).hint= "No File"}

                    if(findViewById<EditText>(R.id.indPicE).text.toString().isEmpty()){findViewById<EditText>(R.id.indPicE).hint= "No File"}
                    if(findViewById<EditText>(R.id.indKyc1E).text.toString().isEmpty()){findViewById<EditText>(R.id.indKyc1E).hint= "No File"}
                    if(findViewById<EditText>(R.id.indKyc2E).text.toString().isEmpty()){findViewById<EditText>(R.id.indKyc2E).hint= "No File"}
                    if(findViewById<EditText>(R.id.indKyc3E).text.toString().isEmpty()){findViewById<EditText>(R.id.indKyc3E).hint= "No File"}
                    if(findViewById<EditText>(R.id.indKyc4E).text.toString().isEmpty()){findViewById<EditText>(R.id.indKyc4E).hint= "No File"}
                    if(findViewById<EditText>(R.id.indKyc5E).text.toString().isEmpty()){findViewById<EditText>(R.id.indKyc5E).hint= "No File"}
                    if(findViewById<EditText>(R.id.indKyc6E).text.toString().isEmpty()){findViewById<EditText>(R.id.indKyc6E).hint= "No File"}

                    // Same hint rule for the partnership rows, which are set even when the
                    // partnership section is hidden.
                    if(findViewById<EditText>(R.id.partPicE).text.toString().isEmpty()){findViewById<EditText>(R.id.partPicE).hint= "No File"}
                    if(findViewById<EditText>(R.id.partKyc1E).text.toString().isEmpty()){findViewById<EditText>(R.id.partKyc1E).hint= "No File"}
                    if(findViewById<EditText>(R.id.partKyc2E).text.toString().isEmpty()){findViewById<EditText>(R.id.partKyc2E).hint= "No File"}
                    if(findViewById<EditText>(R.id.partKyc3E).text.toString().isEmpty()){findViewById<EditText>(R.id.partKyc3E).hint= "No File"}
                    if(findViewById<EditText>(R.id.partKyc4E).text.toString().isEmpty()){findViewById<EditText>(R.id.partKyc4E).hint= "No File"}
                    if(findViewById<EditText>(R.id.partKyc5E).text.toString().isEmpty()){findViewById<EditText>(R.id.partKyc5E).hint= "No File"}
                    if(findViewById<EditText>(R.id.partKyc6E).text.toString().isEmpty()){findViewById<EditText>(R.id.partKyc6E).hint= "No File"}
                    if(findViewById<EditText>(R.id.partKyc7E).text.toString().isEmpty()){findViewById<EditText>(R.id.partKyc7E).hint= "No File"}

                    // Same hint rule for the company rows; lcPicE is included even though trade 4
                    // never fills it from the server.
                    if(findViewById<EditText>(R.id.lcPicE).text.toString().isEmpty()){findViewById<EditText>(R.id.lcPicE).hint= "No File"}
                    if(findViewById<EditText>(R.id.lcKyc1E).text.toString().isEmpty()){findViewById<EditText>(R.id.lcKyc1E).hint= "No File"}
                    if(findViewById<EditText>(R.id.lcKyc2E).text.toString().isEmpty()){findViewById<EditText>(R.id.lcKyc2E).hint= "No File"}
                    if(findViewById<EditText>(R.id.lcKyc3E).text.toString().isEmpty()){findViewById<EditText>(R.id.lcKyc3E).hint= "No File"}
                    if(findViewById<EditText>(R.id.lcKyc4E).text.toString().isEmpty()){findViewById<EditText>(R.id.lcKyc4E).hint= "No File"}
                    if(findViewById<EditText>(R.id.lcKyc5E).text.toString().isEmpty()){findViewById<EditText>(R.id.lcKyc5E).hint= "No File"}
                    if(findViewById<EditText>(R.id.lcKyc6E).text.toString().isEmpty()){findViewById<EditText>(R.id.lcKyc6E).hint= "No File"}
                    if(findViewById<EditText>(R.id.lcKyc7E).text.toString().isEmpty()){findViewById<EditText>(R.id.lcKyc7E).hint= "No File"}
                    if(findViewById<EditText>(R.id.lcKyc8E).text.toString().isEmpty()){findViewById<EditText>(R.id.lcKyc8E).hint= "No File"}
                }

                // The size check above already skipped the field fills when details is empty; this
                // return also skips the cheque and trade section work, leaving only the mode set
                // by isEnable.
                if (response.details.isEmpty()) return
                // An existing cheque name counts as filled in checkLoginValidation, so a dealer
                // with a stored cheque can resubmit without picking it again.
                findViewById<EditText>(R.id.editcheque).setText(response.details[0].cancelledCheque)
                // field1 is saved for every trade type, so what it holds follows the per-trade
                // mapping below; a null field1 is stored as the text "null" by toString().
                getSharedPrefsHelper()?.put(
                    "businessname",
                    response.details[0].field1.toString()
                )

                // Each branch below is the reverse of the matching branch of updateKyc, mapping
                // the server's field1 to field8 onto that section's inputs in the same order.
                if(tradeid!=0) {
                    when (tradeid) {
                        // Individual: the proprietor block, the GST label and indF6 are hidden,
                        // and only five fields are filled, matching the five that updateKyc sends
                        // for trade 1.
                        1 -> {
                            findViewById<ConstraintLayout>(R.id.indProp).setVisibility(View.VISIBLE)
                            findViewById<LinearLayout>(R.id.proprieter).setVisibility(View.GONE)
                            findViewById<ConstraintLayout>(R.id.partnershipLay).setVisibility(View.GONE)
                            findViewById<ConstraintLayout>(R.id.llpPlcLay).setVisibility(View.GONE)
                            findViewById<ConstraintLayout>(R.id.partnershipLay).setVisibility(View.GONE)
                            findViewById<TextView>(R.id.txtGst).setVisibility(View.GONE)
                            findViewById<EditText>(R.id.indF6).setVisibility(View.GONE)

                            // A missing field1 falls back to the account name; with firstName "A"
                            // and lastName "B" the field shows "A B".
                            if (!response.details[0].field1.isNullOrEmpty()) {
                                findViewById<EditText>(R.id.indF1).setText(response.details[0].field1)
                            } else {
                                findViewById<EditText>(R.id.indF1).setText(
                                    response.details[0].firstName + " " + response.details[0].lastName
                                )
                            }
                            // A missing field2 falls back to the account mobile number, converted
                            // with toString().
                            if (!response.details[0].field2.isNullOrEmpty()) {
                                findViewById<EditText>(R.id.indF2).setText(response.details[0].field2)
                            } else {
                                findViewById<EditText>(R.id.indF2).setText(response.details[0].mobileNo.toString())
                            }
                            if (!response.details[0].field2.isNullOrEmpty()) {
                                findViewById<EditText>(R.id.indF2).setText(response.details[0].field2)
                            } else {
                                findViewById<EditText>(R.id.indF2).setText(response.details[0].mobileNo.toString())
                            }
                            // indF3 has no fallback, so it stays empty until the dealer types it,
                            // and the validator then rejects it.
                            findViewById<EditText>(R.id.indF3).setText(response.details[0].field3)
                            //email id
                            if (!response.details[0].field4.isNullOrEmpty()) {
                                findViewById<EditText>(R.id.indF4).setText(response.details[0].field4)
                            } else {
                                findViewById<EditText>(R.id.indF4).setText(response.details[0].emailId.toString())
                            }
                            // field5 also has no fallback value.
                            findViewById<EditText>(R.id.indF5).setText(response.details[0].field5)

                            // Rows 1 to 4 take kycDoc1 to kycDoc4 in order, the same numbering
                            // that slots 1 to 4 use on upload.
                            findViewById<EditText>(R.id.indKyc1E).setText(response.details[0].kycDoc1)
                            findViewById<EditText>(R.id.indKyc2E).setText(response.details[0].kycDoc2)
                            findViewById<EditText>(R.id.indKyc3E).setText(response.details[0].kycDoc3)
                            findViewById<EditText>(R.id.indKyc4E).setText(response.details[0].kycDoc4)
                            // The rows take the slots they are uploaded into: the picture kycDoc6,
                            // the fifth document kycDoc5 and the sixth kycDoc7.
                            findViewById<EditText>(R.id.indPicE).setText(response.details[0].kycDoc6)
                            findViewById<EditText>(R.id.indKyc5E).setText(response.details[0].kycDoc5)
                            findViewById<EditText>(R.id.indKyc6E).setText(response.details[0].kycDoc7)
                            // The cheque row is shown for every known trade; editcheque was
                            // already filled above.
                            findViewById<LinearLayout>(R.id.chequeLay).setVisibility(View.VISIBLE)
                        }
                        // Proprietorship: the section is the individual one plus the proprietor
                        // block, GST label and indF6, and every server field sits two places later
                        // than in trade 1, so field1 and field2 hold the proprietor block and
                        // field3 to field8 the trade block.
                        2 -> {
                            findViewById<ConstraintLayout>(R.id.indProp).setVisibility(View.VISIBLE)
                            findViewById<LinearLayout>(R.id.proprieter).setVisibility(View.VISIBLE)
                            findViewById<ConstraintLayout>(R.id.partnershipLay).setVisibility(View.GONE)
                            findViewById<ConstraintLayout>(R.id.llpPlcLay).setVisibility(View.GONE)
                            findViewById<ConstraintLayout>(R.id.partnershipLay).setVisibility(View.GONE)
                            findViewById<TextView>(R.id.txtGst).setVisibility(View.VISIBLE)
                            findViewById<EditText>(R.id.indF6).setVisibility(View.VISIBLE)


                            // indF01 and indF02 have no fallback; the validator requires both for
                            // trade 2.
                            findViewById<EditText>(R.id.indF01).setText(response.details[0].field1)

                            findViewById<EditText>(R.id.indF02).setText(response.details[0].field2)
                            // The name fallback applies here to field3, because the trade name
                            // sits two fields later for a proprietorship.
                            if (!response.details[0].field3.isNullOrEmpty()) {
                                findViewById<EditText>(R.id.indF1).setText(response.details[0].field3)
                            } else {
                                findViewById<EditText>(R.id.indF1).setText(
                                    response.details[0].firstName + " " + response.details[0].lastName
                                )
                            }
                            // The mobile fallback moves to field4 for the same reason.
                            if (!response.details[0].field4.isNullOrEmpty()) {
                                findViewById<EditText>(R.id.indF2).setText(response.details[0].field4)
                            } else {
                                findViewById<EditText>(R.id.indF2).setText(response.details[0].mobileNo.toString())
                            }
                            findViewById<EditText>(R.id.indF3).setText(response.details[0].field5)
                            //email id
                            if (!response.details[0].field6.isNullOrEmpty()) {
                                findViewById<EditText>(R.id.indF4).setText(response.details[0].field6)
                            } else {
                                findViewById<EditText>(R.id.indF4).setText(response.details[0].emailId.toString())
                            }
                            findViewById<EditText>(R.id.indF5).setText(response.details[0].field7)
                            // field8 fills indF6, the field that is only visible and required for
                            // trade 2.
                            findViewById<EditText>(R.id.indF6).setText(response.details[0].field8)

                            // For trade 2 the picture row shows profilePic, whereas trade 1 shows
                            // kycDoc6 in the same row.
                            findViewById<EditText>(R.id.indPicE).setText(response.details[0].profilePic)
                            findViewById<EditText>(R.id.indKyc1E).setText(response.details[0].kycDoc1)
                            findViewById<EditText>(R.id.indKyc2E).setText(response.details[0].kycDoc2)
                            findViewById<EditText>(R.id.indKyc3E).setText(response.details[0].kycDoc3)
                            findViewById<EditText>(R.id.indKyc4E).setText(response.details[0].kycDoc4)
                            findViewById<EditText>(R.id.indKyc5E).setText(response.details[0].kycDoc5)
                            // Row 6 shows kycDoc7, and kycDoc6 is not displayed for this trade.
                            findViewById<EditText>(R.id.indKyc6E).setText(response.details[0].kycDoc7)
                            findViewById<LinearLayout>(R.id.chequeLay).setVisibility(View.VISIBLE)
                        }
                        // Partnership: field3 to field6 go to partF4, partF5, partF7 and partF6 in
                        // that order, which is the order in which updateKyc reads them back.
                        3 -> {
                            findViewById<ConstraintLayout>(R.id.partnershipLay).setVisibility(View.VISIBLE)
                            findViewById<ConstraintLayout>(R.id.indProp).setVisibility(View.GONE)
                            findViewById<LinearLayout>(R.id.proprieter).setVisibility(View.GONE)
                            findViewById<ConstraintLayout>(R.id.llpPlcLay).setVisibility(View.GONE)
                            findViewById<EditText>(R.id.partF1).setText(response.details[0].field1)
                            findViewById<EditText>(R.id.partF2).setText(response.details[0].field2)

                            // partF4 falls back to the account mobile number when field3 is empty.
                            if (!response.details[0].field3.isNullOrEmpty()) {
                                findViewById<EditText>(R.id.partF4).setText(response.details[0].field3)
                            } else {
                                findViewById<EditText>(R.id.partF4).setText(response.details[0].mobileNo.toString())
                            }
                            findViewById<EditText>(R.id.partF5).setText(response.details[0].field4)
                            findViewById<EditText>(R.id.partF7).setText(response.details[0].field5)

                            // partF6 falls back to the account email when field6 is empty.
                            if (!response.details[0].field6.isNullOrEmpty()) {
                                findViewById<EditText>(R.id.partF6).setText(response.details[0].field6)
                            } else {
                                findViewById<EditText>(R.id.partF6).setText(response.details[0].emailId.toString())
                            }
                            // Rows 1 to 4 follow kycDoc1 to kycDoc4 as in every trade.
                            findViewById<EditText>(R.id.partKyc1E).setText(response.details[0].kycDoc1)
                            findViewById<EditText>(R.id.partKyc2E).setText(response.details[0].kycDoc2)
                            findViewById<EditText>(R.id.partKyc3E).setText(response.details[0].kycDoc3)
                            findViewById<EditText>(R.id.partKyc4E).setText(response.details[0].kycDoc4)
                            // The picture slot takes kycDoc5 and the remaining
                            // upload rows take kycDoc6 to kycDoc8.
                            findViewById<EditText>(R.id.partPicE).setText(response.details[0].kycDoc5)
                            // Partnership rows 5 to 7 read kycDoc6 to kycDoc8, one slot later than
                            // their labels, matching the upload slots used in onActivityResult.
                            findViewById<EditText>(R.id.partKyc5E).setText(response.details[0].kycDoc6)
                            findViewById<EditText>(R.id.partKyc6E).setText(response.details[0].kycDoc7)
                            findViewById<EditText>(R.id.partKyc7E).setText(response.details[0].kycDoc8)
                            findViewById<LinearLayout>(R.id.chequeLay).setVisibility(View.VISIBLE)
                        }
                        // Limited liability partnership: lcF1 to lcF8 take field1 to field8 one to
                        // one, with only lcF3 falling back to the mobile number.
                        4 -> {
                            findViewById<ConstraintLayout>(R.id.llpPlcLay).setVisibility(View.VISIBLE)
                            findViewById<ConstraintLayout>(R.id.indProp).setVisibility(View.GONE)
                            findViewById<LinearLayout>(R.id.proprieter).setVisibility(View.GONE)
                            findViewById<ConstraintLayout>(R.id.partnershipLay).setVisibility(View.GONE)
                            findViewById<EditText>(R.id.lcF1).setText(response.details[0].field1)
                            findViewById<EditText>(R.id.lcF2).setText(response.details[0].field2)
                            if (!response.details[0].field3.isNullOrEmpty()) {
                                findViewById<EditText>(R.id.lcF3).setText(response.details[0].field3)
                            } else {
                                findViewById<EditText>(R.id.lcF3).setText(response.details[0].mobileNo.toString())
                            }
                            findViewById<EditText>(R.id.lcF4).setText(response.details[0].field4)
                            findViewById<EditText>(R.id.lcF5).setText(response.details[0].field5)

                            // lcF6 is the field that opens the date picker, so the server value is
                            // shown as stored.
                            findViewById<EditText>(R.id.lcF6).setText(response.details[0].field6)
                            findViewById<EditText>(R.id.lcF7).setText(response.details[0].field7)
                            findViewById<EditText>(R.id.lcF8).setText(response.details[0].field8)

                            // Rows 1 to 5 use kycDoc1 to kycDoc5, kycDoc6 is skipped, and rows 6
                            // to 8 read kycDoc7 to kycDoc9; the picture row is not filled for
                            // trade 4.
                            findViewById<EditText>(R.id.lcKyc1E).setText(response.details[0].kycDoc1)
                            findViewById<EditText>(R.id.lcKyc2E).setText(response.details[0].kycDoc2)
                            findViewById<EditText>(R.id.lcKyc3E).setText(response.details[0].kycDoc3)
                            findViewById<EditText>(R.id.lcKyc4E).setText(response.details[0].kycDoc4)
                            findViewById<EditText>(R.id.lcKyc5E).setText(response.details[0].kycDoc5)
                            findViewById<EditText>(R.id.lcKyc6E).setText(response.details[0].kycDoc7)
                            findViewById<EditText>(R.id.lcKyc7E).setText(response.details[0].kycDoc8)
                            findViewById<EditText>(R.id.lcKyc8E).setText(response.details[0].kycDoc9)
                            findViewById<LinearLayout>(R.id.chequeLay).setVisibility(View.VISIBLE)
                        }
                        // Private limited company: filled exactly as trade 4, plus the picture row
                        // from profilePic.
                        5 -> {
                            findViewById<ConstraintLayout>(R.id.llpPlcLay).setVisibility(View.VISIBLE)
                            findViewById<ConstraintLayout>(R.id.indProp).setVisibility(View.GONE)
                            findViewById<LinearLayout>(R.id.proprieter).setVisibility(View.GONE)
                            findViewById<ConstraintLayout>(R.id.partnershipLay).setVisibility(View.GONE)
                            findViewById<EditText>(R.id.lcF1).setText(response.details[0].field1)
                            findViewById<EditText>(R.id.lcF2).setText(response.details[0].field2)
                            if (!response.details[0].field3.isNullOrEmpty()) {
                                findViewById<EditText>(R.id.lcF3).setText(response.details[0].field3)
                            } else {
                                findViewById<EditText>(R.id.lcF3).setText(response.details[0].mobileNo.toString())
                            }
                            findViewById<EditText>(R.id.lcF4).setText(response.details[0].field4)
                            findViewById<EditText>(R.id.lcF5).setText(response.details[0].field5)

                            findViewById<EditText>(R.id.lcF6).setText(response.details[0].field6)
                            findViewById<EditText>(R.id.lcF7).setText(response.details[0].field7)
                            findViewById<EditText>(R.id.lcF8).setText(response.details[0].field8)

                            // Only trade 5 shows the stored picture in the company section.
                            findViewById<EditText>(R.id.lcPicE).setText(response.details[0].profilePic)
                            findViewById<EditText>(R.id.lcKyc1E).setText(response.details[0].kycDoc1)
                            findViewById<EditText>(R.id.lcKyc2E).setText(response.details[0].kycDoc2)
                            findViewById<EditText>(R.id.lcKyc3E).setText(response.details[0].kycDoc3)
                            findViewById<EditText>(R.id.lcKyc4E).setText(response.details[0].kycDoc4)
                            findViewById<EditText>(R.id.lcKyc5E).setText(response.details[0].kycDoc5)
                            findViewById<EditText>(R.id.lcKyc6E).setText(response.details[0].kycDoc7)
                            findViewById<EditText>(R.id.lcKyc7E).setText(response.details[0].kycDoc8)
                            findViewById<EditText>(R.id.lcKyc8E).setText(response.details[0].kycDoc9)
                            findViewById<LinearLayout>(R.id.chequeLay).setVisibility(View.VISIBLE)
                        }
                    }
                }else{
                    // No trade known yet: the contact fallbacks are written into all three
                    // sections at once, so whichever trade the dealer then picks starts with name,
                    // phone and email already filled.
                    if (!response.details[0].field1.isNullOrEmpty()) {
                        findViewById<EditText>(R.id.indF1).setText(response.details[0].field1)
                    } else {
                        findViewById<EditText>(R.id.indF1).setText(
                            response.details[0].firstName + " " + response.details[0].lastName
                        )
                    }
                    if (!response.details[0].field2.isNullOrEmpty()) {
                        findViewById<EditText>(R.id.indF2).setText(response.details[0].field2)
                    } else {
                        findViewById<EditText>(R.id.indF2).setText(response.details[0].mobileNo.toString())
                    }
                    if (!response.details[0].field2.isNullOrEmpty()) {
                        findViewById<EditText>(R.id.indF2).setText(response.details[0].field2)
                    } else {
                        findViewById<EditText>(R.id.indF2).setText(response.details[0].mobileNo.toString())
                    }
                    if (!response.details[0].field4.isNullOrEmpty()) {
                        findViewById<EditText>(R.id.indF4).setText(response.details[0].field4)
                    } else {
                        findViewById<EditText>(R.id.indF4).setText(response.details[0].emailId.toString())
                    }
                    // In this branch field3 fills partF3 (or the full name) and also lcF3 below,
                    // so the same server value appears in two sections.
                    if (!response.details[0].field3.isNullOrEmpty()) {
                        findViewById<EditText>(R.id.partF3).setText(response.details[0].field3)
                    } else {
                        findViewById<EditText>(R.id.partF3).setText(
                            response.details[0].firstName + " " + response.details[0].lastName
                        )
                    }
                    // partF4 takes field4 here, while trade 3 fills it from field3; the mapping
                    // differs because no trade is known yet.
                    if (!response.details[0].field4.isNullOrEmpty()) {
                        findViewById<EditText>(R.id.partF4).setText(response.details[0].field4)
                    } else {
                        findViewById<EditText>(R.id.partF4).setText(response.details[0].mobileNo.toString())
                    }
                    if (!response.details[0].field6.isNullOrEmpty()) {
                        findViewById<EditText>(R.id.partF6).setText(response.details[0].field6)
                    } else {
                        findViewById<EditText>(R.id.partF6).setText(response.details[0].emailId.toString())
                    }
                    if (!response.details[0].field3.isNullOrEmpty()) {
                        findViewById<EditText>(R.id.lcF3).setText(response.details[0].field3)
                    } else {
                        findViewById<EditText>(R.id.lcF3).setText(response.details[0].mobileNo.toString())
                    }

                }

            } else if (response.status.equals("failure")) {
                // Only this exact reason logs the user out through Util.logout; any other failure
                // is ignored without a message.
                if (response.reason == "Incorrect Auth Header") {
                    getSharedPrefsHelper()?.let { Util.logout(this, it) }
                }
            }
        }else if (response is CommonSuccessBean) {
            if (response.status.equals("success")) {
                Util.showToast("KYC Updated Successfully.",this)
                isEnable(false)
                findViewById<ImageView>(R.id.notifyIcon).setVisibility(View.VISIBLE)
            } else if (response.status.equals("failure")) {
                 // The update reply carries the error text in message, unlike the details reply,
                 // which uses reason.
                 if(response.message== "Incorrect Auth Header"){
                    getSharedPrefsHelper()?.let { Util.logout(this, it) }
                }
            }
        }
    }


    // Activity for completing the dealer's KYC: loads the dealer details and routes clicks
    // on the KYC fields and upload buttons to the matching action.
    fun getDealerDetail() {
        // Sends the stored profileId, read with an empty default, and passes this activity as the
        // callback, so the reply arrives in success, failure or onFalse; a null sharedPrefsHelper
        // makes the !! throw.
        AppController.instance?.dataManager?.dealerDetails(sharedPrefsHelper?.get("profileId", "")!!,this,this)
    }

    /**
     * Every view registered here goes to the single onClick, which dispatches by id; a view added
     * to the layout but not registered here never reaches it.
     */
    fun setClicks(){
        // The edit icon, trade field, submit and cheque buttons are shared by all trade types.
        findViewById<ImageView>(R.id.notifyIcon).setOnClickListener(this)
        findViewById<EditText>(R.id.editTrade).setOnClickListener(this)
        findViewById<Button>(R.id.btnSubKyc).setOnClickListener(this)
        findViewById<Button>(R.id.cheque).setOnClickListener(this)

        //individual kyc
        findViewById<Button>(R.id.indKyc1).setOnClickListener(this)
        // The individual rows serve both trade 1 and trade 2, since both use the indProp section.
        findViewById<Button>(R.id.indKyc2).setOnClickListener(this)
        findViewById<Button>(R.id.indKyc3).setOnClickListener(this)
        findViewById<Button>(R.id.indKyc4).setOnClickListener(this)
        findViewById<Button>(R.id.indKyc5).setOnClickListener(this)
        findViewById<Button>(R.id.indKyc6).setOnClickListener(this)
        findViewById<Button>(R.id.indPic).setOnClickListener(this)

        //partner kyc
        findViewById<Button>(R.id.partKyc1).setOnClickListener(this)
        // Partnership buttons are registered even while their section is hidden; visibility and
        // isEnable decide whether they can be tapped.
        findViewById<Button>(R.id.partKyc2).setOnClickListener(this)
        findViewById<Button>(R.id.partKyc3).setOnClickListener(this)
        findViewById<Button>(R.id.partKyc4).setOnClickListener(this)
        findViewById<Button>(R.id.partKyc5).setOnClickListener(this)
        findViewById<Button>(R.id.partKyc6).setOnClickListener(this)
        findViewById<Button>(R.id.partKyc7).setOnClickListener(this)
        findViewById<Button>(R.id.partPic).setOnClickListener(this)

        //lc kyc
        findViewById<Button>(R.id.lcKyc1).setOnClickListener(this)
        // The company buttons serve trades 4 and 5, which share llpPlcLay.
        findViewById<Button>(R.id.lcKyc2).setOnClickListener(this)
        findViewById<Button>(R.id.lcKyc3).setOnClickListener(this)
        findViewById<Button>(R.id.lcKyc4).setOnClickListener(this)
        findViewById<Button>(R.id.lcKyc5).setOnClickListener(this)
        findViewById<Button>(R.id.lcKyc6).setOnClickListener(this)
        findViewById<Button>(R.id.lcKyc7).setOnClickListener(this)
        findViewById<Button>(R.id.lcKyc8).setOnClickListener(this)
        findViewById<Button>(R.id.lcPic).setOnClickListener(this)
        // lcF6 is a click target rather than a typed field: its click opens the date picker.
        findViewById<EditText>(R.id.lcF6).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // A null view gives a null id, which matches no branch, so nothing happens.
        when(v?.id){
            // Switches to edit mode for the current trade; isEnable also hides this icon and shows
            // the submit button.
            R.id.notifyIcon-> this.isEnable(true)
            // Reachable only while editTrade is enabled, which isEnable allows just when the trade
            // text is "None"; the "trade" key makes the dialog list tradelist.
            R.id.editTrade-> this.showSearchDialog("Select Trade","Search Trade","trade")
            // updateKyc runs only when every required field and document for the current trade
            // passes; otherwise the validator shows its message and nothing is sent.
            R.id.btnSubKyc-> if (checkLoginValidation())this.updateKyc()
            R.id.lcF6->{
                val txtView = findViewById<EditText>(R.id.lcF6)
                // Util.selectDate writes the chosen date into lcF6; the "no" argument is passed
                // through as given.
                Util.selectDate(txtView,this,"no")
            }
            // each upload button remembers its document type, then asks for the storage
            // permissions or, when they are granted, opens the picker dialog
            R.id.cheque->{
                // Cheque picks land in cancelled_cheque only, with no mirrored rows in the trade
                // sections.
                type = "cheque"
                // When the legacy storage permission is needed, only that request is made and no
                // picker opens on this tap.
                if (isLegacyExternalStoragePermissionRequired()) {
                    requestLegacyWriteExternalStoragePermission()
                } else {
                    // Otherwise the camera permission is checked; if it is missing the request
                    // goes out with PERMISSION_ALL, and onRequestPermissionsResult opens the
                    // chooser once it is granted.
                    if (!hasPermissions(this, *PERMISSIONS)) {
                        requestPermissionsSafely(PERMISSIONS, PERMISSION_ALL, this)
                    } else {
                        // With every permission already held, the chooser opens at once; its
                        // result comes back to onActivityResult, where type picks the target slot.
                        Util.showAllAlertDialog(this)
                    }
                }


                }
            R.id.indKyc1->{
                // "indKyc1" sends the pick to kyc_doc_1 and writes its name into the first row of
                // all three sections.
                type = "indKyc1"
                if (isLegacyExternalStoragePermissionRequired()) {
                    requestLegacyWriteExternalStoragePermission()
                } else {
                    if (!hasPermissions(this, *PERMISSIONS)) {
                        requestPermissionsSafely(PERMISSIONS, PERMISSION_ALL, this)
                    } else {
                        Util.showAllAlertDialog(this)
                    }
                }
            }
            R.id.indKyc2->{
                // "indKyc2" targets kyc_doc_2, mirrored into all three sections the same way.
                type = "indKyc2"
                if (isLegacyExternalStoragePermissionRequired()) {
                    requestLegacyWriteExternalStoragePermission()
                } else {
                    if (!hasPermissions(this, *PERMISSIONS)) {
                        requestPermissionsSafely(PERMISSIONS, PERMISSION_ALL, this)
                    } else {
                        Util.showAllAlertDialog(this)
                    }
                }
            }
            R.id.indKyc3->{
                // "indKyc3" targets kyc_doc_3, one of the three rows where trades 1 and 2 need at
                // least one filled.
                type = "indKyc3"
                if (isLegacyExternalStoragePermissionRequired()) {
                    requestLegacyWriteExternalStoragePermission()
                } else {
                    if (!hasPermissions(this, *PERMISSIONS)) {
                        requestPermissionsSafely(PERMISSIONS, PERMISSION_ALL, this)
                    } else {
                        Util.showAllAlertDialog(this)
                    }
                }
            }
            R.id.indKyc4->{
                // "indKyc4" targets kyc_doc_4, the second of those three optional rows.
                type = "indKyc4"
                if (isLegacyExternalStoragePermissionRequired()) {
                    requestLegacyWriteExternalStoragePermission()
                } else {
                    if (!hasPermissions(this, *PERMISSIONS)) {
                        requestPermissionsSafely(PERMISSIONS, PERMISSION_ALL, this)
                    } else {
                        Util.showAllAlertDialog(this)
                    }
                }
            }
            R.id.indKyc5->{
                // "indKyc5" targets kyc_doc_5 and mirrors only into lcKyc5E, since partKyc5 uses
                // slot 6.
                type = "indKyc5"
                if (isLegacyExternalStoragePermissionRequired()) {
                    requestLegacyWriteExternalStoragePermission()
                } else {
                    if (!hasPermissions(this, *PERMISSIONS)) {
                        requestPermissionsSafely(PERMISSIONS, PERMISSION_ALL, this)
                    } else {
                        Util.showAllAlertDialog(this)
                    }
                }
            }
            R.id.indKyc6->{
                // "indKyc6" targets kyc_doc_7, not kyc_doc_6, and mirrors into the sixth row of
                // every section.
                type="indKyc6"
                if (isLegacyExternalStoragePermissionRequired()) {
                    requestLegacyWriteExternalStoragePermission()
                } else {
                    if (!hasPermissions(this, *PERMISSIONS)) {
                        requestPermissionsSafely(PERMISSIONS, PERMISSION_ALL, this)
                    } else {
                        Util.showAllAlertDialog(this)
                    }
                }
                }
            R.id.indPic -> {
                // "indPic" sets profile_pic and kyc_doc_6 to the same file, so updateKyc sends it
                // under both names.
                type ="indPic"
                if (isLegacyExternalStoragePermissionRequired()) {
                    requestLegacyWriteExternalStoragePermission()
                } else {
                    if (!hasPermissions(this, *PERMISSIONS)) {
                        requestPermissionsSafely(PERMISSIONS, PERMISSION_ALL, this)
                    } else {
                        Util.showAllAlertDialog(this)
                    }
                }
            }

            R.id.partKyc1 -> {
                // The partnership keys carry their own names but share slots 1 to 4 with the other
                // sections, so a pick here also updates the individual and company rows.
                type = "partKyc1"
                if (isLegacyExternalStoragePermissionRequired()) {
                    requestLegacyWriteExternalStoragePermission()
                } else {
                    if (!hasPermissions(this, *PERMISSIONS)) {
                        requestPermissionsSafely(PERMISSIONS, PERMISSION_ALL, this)
                    } else {
                        Util.showAllAlertDialog(this)
                    }
                }

            }


            R.id.partKyc2 -> {
                type = "partKyc2"
                if (isLegacyExternalStoragePermissionRequired()) {
                    requestLegacyWriteExternalStoragePermission()
                } else {
                    if (!hasPermissions(this, *PERMISSIONS)) {
                        requestPermissionsSafely(PERMISSIONS, PERMISSION_ALL, this)
                    } else {
                        Util.showAllAlertDialog(this)
                    }
                }

            }


            R.id.partKyc3 -> {
                type = "partKyc3"
                if (isLegacyExternalStoragePermissionRequired()) {
                    requestLegacyWriteExternalStoragePermission()
                } else {
                    if (!hasPermissions(this, *PERMISSIONS)) {
                        requestPermissionsSafely(PERMISSIONS, PERMISSION_ALL, this)
                    } else {
                        Util.showAllAlertDialog(this)
                    }
                }

            }


            R.id.partKyc4 -> {
                type = "partKyc4"
                if (isLegacyExternalStoragePermissionRequired()) {
                    requestLegacyWriteExternalStoragePermission()
                } else {
                    if (!hasPermissions(this, *PERMISSIONS)) {
                        requestPermissionsSafely(PERMISSIONS, PERMISSION_ALL, this)
                    } else {
                        Util.showAllAlertDialog(this)
                    }
                }

            }


            R.id.partKyc5 -> {
                // "partKyc5" targets kyc_doc_6, the slot that indPic and lcPic also write, and
                // updates only partKyc5E.
                type = "partKyc5"
                if (isLegacyExternalStoragePermissionRequired()) {
                    requestLegacyWriteExternalStoragePermission()
                } else {
                    if (!hasPermissions(this, *PERMISSIONS)) {
                        requestPermissionsSafely(PERMISSIONS, PERMISSION_ALL, this)
                    } else {
                        Util.showAllAlertDialog(this)
                    }
                }

            }


            R.id.partKyc6 -> {
                // "partKyc6" targets kyc_doc_7, shared with indKyc6 and lcKyc6.
                type = "partKyc6"
                if (isLegacyExternalStoragePermissionRequired()) {
                    requestLegacyWriteExternalStoragePermission()
                } else {
                    if (!hasPermissions(this, *PERMISSIONS)) {
                        requestPermissionsSafely(PERMISSIONS, PERMISSION_ALL, this)
                    } else {
                        Util.showAllAlertDialog(this)
                    }
                }

            }


            R.id.partKyc7 -> {
                // "partKyc7" targets kyc_doc_8 and mirrors into lcKyc7E.
                type = "partKyc7"
                if (isLegacyExternalStoragePermissionRequired()) {
                    requestLegacyWriteExternalStoragePermission()
                } else {
                    if (!hasPermissions(this, *PERMISSIONS)) {
                        requestPermissionsSafely(PERMISSIONS, PERMISSION_ALL, this)
                    } else {
                        Util.showAllAlertDialog(this)
                    }
                }

            }


            R.id.partPic -> {
                // "partPic" sets profile_pic and also kyc_doc_5, the slot that indKyc5 and lcKyc5
                // use.
                type = "partPic"
                if (isLegacyExternalStoragePermissionRequired()) {
                    requestLegacyWriteExternalStoragePermission()
                } else {
                    if (!hasPermissions(this, *PERMISSIONS)) {
                        requestPermissionsSafely(PERMISSIONS, PERMISSION_ALL, this)
                    } else {
                        Util.showAllAlertDialog(this)
                    }
                }

            }

            R.id.lcKyc1 -> {
                // The company keys share slots 1 to 4 with the other sections, like the individual
                // and partnership keys.
                type = "lcKyc1"
                if (isLegacyExternalStoragePermissionRequired()) {
                    requestLegacyWriteExternalStoragePermission()
                } else {
                    if (!hasPermissions(this, *PERMISSIONS)) {
                        requestPermissionsSafely(PERMISSIONS, PERMISSION_ALL, this)
                    } else {
                        Util.showAllAlertDialog(this)
                    }
                }}
            R.id.lcKyc2 -> {
                type = "lcKyc2"
                if (isLegacyExternalStoragePermissionRequired()) {
                    requestLegacyWriteExternalStoragePermission()
                } else {
                    if (!hasPermissions(this, *PERMISSIONS)) {
                        requestPermissionsSafely(PERMISSIONS, PERMISSION_ALL, this)
                    } else {
                        Util.showAllAlertDialog(this)
                    }
                }}
            R.id.lcKyc3 -> {
                type = "lcKyc3"
                if (isLegacyExternalStoragePermissionRequired()) {
                    requestLegacyWriteExternalStoragePermission()
                } else {
                    if (!hasPermissions(this, *PERMISSIONS)) {
                        requestPermissionsSafely(PERMISSIONS, PERMISSION_ALL, this)
                    } else {
                        Util.showAllAlertDialog(this)
                    }
                }}
            R.id.lcKyc4 -> {
                type = "lcKyc4"
                if (isLegacyExternalStoragePermissionRequired()) {
                    requestLegacyWriteExternalStoragePermission()
                } else {
                    if (!hasPermissions(this, *PERMISSIONS)) {
                        requestPermissionsSafely(PERMISSIONS, PERMISSION_ALL, this)
                    } else {
                        Util.showAllAlertDialog(this)
                    }
                }}
            R.id.lcKyc5 -> {
                // "lcKyc5" targets kyc_doc_5 and mirrors into indKyc5E.
                type = "lcKyc5"
                if (isLegacyExternalStoragePermissionRequired()) {
                    requestLegacyWriteExternalStoragePermission()
                } else {
                    if (!hasPermissions(this, *PERMISSIONS)) {
                        requestPermissionsSafely(PERMISSIONS, PERMISSION_ALL, this)
                    } else {
                        Util.showAllAlertDialog(this)
                    }
                }}
            R.id.lcKyc6 -> {
                // "lcKyc6" targets kyc_doc_7, skipping slot 6 in the same way the server fill
                // does.
                type = "lcKyc6"
                if (isLegacyExternalStoragePermissionRequired()) {
                    requestLegacyWriteExternalStoragePermission()
                } else {
                    if (!hasPermissions(this, *PERMISSIONS)) {
                        requestPermissionsSafely(PERMISSIONS, PERMISSION_ALL, this)
                    } else {
                        Util.showAllAlertDialog(this)
                    }
                }}
            R.id.lcKyc7 -> {
                // "lcKyc7" targets kyc_doc_8, shared with partKyc7.
                type = "lcKyc7"
                if (isLegacyExternalStoragePermissionRequired()) {
                    requestLegacyWriteExternalStoragePermission()
                } else {
                    if (!hasPermissions(this, *PERMISSIONS)) {
                        requestPermissionsSafely(PERMISSIONS, PERMISSION_ALL, this)
                    } else {
                        Util.showAllAlertDialog(this)
                    }
                }}
            R.id.lcKyc8 -> {
                // "lcKyc8" is the only key that writes kyc_doc_9.
                type = "lcKyc8"
                if (isLegacyExternalStoragePermissionRequired()) {
                    requestLegacyWriteExternalStoragePermission()
                } else {
                    if (!hasPermissions(this, *PERMISSIONS)) {
                        requestPermissionsSafely(PERMISSIONS, PERMISSION_ALL, this)
                    } else {
                        Util.showAllAlertDialog(this)
                    }
                }}
            R.id.lcPic-> {
                // "lcPic" sets profile_pic and kyc_doc_6, the same pair as indPic.
                type = "lcPic"
                if (isLegacyExternalStoragePermissionRequired()) {
                    requestLegacyWriteExternalStoragePermission()
                } else {
                    if (!hasPermissions(this, *PERMISSIONS)) {
                        requestPermissionsSafely(PERMISSIONS, PERMISSION_ALL, this)
                    } else {
                        Util.showAllAlertDialog(this)
                    }
                }

            }

        }
    }


    /**
     * Three request codes are handled: PICK_FROM_CAMERA and SELECT_PICTURE re-encode the image
     * through saveBitmapToFile, while SELECT_PDF keeps the picked file as it is. In every branch
     * type chooses the File field and the name rows to update, and any exception, such as a !! on
     * null data from a cancelled pick, is printed and leaves the form unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            // The camera branch reads the output location from Util instead of from data; a null
            // Util.getFileUri() throws and the pick is dropped.
            if (requestCode == PICK_FROM_CAMERA) {
                selectedImage = Util.getFileUri()!!

                //Picture from camera
                picturePath = Util.imageFilePath
                // The captured image at picturePath is the source for the compressed copy made in
                // each branch below.
                val file = File(picturePath)

                // A type with no branch here makes the whole pick do nothing; saveBitmapToFile
                // returning null makes the !! throw into the catch, so no slot changes.
                when (type) {
                    "indPic" -> {
                        // The compressed copy becomes profile_pic, and kyc_doc_6 refers to the
                        // same File object.
                        profile_pic = saveBitmapToFile(file)!!
                        kyc_doc_6 = profile_pic
                        findViewById<EditText>(R.id.indPicE).setText(profile_pic.name + "")
                    }

                    "cheque" -> {
                        // The cheque photo is compressed like the documents, but only editcheque
                        // shows its name.
                        cancelled_cheque = saveBitmapToFile(file)!!
                        findViewById<EditText>(R.id.editcheque).setText(cancelled_cheque.name + "")
                    }

                    "indKyc1" -> {
                        // Slot 1 name rows in all three sections are updated, so the validator's
                        // checks on indKyc1E, partKyc1E or lcKyc1E all see the pick.
                        kyc_doc_1 = saveBitmapToFile(file)!!
                        findViewById<EditText>(R.id.indKyc1E).setText(kyc_doc_1.name + "")
                        findViewById<EditText>(R.id.partKyc1E).setText(kyc_doc_1.name + "")
                        findViewById<EditText>(R.id.lcKyc1E).setText(kyc_doc_1.name + "")
                    }

                    "indKyc2" -> {
                        kyc_doc_2 = saveBitmapToFile(file)!!
                        findViewById<EditText>(R.id.indKyc2E).setText(kyc_doc_2.name + "")
                        findViewById<EditText>(R.id.partKyc2E).setText(kyc_doc_2.name + "")
                        findViewById<EditText>(R.id.lcKyc2E).setText(kyc_doc_2.name + "")
                    }

                    "indKyc3" -> {
                        kyc_doc_3 = saveBitmapToFile(file)!!
                        findViewById<EditText>(R.id.indKyc3E).setText(kyc_doc_3.name + "")
                        findViewById<EditText>(R.id.partKyc3E).setText(kyc_doc_3.name + "")
                        findViewById<EditText>(R.id.lcKyc3E).setText(kyc_doc_3.name + "")
                    }

                    "indKyc4" -> {
                        kyc_doc_4 = saveBitmapToFile(file)!!
                        findViewById<EditText>(R.id.indKyc4E).setText(kyc_doc_4.name + "")
                        findViewById<EditText>(R.id.partKyc4E).setText(kyc_doc_4.name + "")
                        findViewById<EditText>(R.id.lcKyc4E).setText(kyc_doc_4.name + "")
                    }

                    "indKyc5" -> {
                        // Only the individual and company rows show slot 5, because the
                        // partnership section's fifth row writes slot 6.
                        kyc_doc_5 = saveBitmapToFile(file)!!
                        findViewById<EditText>(R.id.indKyc5E).setText(kyc_doc_5.name + "")
                        findViewById<EditText>(R.id.lcKyc5E).setText(kyc_doc_5.name + "")
                    }

                    "indKyc6" -> {
                        // The sixth individual row writes slot 7, matching the kycDoc7 shown in
                        // that row by success().
                        kyc_doc_7 = saveBitmapToFile(file)!!
                        findViewById<EditText>(R.id.indKyc6E).setText(kyc_doc_7.name + "")
                        findViewById<EditText>(R.id.partKyc6E).setText(kyc_doc_7.name + "")
                        findViewById<EditText>(R.id.lcKyc6E).setText(kyc_doc_7.name + "")
                    }

                    "partPic" -> {
                        // The partnership picture overwrites kyc_doc_5, the slot that indKyc5 and
                        // lcKyc5 also use.
                        profile_pic = saveBitmapToFile(file)!!
                        kyc_doc_5 = profile_pic
                        findViewById<EditText>(R.id.partPicE).setText(profile_pic.name + "")
                    }

                    "partKyc1" -> {
                        kyc_doc_1 = saveBitmapToFile(file)!!
                        findViewById<EditText>(R.id.partKyc1E).setText(kyc_doc_1.name + "")
                        findViewById<EditText>(R.id.indKyc1E).setText(kyc_doc_1.name + "")
                        findViewById<EditText>(R.id.lcKyc1E).setText(kyc_doc_1.name + "")
                    }

                    "partKyc2" -> {
                        kyc_doc_2 = saveBitmapToFile(file)!!
                        findViewById<EditText>(R.id.partKyc2E).setText(kyc_doc_2.name + "")
                        findViewById<EditText>(R.id.indKyc2E).setText(kyc_doc_2.name + "")
                        findViewById<EditText>(R.id.lcKyc2E).setText(kyc_doc_2.name + "")
                    }

                    "partKyc3" -> {
                        kyc_doc_3 = saveBitmapToFile(file)!!
                        findViewById<EditText>(R.id.partKyc3E).setText(kyc_doc_3.name + "")
                        findViewById<EditText>(R.id.indKyc3E).setText(kyc_doc_3.name + "")
                        findViewById<EditText>(R.id.lcKyc3E).setText(kyc_doc_3.name + "")
                    }

                    "partKyc4" -> {
                        kyc_doc_4 = saveBitmapToFile(file)!!
                        findViewById<EditText>(R.id.partKyc4E).setText(kyc_doc_4.name + "")
                        findViewById<EditText>(R.id.indKyc4E).setText(kyc_doc_4.name + "")
                        findViewById<EditText>(R.id.lcKyc4E).setText(kyc_doc_4.name + "")
                    }

                    "partKyc5" -> {
                        // partKyc5 writes slot 6, overwriting any picture stored there by indPic
                        // or lcPic.
                        kyc_doc_6 = saveBitmapToFile(file)!!
                        findViewById<EditText>(R.id.partKyc5E).setText(kyc_doc_6.name + "")
                    }

                    "partKyc6" -> {
                        kyc_doc_7 = saveBitmapToFile(file)!!
                        findViewById<EditText>(R.id.partKyc6E).setText(kyc_doc_7.name + "")
                        findViewById<EditText>(R.id.indKyc6E).setText(kyc_doc_7.name + "")
                        findViewById<EditText>(R.id.lcKyc6E).setText(kyc_doc_7.name + "")
                    }

                    "partKyc7" -> {
                        // Slot 8 is mirrored only between the partnership and company sections.
                        kyc_doc_8 = saveBitmapToFile(file)!!
                        findViewById<EditText>(R.id.partKyc7E).setText(kyc_doc_8.name + "")
                        findViewById<EditText>(R.id.lcKyc7E).setText(kyc_doc_8.name + "")
                    }

                    "lcPic" -> {
                        // The company picture uses the same pair of fields as the individual
                        // picture.
                        profile_pic = saveBitmapToFile(file)!!
                        kyc_doc_6 = profile_pic
                        findViewById<EditText>(R.id.lcPicE).setText(profile_pic.name + "")
                    }

                    "lcKyc1" -> {
                        kyc_doc_1 = saveBitmapToFile(file)!!
                        findViewById<EditText>(R.id.lcKyc1E).setText(kyc_doc_1.name + "")
                        findViewById<EditText>(R.id.indKyc1E).setText(kyc_doc_1.name + "")
                        findViewById<EditText>(R.id.partKyc1E).setText(kyc_doc_1.name + "")
                    }

                    "lcKyc2" -> {
                        kyc_doc_2 = saveBitmapToFile(file)!!
                        findViewById<EditText>(R.id.lcKyc2E).setText(kyc_doc_2.name + "")
                        findViewById<EditText>(R.id.indKyc2E).setText(kyc_doc_2.name + "")
                        findViewById<EditText>(R.id.partKyc2E).setText(kyc_doc_2.name + "")
                    }

                    "lcKyc3" -> {
                        kyc_doc_3 = saveBitmapToFile(file)!!
                        findViewById<EditText>(R.id.lcKyc3E).setText(kyc_doc_3.name + "")
                        findViewById<EditText>(R.id.indKyc3E).setText(kyc_doc_3.name + "")
                        findViewById<EditText>(R.id.partKyc3E).setText(kyc_doc_3.name + "")
                    }

                    "lcKyc4" -> {
                        kyc_doc_4 = saveBitmapToFile(file)!!
                        findViewById<EditText>(R.id.lcKyc4E).setText(kyc_doc_4.name + "")
                        findViewById<EditText>(R.id.indKyc4E).setText(kyc_doc_4.name + "")
                        findViewById<EditText>(R.id.partKyc4E).setText(kyc_doc_4.name + "")
                    }

                    "lcKyc5" -> {
                        kyc_doc_5 = saveBitmapToFile(file)!!
                        findViewById<EditText>(R.id.lcKyc5E).setText(kyc_doc_5.name + "")
                        findViewById<EditText>(R.id.indKyc5E).setText(kyc_doc_5.name + "")
                    }

                    "lcKyc6" -> {
                        kyc_doc_7 = saveBitmapToFile(file)!!
                        findViewById<EditText>(R.id.lcKyc6E).setText(kyc_doc_7.name + "")
                        findViewById<EditText>(R.id.indKyc6E).setText(kyc_doc_7.name + "")
                        findViewById<EditText>(R.id.partKyc6E).setText(kyc_doc_7.name + "")
                    }

                    "lcKyc7" -> {
                        kyc_doc_8 = saveBitmapToFile(file)!!
                        findViewById<EditText>(R.id.lcKyc7E).setText(kyc_doc_8.name + "")
                        findViewById<EditText>(R.id.partKyc7E).setText(kyc_doc_8.name + "")
                    }

                    "lcKyc8" -> {
                        // Slot 9 has a single row, so no other section is updated.
                        kyc_doc_9 = saveBitmapToFile(file)!!
                        findViewById<EditText>(R.id.lcKyc8E).setText(kyc_doc_9.name + "")
                    }
                }
            } else if (requestCode == SELECT_PICTURE) {
                // A gallery pick without data, for example after a cancel, throws at the !! and is
                // swallowed by the catch.
                selectedImage = data!!.data!!

                //Picture from Gallery
                val picturePath = selectedImage.path!!
                // The local picturePath shadows the property, so this. is needed to store the URI
                // path on it.
                this.picturePath = picturePath

                // FileUriUtils turns the content URI into a filesystem path for FileInputStream;
                // if the file can't be read, saveBitmapToFile returns null and the pick is dropped
                // through the catch.
                val realPath: String = FileUriUtils.getRealPath(this@CompleteKyc, selectedImage)
                val file = File(realPath)

                // The slot and mirror rules are the same as in the camera branch; only the source
                // file differs.
                when (type) {
                    "indPic" -> {
                        // The compressed copy keeps the source file name under cacheDir, so two
                        // picks with the same name share one cache file and the later one
                        // overwrites the earlier copy.
                        profile_pic = saveBitmapToFile(file)!!
                        kyc_doc_6 = profile_pic
                        findViewById<EditText>(R.id.indPicE).setText(profile_pic.name + "")
                    }

                    "cheque" -> {
                        // The copy is always JPEG data, even for a source such as "cheque.png",
                        // whose cache copy keeps the .png name.
                        cancelled_cheque = saveBitmapToFile(file)!!
                        findViewById<EditText>(R.id.editcheque).setText(cancelled_cheque.name + "")
                    }

                    "indKyc1" -> {
                        kyc_doc_1 = saveBitmapToFile(file)!!
                        findViewById<EditText>(R.id.indKyc1E).setText(kyc_doc_1.name + "")
                        findViewById<EditText>(R.id.partKyc1E).setText(kyc_doc_1.name + "")
                        findViewById<EditText>(R.id.lcKyc1E).setText(kyc_doc_1.name + "")
                    }

                    "indKyc2" -> {
                        kyc_doc_2 = saveBitmapToFile(file)!!
                        findViewById<EditText>(R.id.indKyc2E).setText(kyc_doc_2.name + "")
                        findViewById<EditText>(R.id.partKyc2E).setText(kyc_doc_2.name + "")
                        findViewById<EditText>(R.id.lcKyc2E).setText(kyc_doc_2.name + "")
                    }

                    "indKyc3" -> {
                        kyc_doc_3 = saveBitmapToFile(file)!!
                        findViewById<EditText>(R.id.indKyc3E).setText(kyc_doc_3.name + "")
                        findViewById<EditText>(R.id.partKyc3E).setText(kyc_doc_3.name + "")
                        findViewById<EditText>(R.id.lcKyc3E).setText(kyc_doc_3.name + "")
                    }

                    "indKyc4" -> {
                        kyc_doc_4 = saveBitmapToFile(file)!!
                        findViewById<EditText>(R.id.indKyc4E).setText(kyc_doc_4.name + "")
                        findViewById<EditText>(R.id.partKyc4E).setText(kyc_doc_4.name + "")
                        findViewById<EditText>(R.id.lcKyc4E).setText(kyc_doc_4.name + "")
                    }

                    "indKyc5" -> {
                        // Same slot 5 rule as the camera branch: the partnership rows are not
                        // touched.
                        kyc_doc_5 = saveBitmapToFile(file)!!
                        findViewById<EditText>(R.id.indKyc5E).setText(kyc_doc_5.name + "")
                        findViewById<EditText>(R.id.lcKyc5E).setText(kyc_doc_5.name + "")
                    }

                    "indKyc6" -> {
                        kyc_doc_7 = saveBitmapToFile(file)!!
                        findViewById<EditText>(R.id.indKyc6E).setText(kyc_doc_7.name + "")
                        findViewById<EditText>(R.id.partKyc6E).setText(kyc_doc_7.name + "")
                        findViewById<EditText>(R.id.lcKyc6E).setText(kyc_doc_7.name + "")
                    }

                    "partPic" -> {
                        profile_pic = saveBitmapToFile(file)!!
                        kyc_doc_5 = profile_pic
                        findViewById<EditText>(R.id.partPicE).setText(profile_pic.name + "")
                    }

                    "partKyc1" -> {
                        kyc_doc_1 = saveBitmapToFile(file)!!
                        findViewById<EditText>(R.id.partKyc1E).setText(kyc_doc_1.name + "")
                        findViewById<EditText>(R.id.indKyc1E).setText(kyc_doc_1.name + "")
                        findViewById<EditText>(R.id.lcKyc1E).setText(kyc_doc_1.name + "")
                    }

                    "partKyc2" -> {
                        kyc_doc_2 = saveBitmapToFile(file)!!
                        findViewById<EditText>(R.id.partKyc2E).setText(kyc_doc_2.name + "")
                        findViewById<EditText>(R.id.indKyc2E).setText(kyc_doc_2.name + "")
                        findViewById<EditText>(R.id.lcKyc2E).setText(kyc_doc_2.name + "")
                    }

                    "partKyc3" -> {
                        kyc_doc_3 = saveBitmapToFile(file)!!
                        findViewById<EditText>(R.id.partKyc3E).setText(kyc_doc_3.name + "")
                        findViewById<EditText>(R.id.indKyc3E).setText(kyc_doc_3.name + "")
                        findViewById<EditText>(R.id.lcKyc3E).setText(kyc_doc_3.name + "")
                    }

                    "partKyc4" -> {
                        kyc_doc_4 = saveBitmapToFile(file)!!
                        findViewById<EditText>(R.id.partKyc4E).setText(kyc_doc_4.name + "")
                        findViewById<EditText>(R.id.indKyc4E).setText(kyc_doc_4.name + "")
                        findViewById<EditText>(R.id.lcKyc4E).setText(kyc_doc_4.name + "")
                    }

                    "partKyc5" -> {
                        // partKyc5 again lands in slot 6 and updates only its own row.
                        kyc_doc_6 = saveBitmapToFile(file)!!
                        findViewById<EditText>(R.id.partKyc5E).setText(kyc_doc_6.name + "")
                    }

                    "partKyc6" -> {
                        kyc_doc_7 = saveBitmapToFile(file)!!
                        findViewById<EditText>(R.id.partKyc6E).setText(kyc_doc_7.name + "")
                        findViewById<EditText>(R.id.indKyc6E).setText(kyc_doc_7.name + "")
                        findViewById<EditText>(R.id.lcKyc6E).setText(kyc_doc_7.name + "")
                    }

                    "partKyc7" -> {
                        kyc_doc_8 = saveBitmapToFile(file)!!
                        findViewById<EditText>(R.id.partKyc7E).setText(kyc_doc_8.name + "")
                        findViewById<EditText>(R.id.lcKyc7E).setText(kyc_doc_8.name + "")
                    }

                    "lcPic" -> {
                        profile_pic = saveBitmapToFile(file)!!
                        kyc_doc_6 = profile_pic
                        findViewById<EditText>(R.id.lcPicE).setText(profile_pic.name + "")
                    }

                    "lcKyc1" -> {
                        kyc_doc_1 = saveBitmapToFile(file)!!
                        findViewById<EditText>(R.id.lcKyc1E).setText(kyc_doc_1.name + "")
                        findViewById<EditText>(R.id.indKyc1E).setText(kyc_doc_1.name + "")
                        findViewById<EditText>(R.id.partKyc1E).setText(kyc_doc_1.name + "")
                    }

                    "lcKyc2" -> {
                        kyc_doc_2 = saveBitmapToFile(file)!!
                        findViewById<EditText>(R.id.lcKyc2E).setText(kyc_doc_2.name + "")
                        findViewById<EditText>(R.id.indKyc2E).setText(kyc_doc_2.name + "")
                        findViewById<EditText>(R.id.partKyc2E).setText(kyc_doc_2.name + "")
                    }

                    "lcKyc3" -> {
                        kyc_doc_3 = saveBitmapToFile(file)!!
                        findViewById<EditText>(R.id.lcKyc3E).setText(kyc_doc_3.name + "")
                        findViewById<EditText>(R.id.indKyc3E).setText(kyc_doc_3.name + "")
                        findViewById<EditText>(R.id.partKyc3E).setText(kyc_doc_3.name + "")
                    }

                    "lcKyc4" -> {
                        kyc_doc_4 = saveBitmapToFile(file)!!
                        findViewById<EditText>(R.id.lcKyc4E).setText(kyc_doc_4.name + "")
                        findViewById<EditText>(R.id.indKyc4E).setText(kyc_doc_4.name + "")
                        findViewById<EditText>(R.id.partKyc4E).setText(kyc_doc_4.name + "")
                    }

                    "lcKyc5" -> {
                        kyc_doc_5 = saveBitmapToFile(file)!!
                        findViewById<EditText>(R.id.lcKyc5E).setText(kyc_doc_5.name + "")
                        findViewById<EditText>(R.id.indKyc5E).setText(kyc_doc_5.name + "")
                    }

                    "lcKyc6" -> {
                        kyc_doc_7 = saveBitmapToFile(file)!!
                        findViewById<EditText>(R.id.lcKyc6E).setText(kyc_doc_7.name + "")
                        findViewById<EditText>(R.id.indKyc6E).setText(kyc_doc_7.name + "")
                        findViewById<EditText>(R.id.partKyc6E).setText(kyc_doc_7.name + "")
                    }

                    "lcKyc7" -> {
                        kyc_doc_8 = saveBitmapToFile(file)!!
                        findViewById<EditText>(R.id.lcKyc7E).setText(kyc_doc_8.name + "")
                        findViewById<EditText>(R.id.partKyc7E).setText(kyc_doc_8.name + "")

                    }

                    "lcKyc8" -> {
                        // Only lcKyc8E shows slot 9.
                        kyc_doc_9 = saveBitmapToFile(file)!!
                        findViewById<EditText>(R.id.lcKyc8E).setText(kyc_doc_9.name + "")


                    }
                }
            } else if (requestCode == SELECT_PDF) {
                // PDF picks are stored without re-encoding: the File points at the picked
                // document's resolved path, and the same type keys pick the same slots as for
                // images.
                when (type) {
                    "indPic" -> {
                        // Up to API 21 the document comes as data.data and is checked by extension
                        // or MIME type; newer versions read the MEDIA_FILES list returned by the
                        // file picker.
                        if (Build.VERSION.SDK_INT <= 21) {
                            val uri = if (data != null) data.data else null

                            // A missing URI throws at uri!! and the catch leaves the slot
                            // unchanged.
                            val mime = contentResolver.getType(uri!!)

                            // Check url and mime
                            val dummy_url = uri.toString()
                            var selected_pdf_file = ""

                            val extension = dummy_url.lastIndexOf('.')
                            var tempstr = ""
                            tempstr = if (extension == -1) {
                                Util.showMsgOnUI(
                                    "Please select only pdf file !!!",
                                    this
                                )
                                ""
                            } else uri.toString().substring(extension)

                            //additional check for pdf
                            selected_pdf_file = if (tempstr == ".pdf" || mime == "application/pdf") {
                                // A null real path throws at the !! and the catch drops the pick.
                                Util.getRealPathFromURI(this, uri)!!
                            } else {
                                Util.showMsgOnUI(
                                    "Please select only pdf file !!!",
                                    this
                                )
                                ""
                            }

                            // After a rejection the blank path is still wrapped and stored, so
                            // profile_pic and kyc_doc_6 are overwritten and the row text changes.
                            val file = File(File(selected_pdf_file).absolutePath)
                            profile_pic = file
                            kyc_doc_6 = profile_pic
                            findViewById<EditText>(R.id.indPicE).setText(profile_pic.name + "")
                        } else {
                            // Only the first picked file is used; an empty list leaves every field
                            // unchanged, and a missing extra throws at files!!.
                            val files = data!!.getParcelableArrayListExtra<MediaFile>("MEDIA_FILES")
                            if (files!!.size > 0) {
                                // UriUtils.getPath resolves the picker's content URI; a null
                                // result throws and the pick is dropped.
                                val selected_pdf_file = UriUtils.getPath(this,files[0].uri)!!
                                val file = File(File(selected_pdf_file).absolutePath)

                                profile_pic = file
                                kyc_doc_6 = profile_pic
                                findViewById<EditText>(R.id.indPicE).setText(profile_pic.name + "")
                            }
                        }
                    }

                    "cheque" -> {
                        if (Build.VERSION.SDK_INT <= 21) {
                            val uri = if (data != null) data.data else null

                            val mime = contentResolver.getType(uri!!)

                            // Check url and mime
                            val dummy_url = uri.toString()
                            var selected_pdf_file = ""

                            val extension = dummy_url.lastIndexOf('.')
                            var tempstr = ""
                            tempstr = if (extension == -1) {
                                Util.showMsgOnUI(
                                    "Please select only pdf file !!!",
                                    this
                                )
                                ""
                            } else uri.toString().substring(extension)

                            //additional check for pdf
                            selected_pdf_file = if (tempstr == ".pdf" || mime == "application/pdf") {
                                "" + Util.getRealPathFromURI(this, uri)
                            } else {
                                Util.showMsgOnUI(
                                    "Please select only pdf file !!!",
                                    this
                                )
                                ""
                            }

                            val file = File(File(selected_pdf_file).absolutePath)
                            cancelled_cheque = file
                            findViewById<EditText>(R.id.editcheque).setText(cancelled_cheque.name + "")
                        } else {
                            val files = data!!.getParcelableArrayListExtra<MediaFile>("MEDIA_FILES")
                            if (files!!.size > 0) {
                                val selected_pdf_file = UriUtils.getPath(this,files[0].uri)!!
                                val file = File(File(selected_pdf_file).absolutePath)

                                cancelled_cheque = file
                                findViewById<EditText>(R.id.editcheque).setText(cancelled_cheque.name + "")
                            }
                        }
                    }

                    "indKyc1" -> {
                        // The first individual PDF row sets slot 1 and all three first-row names,
                        // as the image branches do.
                        if (Build.VERSION.SDK_INT <= 21) {
                            val uri = if (data != null) data.data else null

                            val mime = contentResolver.getType(uri!!)

                            // Check url and mime
                            val dummy_url = uri.toString()
                            var selected_pdf_file = ""

                            val extension = dummy_url.lastIndexOf('.')
                            var tempstr = ""
                            tempstr = if (extension == -1) {
                                Util.showMsgOnUI(
                                    "Please select only pdf file !!!",
                                    this
                                )
                                ""
                            } else uri.toString().substring(extension)

                            //additional check for pdf
                            selected_pdf_file = if (tempstr == ".pdf" || mime == "application/pdf") {
                                Util.getRealPathFromURI(this, uri)!!
                            } else {
                                Util.showMsgOnUI(
                                    "Please select only pdf file !!!",
                                    this
                                )
                                ""
                            }

                            val file = File(File(selected_pdf_file).absolutePath)
                            kyc_doc_1 = file
                            findViewById<EditText>(R.id.indKyc1E).setText(kyc_doc_1.name + "")
                            findViewById<EditText>(R.id.partKyc1E).setText(kyc_doc_1.name + "")
                            findViewById<EditText>(R.id.lcKyc1E).setText(kyc_doc_1.name + "")
                        } else {
                            val files = data!!.getParcelableArrayListExtra<MediaFile>("MEDIA_FILES")
                            if (files!!.size > 0) {
                                val selected_pdf_file = UriUtils.getPath(this,files[0].uri)!!
                                val file = File(File(selected_pdf_file).absolutePath)

                                kyc_doc_1 = file
                                findViewById<EditText>(R.id.indKyc1E).setText(kyc_doc_1.name + "")
                                findViewById<EditText>(R.id.partKyc1E).setText(kyc_doc_1.name + "")
                                findViewById<EditText>(R.id.lcKyc1E).setText(kyc_doc_1.name + "")
                            }
                        }
                    }

                    "indKyc2" -> {
                        if (Build.VERSION.SDK_INT <= 21) {
                            val uri = if (data != null) data.data else null

                            val mime = contentResolver.getType(uri!!)

                            // Check url and mime
                            val dummy_url = uri.toString()
                            var selected_pdf_file = ""

                            val extension = dummy_url.lastIndexOf('.')
                            var tempstr = ""
                            tempstr = if (extension == -1) {
                                Util.showMsgOnUI(
                                    "Please select only pdf file !!!",
                                    this
                                )
                                ""
                            } else uri.toString().substring(extension)

                            //additional check for pdf
                            selected_pdf_file = if (tempstr == ".pdf" || mime == "application/pdf") {
                                Util.getRealPathFromURI(this, uri)!!
                            } else {
                                Util.showMsgOnUI(
                                    "Please select only pdf file !!!",
                                    this
                                )
                                ""
                            }

                            val file = File(File(selected_pdf_file).absolutePath)
                            kyc_doc_2 = file
                            findViewById<EditText>(R.id.indKyc2E).setText(kyc_doc_2.name + "")
                            findViewById<EditText>(R.id.partKyc2E).setText(kyc_doc_2.name + "")
                            findViewById<EditText>(R.id.lcKyc2E).setText(kyc_doc_2.name + "")
                        } else {
                            val files = data!!.getParcelableArrayListExtra<MediaFile>("MEDIA_FILES")
                            if (files!!.size > 0) {
                                val selected_pdf_file = UriUtils.getPath(this,files[0].uri)!!
                                val file = File(File(selected_pdf_file).absolutePath)

                                kyc_doc_2 = file
                                findViewById<EditText>(R.id.indKyc2E).setText(kyc_doc_2.name + "")
                                findViewById<EditText>(R.id.partKyc2E).setText(kyc_doc_2.name + "")
                                findViewById<EditText>(R.id.lcKyc2E).setText(kyc_doc_2.name + "")
                            }
                        }
                    }

                    "indKyc3" -> {
                        if (Build.VERSION.SDK_INT <= 21) {
                            val uri = if (data != null) data.data else null

                            val mime = contentResolver.getType(uri!!)

                            // Check url and mime
                            val dummy_url = uri.toString()
                            var selected_pdf_file = ""

                            val extension = dummy_url.lastIndexOf('.')
                            var tempstr = ""
                            tempstr = if (extension == -1) {
                                Util.showMsgOnUI(
                                    "Please select only pdf file !!!",
                                    this
                                )
                                ""
                            } else uri.toString().substring(extension)

                            //additional check for pdf
                            selected_pdf_file = if (tempstr == ".pdf" || mime == "application/pdf") {
                                Util.getRealPathFromURI(this, uri)!!
                            } else {
                                Util.showMsgOnUI(
                                    "Please select only pdf file !!!",
                                    this
                                )
                                ""
                            }

                            val file = File(File(selected_pdf_file).absolutePath)
                            kyc_doc_3 = file
                            findViewById<EditText>(R.id.indKyc3E).setText(kyc_doc_3.name + "")
                            findViewById<EditText>(R.id.partKyc3E).setText(kyc_doc_3.name + "")
                            findViewById<EditText>(R.id.lcKyc3E).setText(kyc_doc_3.name + "")
                        } else {
                            val files = data!!.getParcelableArrayListExtra<MediaFile>("MEDIA_FILES")
                            if (files!!.size > 0) {
                                val selected_pdf_file = UriUtils.getPath(this,files[0].uri)!!
                                val file = File(File(selected_pdf_file).absolutePath)

                                kyc_doc_3 = file
                                findViewById<EditText>(R.id.indKyc3E).setText(kyc_doc_3.name + "")
                                findViewById<EditText>(R.id.partKyc3E).setText(kyc_doc_3.name + "")
                                findViewById<EditText>(R.id.lcKyc3E).setText(kyc_doc_3.name + "")
                            }
                        }
                    }

                    "indKyc4" -> {
                        if (Build.VERSION.SDK_INT <= 21) {
                            val uri = if (data != null) data.data else null

                            val mime = contentResolver.getType(uri!!)

                            // Check url and mime
                            val dummy_url = uri.toString()
                            var selected_pdf_file = ""

                            val extension = dummy_url.lastIndexOf('.')
                            var tempstr = ""
                            tempstr = if (extension == -1) {
                                Util.showMsgOnUI(
                                    "Please select only pdf file !!!",
                                    this
                                )
                                ""
                            } else uri.toString().substring(extension)

                            //additional check for pdf
                            selected_pdf_file = if (tempstr == ".pdf" || mime == "application/pdf") {
                                Util.getRealPathFromURI(this, uri)!!
                            } else {
                                Util.showMsgOnUI(
                                    "Please select only pdf file !!!",
                                    this
                                )
                                ""
                            }

                            val file = File(File(selected_pdf_file).absolutePath)
                            kyc_doc_4 = file
                            findViewById<EditText>(R.id.indKyc4E).setText(kyc_doc_4.name + "")
                            findViewById<EditText>(R.id.partKyc4E).setText(kyc_doc_4.name + "")
                            findViewById<EditText>(R.id.lcKyc4E).setText(kyc_doc_4.name + "")
                        } else {
                            val files = data!!.getParcelableArrayListExtra<MediaFile>("MEDIA_FILES")
                            if (files!!.size > 0) {
                                val selected_pdf_file = UriUtils.getPath(this,files[0].uri)!!
                                val file = File(File(selected_pdf_file).absolutePath)

                                kyc_doc_4 = file
                                findViewById<EditText>(R.id.indKyc4E).setText(kyc_doc_4.name + "")
                                findViewById<EditText>(R.id.partKyc4E).setText(kyc_doc_4.name + "")
                                findViewById<EditText>(R.id.lcKyc4E).setText(kyc_doc_4.name + "")
                            }
                        }
                    }

                    "indKyc5" -> {
                        // A PDF for the fifth individual row goes to slot 5 and mirrors into
                        // lcKyc5E only.
                        if (Build.VERSION.SDK_INT <= 21) {
                            val uri = if (data != null) data.data else null

                            val mime = contentResolver.getType(uri!!)

                            // Check url and mime
                            val dummy_url = uri.toString()
                            var selected_pdf_file = ""

                            val extension = dummy_url.lastIndexOf('.')
                            var tempstr = ""
                            tempstr = if (extension == -1) {
                                Util.showMsgOnUI(
                                    "Please select only pdf file !!!",
                                    this
                                )
                                ""
                            } else uri.toString().substring(extension)

                            //additional check for pdf
                            selected_pdf_file = if (tempstr == ".pdf" || mime == "application/pdf") {
                                Util.getRealPathFromURI(this, uri)!!
                            } else {
                                Util.showMsgOnUI(
                                    "Please select only pdf file !!!",
                                    this
                                )
                                ""
                            }

                            val file = File(File(selected_pdf_file).absolutePath)
                            kyc_doc_5 = file
                            findViewById<EditText>(R.id.indKyc5E).setText(kyc_doc_5.name + "")
                            findViewById<EditText>(R.id.lcKyc5E).setText(kyc_doc_5.name + "")
                        } else {
                            val files = data!!.getParcelableArrayListExtra<MediaFile>("MEDIA_FILES")
                            if (files!!.size > 0) {
                                val selected_pdf_file = UriUtils.getPath(this,files[0].uri)!!
                                val file = File(File(selected_pdf_file).absolutePath)

                                kyc_doc_5 = file
                                findViewById<EditText>(R.id.indKyc5E).setText(kyc_doc_5.name + "")
                                findViewById<EditText>(R.id.lcKyc5E).setText(kyc_doc_5.name + "")
                            }
                        }
                    }

                    "indKyc6" -> {
                        // The sixth row stores the PDF in slot 7 for every section.
                        if (Build.VERSION.SDK_INT <= 21) {
                            val uri = if (data != null) data.data else null

                            val mime = contentResolver.getType(uri!!)

                            // Check url and mime
                            val dummy_url = uri.toString()
                            var selected_pdf_file = ""

                            val extension = dummy_url.lastIndexOf('.')
                            var tempstr = ""
                            tempstr = if (extension == -1) {
                                Util.showMsgOnUI(
                                    "Please select only pdf file !!!",
                                    this
                                )
                                ""
                            } else uri.toString().substring(extension)

                            //additional check for pdf
                            selected_pdf_file = if (tempstr == ".pdf" || mime == "application/pdf") {
                                Util.getRealPathFromURI(this, uri)!!
                            } else {
                                Util.showMsgOnUI(
                                    "Please select only pdf file !!!",
                                    this
                                )
                                ""
                            }

                            val file = File(File(selected_pdf_file).absolutePath)
                            kyc_doc_7 = file
                            findViewById<EditText>(R.id.indKyc6E).setText(kyc_doc_7.name + "")
                            findViewById<EditText>(R.id.partKyc6E).setText(kyc_doc_7.name + "")
                            findViewById<EditText>(R.id.lcKyc6E).setText(kyc_doc_7.name + "")
                        } else {
                            val files = data!!.getParcelableArrayListExtra<MediaFile>("MEDIA_FILES")
                            if (files!!.size > 0) {
                                val selected_pdf_file = UriUtils.getPath(this,files[0].uri)!!
                                val file = File(File(selected_pdf_file).absolutePath)

                                kyc_doc_7 = file
                                findViewById<EditText>(R.id.indKyc6E).setText(kyc_doc_7.name + "")
                                findViewById<EditText>(R.id.partKyc6E).setText(kyc_doc_7.name + "")
                                findViewById<EditText>(R.id.lcKyc6E).setText(kyc_doc_7.name + "")
                            }
                        }
                    }

                    "partPic" -> {
                        // A PDF chosen as the partnership picture is kept as profile_pic and slot
                        // 5 without any image processing.
                        if (Build.VERSION.SDK_INT <= 21) {
                            val uri = if (data != null) data.data else null

                            val mime = contentResolver.getType(uri!!)

                            // Check url and mime
                            val dummy_url = uri.toString()
                            var selected_pdf_file = ""

                            val extension = dummy_url.lastIndexOf('.')
                            var tempstr = ""
                            tempstr = if (extension == -1) {
                                Util.showMsgOnUI(
                                    "Please select only pdf file !!!",
                                    this
                                )
                                ""
                            } else uri.toString().substring(extension)

                            //additional check for pdf
                            selected_pdf_file = if (tempstr == ".pdf" || mime == "application/pdf") {
                                Util.getRealPathFromURI(this, uri)!!
                            } else {
                                Util.showMsgOnUI(
                                    "Please select only pdf file !!!",
                                    this
                                )
                                ""
                            }

                            val file = File(File(selected_pdf_file).absolutePath)
                            profile_pic = file
                            kyc_doc_5 = profile_pic
                            findViewById<EditText>(R.id.partPicE).setText(profile_pic.name + "")
                        } else {
                            val files = data!!.getParcelableArrayListExtra<MediaFile>("MEDIA_FILES")
                            if (files!!.size > 0) {
                                val selected_pdf_file = UriUtils.getPath(this,files[0].uri)!!
                                val file = File(File(selected_pdf_file).absolutePath)

                                profile_pic = file
                                kyc_doc_5 = profile_pic
                                findViewById<EditText>(R.id.partPicE).setText(profile_pic.name + "")
                            }
                        }
                    }

                    "partKyc1" -> {
                        if (Build.VERSION.SDK_INT <= 21) {
                            val uri = if (data != null) data.data else null

                            val mime = contentResolver.getType(uri!!)

                            // Check url and mime
                            val dummy_url = uri.toString()
                            var selected_pdf_file = ""

                            val extension = dummy_url.lastIndexOf('.')
                            var tempstr = ""
                            tempstr = if (extension == -1) {
                                Util.showMsgOnUI(
                                    "Please select only pdf file !!!",
                                    this
                                )
                                ""
                            } else uri.toString().substring(extension)

                            //additional check for pdf
                            selected_pdf_file = if (tempstr == ".pdf" || mime == "application/pdf") {
                                Util.getRealPathFromURI(this, uri)!!
                            } else {
                                Util.showMsgOnUI(
                                    "Please select only pdf file !!!",
                                    this
                                )
                                ""
                            }

                            val file = File(File(selected_pdf_file).absolutePath)
                            kyc_doc_1 = file
                            findViewById<EditText>(R.id.partKyc1E).setText(kyc_doc_1.name + "")
                            findViewById<EditText>(R.id.indKyc1E).setText(kyc_doc_1.name + "")
                            findViewById<EditText>(R.id.lcKyc1E).setText(kyc_doc_1.name + "")
                        } else {
                            val files = data!!.getParcelableArrayListExtra<MediaFile>("MEDIA_FILES")
                            if (files!!.size > 0) {
                                val selected_pdf_file = UriUtils.getPath(this,files[0].uri)!!
                                val file = File(File(selected_pdf_file).absolutePath)

                                kyc_doc_1 = file
                                findViewById<EditText>(R.id.partKyc1E).setText(kyc_doc_1.name + "")
                                findViewById<EditText>(R.id.indKyc1E).setText(kyc_doc_1.name + "")
                                findViewById<EditText>(R.id.lcKyc1E).setText(kyc_doc_1.name + "")
                            }
                        }
                    }

                    "partKyc2" -> {
                        if (Build.VERSION.SDK_INT <= 21) {
                            val uri = if (data != null) data.data else null

                            val mime = contentResolver.getType(uri!!)

                            // Check url and mime
                            val dummy_url = uri.toString()
                            var selected_pdf_file = ""

                            val extension = dummy_url.lastIndexOf('.')
                            var tempstr = ""
                            tempstr = if (extension == -1) {
                                Util.showMsgOnUI(
                                    "Please select only pdf file !!!",
                                    this
                                )
                                ""
                            } else uri.toString().substring(extension)

                            //additional check for pdf
                            selected_pdf_file = if (tempstr == ".pdf" || mime == "application/pdf") {
                                Util.getRealPathFromURI(this, uri)!!
                            } else {
                                Util.showMsgOnUI(
                                    "Please select only pdf file !!!",
                                    this
                                )
                                ""
                            }

                            val file = File(File(selected_pdf_file).absolutePath)
                            kyc_doc_2 = file
                            findViewById<EditText>(R.id.partKyc2E).setText(kyc_doc_2.name + "")
                            findViewById<EditText>(R.id.indKyc2E).setText(kyc_doc_2.name + "")
                            findViewById<EditText>(R.id.lcKyc2E).setText(kyc_doc_2.name + "")
                        } else {
                            val files = data!!.getParcelableArrayListExtra<MediaFile>("MEDIA_FILES")
                            if (files!!.size > 0) {
                                val selected_pdf_file = UriUtils.getPath(this,files[0].uri)!!
                                val file = File(File(selected_pdf_file).absolutePath)

                                kyc_doc_2 = file
                                findViewById<EditText>(R.id.partKyc2E).setText(kyc_doc_2.name + "")
                                findViewById<EditText>(R.id.indKyc2E).setText(kyc_doc_2.name + "")
                                findViewById<EditText>(R.id.lcKyc2E).setText(kyc_doc_2.name + "")
                            }
                        }
                    }

                    "partKyc3" -> {
                        if (Build.VERSION.SDK_INT <= 21) {
                            val uri = if (data != null) data.data else null

                            val mime = contentResolver.getType(uri!!)

                            // Check url and mime
                            val dummy_url = uri.toString()
                            var selected_pdf_file = ""

                            val extension = dummy_url.lastIndexOf('.')
                            var tempstr = ""
                            tempstr = if (extension == -1) {
                                Util.showMsgOnUI(
                                    "Please select only pdf file !!!",
                                    this
                                )
                                ""
                            } else uri.toString().substring(extension)

                            //additional check for pdf
                            selected_pdf_file = if (tempstr == ".pdf" || mime == "application/pdf") {
                                Util.getRealPathFromURI(this, uri)!!
                            } else {
                                Util.showMsgOnUI(
                                    "Please select only pdf file !!!",
                                    this
                                )
                                ""
                            }

                            val file = File(File(selected_pdf_file).absolutePath)
                            kyc_doc_3 = file
                            findViewById<EditText>(R.id.partKyc3E).setText(kyc_doc_3.name + "")
                            findViewById<EditText>(R.id.indKyc3E).setText(kyc_doc_3.name + "")
                            findViewById<EditText>(R.id.lcKyc3E).setText(kyc_doc_3.name + "")
                        } else {
                            val files = data!!.getParcelableArrayListExtra<MediaFile>("MEDIA_FILES")
                            if (files!!.size > 0) {
                                val selected_pdf_file = UriUtils.getPath(this,files[0].uri)!!
                                val file = File(File(selected_pdf_file).absolutePath)

                                kyc_doc_3 = file
                                findViewById<EditText>(R.id.partKyc3E).setText(kyc_doc_3.name + "")
                                findViewById<EditText>(R.id.indKyc3E).setText(kyc_doc_3.name + "")
                                findViewById<EditText>(R.id.lcKyc3E).setText(kyc_doc_3.name + "")
                            }
                        }
                    }

                    "partKyc4" -> {
                        if (Build.VERSION.SDK_INT <= 21) {
                            val uri = if (data != null) data.data else null

                            val mime = contentResolver.getType(uri!!)

                            // Check url and mime
                            val dummy_url = uri.toString()
                            var selected_pdf_file = ""

                            val extension = dummy_url.lastIndexOf('.')
                            var tempstr = ""
                            tempstr = if (extension == -1) {
                                Util.showMsgOnUI(
                                    "Please select only pdf file !!!",
                                    this
                                )
                                ""
                            } else uri.toString().substring(extension)

                            //additional check for pdf
                            selected_pdf_file = if (tempstr == ".pdf" || mime == "application/pdf") {
                                Util.getRealPathFromURI(this, uri)!!
                            } else {
                                Util.showMsgOnUI(
                                    "Please select only pdf file !!!",
                                    this
                                )
                                ""
                            }

                            val file = File(File(selected_pdf_file).absolutePath)
                            kyc_doc_4 = file
                            findViewById<EditText>(R.id.partKyc4E).setText(kyc_doc_4.name + "")
                            findViewById<EditText>(R.id.indKyc4E).setText(kyc_doc_4.name + "")
                            findViewById<EditText>(R.id.lcKyc4E).setText(kyc_doc_4.name + "")
                        } else {
                            val files = data!!.getParcelableArrayListExtra<MediaFile>("MEDIA_FILES")
                            if (files!!.size > 0) {
                                val selected_pdf_file = UriUtils.getPath(this,files[0].uri)!!
                                val file = File(File(selected_pdf_file).absolutePath)

                                kyc_doc_4 = file
                                findViewById<EditText>(R.id.partKyc4E).setText(kyc_doc_4.name + "")
                                findViewById<EditText>(R.id.indKyc4E).setText(kyc_doc_4.name + "")
                                findViewById<EditText>(R.id.lcKyc4E).setText(kyc_doc_4.name + "")
                            }
                        }
                    }

                    "partKyc5" -> {
                        // A fifth partnership PDF goes to slot 6 and is shown only in partKyc5E.
                        if (Build.VERSION.SDK_INT <= 21) {
                            val uri = if (data != null) data.data else null

                            val mime = contentResolver.getType(uri!!)

                            // Check url and mime
                            val dummy_url = uri.toString()
                            var selected_pdf_file = ""

                            val extension = dummy_url.lastIndexOf('.')
                            var tempstr = ""
                            tempstr = if (extension == -1) {
                                Util.showMsgOnUI(
                                    "Please select only pdf file !!!",
                                    this
                                )
                                ""
                            } else uri.toString().substring(extension)

                            //additional check for pdf
                            selected_pdf_file = if (tempstr == ".pdf" || mime == "application/pdf") {
                                Util.getRealPathFromURI(this, uri)!!
                            } else {
                                Util.showMsgOnUI(
                                    "Please select only pdf file !!!",
                                    this
                                )
                                ""
                            }

                            val file = File(File(selected_pdf_file).absolutePath)
                            kyc_doc_6 = file
                            findViewById<EditText>(R.id.partKyc5E).setText(kyc_doc_6.name + "")
                        } else {
                            val files = data!!.getParcelableArrayListExtra<MediaFile>("MEDIA_FILES")
                            if (files!!.size > 0) {
                                val selected_pdf_file = UriUtils.getPath(this,files[0].uri)!!
                                val file = File(File(selected_pdf_file).absolutePath)

                                kyc_doc_6 = file
                                findViewById<EditText>(R.id.partKyc5E).setText(kyc_doc_6.name + "")
                            }
                        }
                    }

                    "partKyc6" -> {
                        if (Build.VERSION.SDK_INT <= 21) {
                            val uri = if (data != null) data.data else null

                            val mime = contentResolver.getType(uri!!)

                            // Check url and mime
                            val dummy_url = uri.toString()
                            var selected_pdf_file = ""

                            val extension = dummy_url.lastIndexOf('.')
                            var tempstr = ""
                            tempstr = if (extension == -1) {
                                Util.showMsgOnUI(
                                    "Please select only pdf file !!!",
                                    this
                                )
                                ""
                            } else uri.toString().substring(extension)

                            //additional check for pdf
                            selected_pdf_file = if (tempstr == ".pdf" || mime == "application/pdf") {
                                Util.getRealPathFromURI(this, uri)!!
                            } else {
                                Util.showMsgOnUI(
                                    "Please select only pdf file !!!",
                                    this
                                )
                                ""
                            }

                            val file = File(File(selected_pdf_file).absolutePath)
                            kyc_doc_7 = file
                            findViewById<EditText>(R.id.partKyc6E).setText(kyc_doc_7.name + "")
                            findViewById<EditText>(R.id.indKyc6E).setText(kyc_doc_7.name + "")
                            findViewById<EditText>(R.id.lcKyc6E).setText(kyc_doc_7.name + "")
                        } else {
                            val files = data!!.getParcelableArrayListExtra<MediaFile>("MEDIA_FILES")
                            if (files!!.size > 0) {
                                val selected_pdf_file = UriUtils.getPath(this,files[0].uri)!!
                                val file = File(File(selected_pdf_file).absolutePath)

                                kyc_doc_7 = file
                                findViewById<EditText>(R.id.partKyc6E).setText(kyc_doc_7.name + "")
                                findViewById<EditText>(R.id.indKyc6E).setText(kyc_doc_7.name + "")
                                findViewById<EditText>(R.id.lcKyc6E).setText(kyc_doc_7.name + "")
                            }
                        }
                    }

                    "partKyc7" -> {
                        // The seventh partnership PDF is stored in slot 8 and shown in both the
                        // partnership and company seventh rows.
                        if (Build.VERSION.SDK_INT <= 21) {
                            val uri = if (data != null) data.data else null

                            val mime = contentResolver.getType(uri!!)

                            // Check url and mime
                            val dummy_url = uri.toString()
                            var selected_pdf_file = ""

                            val extension = dummy_url.lastIndexOf('.')
                            var tempstr = ""
                            tempstr = if (extension == -1) {
                                Util.showMsgOnUI(
                                    "Please select only pdf file !!!",
                                    this
                                )
                                ""
                            } else uri.toString().substring(extension)

                            //additional check for pdf
                            selected_pdf_file = if (tempstr == ".pdf" || mime == "application/pdf") {
                                Util.getRealPathFromURI(this, uri)!!
                            } else {
                                Util.showMsgOnUI(
                                    "Please select only pdf file !!!",
                                    this
                                )
                                ""
                            }

                            val file = File(File(selected_pdf_file).absolutePath)
                            kyc_doc_8 = file
                            findViewById<EditText>(R.id.partKyc7E).setText(kyc_doc_8.name + "")
                            findViewById<EditText>(R.id.lcKyc7E).setText(kyc_doc_8.name + "")
                        } else {
                            val files = data!!.getParcelableArrayListExtra<MediaFile>("MEDIA_FILES")
                            if (files!!.size > 0) {
                                val selected_pdf_file = UriUtils.getPath(this,files[0].uri)!!
                                val file = File(File(selected_pdf_file).absolutePath)

                                kyc_doc_8 = file
                                findViewById<EditText>(R.id.partKyc7E).setText(kyc_doc_8.name + "")
                                findViewById<EditText>(R.id.lcKyc7E).setText(kyc_doc_8.name + "")
                            }
                        }
                    }

                    "lcPic" -> {
                        // A company-picture PDF sets profile_pic and slot 6, as lcPic does for
                        // images.
                        if (Build.VERSION.SDK_INT <= 21) {
                            val uri = if (data != null) data.data else null

                            val mime = contentResolver.getType(uri!!)

                            // Check url and mime
                            val dummy_url = uri.toString()
                            var selected_pdf_file = ""

                            val extension = dummy_url.lastIndexOf('.')
                            var tempstr = ""
                            tempstr = if (extension == -1) {
                                Util.showMsgOnUI(
                                    "Please select only pdf file !!!",
                                    this
                                )
                                ""
                            } else uri.toString().substring(extension)

                            //additional check for pdf
                            selected_pdf_file = if (tempstr == ".pdf" || mime == "application/pdf") {
                                Util.getRealPathFromURI(this, uri)!!
                            } else {
                                Util.showMsgOnUI(
                                    "Please select only pdf file !!!",
                                    this
                                )
                                ""
                            }

                            val file = File(File(selected_pdf_file).absolutePath)
                            profile_pic = file
                            kyc_doc_6 = profile_pic
                            findViewById<EditText>(R.id.lcPicE).setText(profile_pic.name + "")
                        } else {
                            val files = data!!.getParcelableArrayListExtra<MediaFile>("MEDIA_FILES")
                            if (files!!.size > 0) {
                                val selected_pdf_file = UriUtils.getPath(this,files[0].uri)!!
                                val file = File(File(selected_pdf_file).absolutePath)

                                profile_pic = file
                                kyc_doc_6 = profile_pic
                                findViewById<EditText>(R.id.lcPicE).setText(profile_pic.name + "")
                            }
                        }
                    }

                    "lcKyc1" -> {
                        if (Build.VERSION.SDK_INT <= 21) {
                            val uri = if (data != null) data.data else null

                            val mime = contentResolver.getType(uri!!)

                            // Check url and mime
                            val dummy_url = uri.toString()
                            var selected_pdf_file = ""

                            val extension = dummy_url.lastIndexOf('.')
                            var tempstr = ""
                            tempstr = if (extension == -1) {
                                Util.showMsgOnUI(
                                    "Please select only pdf file !!!",
                                    this
                                )
                                ""
                            } else uri.toString().substring(extension)

                            //additional check for pdf
                            selected_pdf_file = if (tempstr == ".pdf" || mime == "application/pdf") {
                                Util.getRealPathFromURI(this, uri)!!
                            } else {
                                Util.showMsgOnUI(
                                    "Please select only pdf file !!!",
                                    this
                                )
                                ""
                            }

                            val file = File(File(selected_pdf_file).absolutePath)
                            kyc_doc_1 = file
                            findViewById<EditText>(R.id.lcKyc1E).setText(kyc_doc_1.name + "")
                            findViewById<EditText>(R.id.indKyc1E).setText(kyc_doc_1.name + "")
                            findViewById<EditText>(R.id.partKyc1E).setText(kyc_doc_1.name + "")
                        } else {
                            val files = data!!.getParcelableArrayListExtra<MediaFile>("MEDIA_FILES")
                            if (files!!.size > 0) {
                                val selected_pdf_file = UriUtils.getPath(this,files[0].uri)!!
                                val file = File(File(selected_pdf_file).absolutePath)

                                kyc_doc_1 = file
                                findViewById<EditText>(R.id.lcKyc1E).setText(kyc_doc_1.name + "")
                                findViewById<EditText>(R.id.indKyc1E).setText(kyc_doc_1.name + "")
                                findViewById<EditText>(R.id.partKyc1E).setText(kyc_doc_1.name + "")
                            }
                        }
                    }

                    "lcKyc2" -> {
                        if (Build.VERSION.SDK_INT <= 21) {
                            val uri = if (data != null) data.data else null

                            val mime = contentResolver.getType(uri!!)

                            // Check url and mime
                            val dummy_url = uri.toString()
                            var selected_pdf_file = ""

                            val extension = dummy_url.lastIndexOf('.')
                            var tempstr = ""
                            tempstr = if (extension == -1) {
                                Util.showMsgOnUI(
                                    "Please select only pdf file !!!",
                                    this
                                )
                                ""
                            } else uri.toString().substring(extension)

                            //additional check for pdf
                            selected_pdf_file = if (tempstr == ".pdf" || mime == "application/pdf") {
                                Util.getRealPathFromURI(this, uri)!!
                            } else {
                                Util.showMsgOnUI(
                                    "Please select only pdf file !!!",
                                    this
                                )
                                ""
                            }

                            val file = File(File(selected_pdf_file).absolutePath)
                            kyc_doc_2 = file
                            findViewById<EditText>(R.id.lcKyc2E).setText(kyc_doc_2.name + "")
                            findViewById<EditText>(R.id.indKyc2E).setText(kyc_doc_2.name + "")
                            findViewById<EditText>(R.id.partKyc2E).setText(kyc_doc_2.name + "")
                        } else {
                            val files = data!!.getParcelableArrayListExtra<MediaFile>("MEDIA_FILES")
                            if (files!!.size > 0) {
                                val selected_pdf_file = UriUtils.getPath(this,files[0].uri)!!
                                val file = File(File(selected_pdf_file).absolutePath)

                                kyc_doc_2 = file
                                findViewById<EditText>(R.id.lcKyc2E).setText(kyc_doc_2.name + "")
                                findViewById<EditText>(R.id.indKyc2E).setText(kyc_doc_2.name + "")
                                findViewById<EditText>(R.id.partKyc2E).setText(kyc_doc_2.name + "")
                            }
                        }
                    }

                    "lcKyc3" -> {
                        if (Build.VERSION.SDK_INT <= 21) {
                            val uri = if (data != null) data.data else null

                            val mime = contentResolver.getType(uri!!)

                            // Check url and mime
                            val dummy_url = uri.toString()
                            var selected_pdf_file = ""

                            val extension = dummy_url.lastIndexOf('.')
                            var tempstr = ""
                            tempstr = if (extension == -1) {
                                Util.showMsgOnUI(
                                    "Please select only pdf file !!!",
                                    this
                                )
                                ""
                            } else uri.toString().substring(extension)

                            //additional check for pdf
                            selected_pdf_file = if (tempstr == ".pdf" || mime == "application/pdf") {
                                Util.getRealPathFromURI(this, uri)!!
                            } else {
                                Util.showMsgOnUI(
                                    "Please select only pdf file !!!",
                                    this
                                )
                                ""
                            }

                            val file = File(File(selected_pdf_file).absolutePath)
                            kyc_doc_3 = file
                            findViewById<EditText>(R.id.lcKyc3E).setText(kyc_doc_3.name + "")
                            findViewById<EditText>(R.id.indKyc3E).setText(kyc_doc_3.name + "")
                            findViewById<EditText>(R.id.partKyc3E).setText(kyc_doc_3.name + "")
                        } else {
                            val files = data!!.getParcelableArrayListExtra<MediaFile>("MEDIA_FILES")
                            if (files!!.size > 0) {
                                val selected_pdf_file = UriUtils.getPath(this,files[0].uri)!!
                                val file = File(File(selected_pdf_file).absolutePath)

                                kyc_doc_3 = file
                                findViewById<EditText>(R.id.lcKyc3E).setText(kyc_doc_3.name + "")
                                findViewById<EditText>(R.id.indKyc3E).setText(kyc_doc_3.name + "")
                                findViewById<EditText>(R.id.partKyc3E).setText(kyc_doc_3.name + "")
                            }
                        }
                    }

                    "lcKyc4" -> {
                        if (Build.VERSION.SDK_INT <= 21) {
                            val uri = if (data != null) data.data else null

                            val mime = contentResolver.getType(uri!!)

                            // Check url and mime
                            val dummy_url = uri.toString()
                            var selected_pdf_file = ""

                            val extension = dummy_url.lastIndexOf('.')
                            var tempstr = ""
                            tempstr = if (extension == -1) {
                                Util.showMsgOnUI(
                                    "Please select only pdf file !!!",
                                    this
                                )
                                ""
                            } else uri.toString().substring(extension)

                            //additional check for pdf
                            selected_pdf_file = if (tempstr == ".pdf" || mime == "application/pdf") {
                                Util.getRealPathFromURI(this, uri)!!
                            } else {
                                Util.showMsgOnUI(
                                    "Please select only pdf file !!!",
                                    this
                                )
                                ""
                            }

                            val file = File(File(selected_pdf_file).absolutePath)
                            kyc_doc_4 = file
                            findViewById<EditText>(R.id.lcKyc4E).setText(kyc_doc_4.name + "")
                            findViewById<EditText>(R.id.indKyc4E).setText(kyc_doc_4.name + "")
                            findViewById<EditText>(R.id.partKyc4E).setText(kyc_doc_4.name + "")
                        } else {
                            val files = data!!.getParcelableArrayListExtra<MediaFile>("MEDIA_FILES")
                            if (files!!.size > 0) {
                                val selected_pdf_file = UriUtils.getPath(this,files[0].uri)!!
                                val file = File(File(selected_pdf_file).absolutePath)

                                kyc_doc_4 = file
                                findViewById<EditText>(R.id.lcKyc4E).setText(kyc_doc_4.name + "")
                                findViewById<EditText>(R.id.indKyc4E).setText(kyc_doc_4.name + "")
                                findViewById<EditText>(R.id.partKyc4E).setText(kyc_doc_4.name + "")
                            }
                        }
                    }

                    "lcKyc5" -> {
                        if (Build.VERSION.SDK_INT <= 21) {
                            val uri = if (data != null) data.data else null

                            val mime = contentResolver.getType(uri!!)

                            // Check url and mime
                            val dummy_url = uri.toString()
                            var selected_pdf_file = ""

                            val extension = dummy_url.lastIndexOf('.')
                            var tempstr = ""
                            tempstr = if (extension == -1) {
                                Util.showMsgOnUI(
                                    "Please select only pdf file !!!",
                                    this
                                )
                                ""
                            } else uri.toString().substring(extension)

                            //additional check for pdf
                            selected_pdf_file = if (tempstr == ".pdf" || mime == "application/pdf") {
                                Util.getRealPathFromURI(this, uri)!!
                            } else {
                                Util.showMsgOnUI(
                                    "Please select only pdf file !!!",
                                    this
                                )
                                ""
                            }

                            val file = File(File(selected_pdf_file).absolutePath)
                            kyc_doc_5 = file
                            findViewById<EditText>(R.id.lcKyc5E).setText(kyc_doc_5.name + "")
                            findViewById<EditText>(R.id.indKyc5E).setText(kyc_doc_5.name + "")
                        } else {
                            val files = data!!.getParcelableArrayListExtra<MediaFile>("MEDIA_FILES")
                            if (files!!.size > 0) {
                                val selected_pdf_file = UriUtils.getPath(this,files[0].uri)!!
                                val file = File(File(selected_pdf_file).absolutePath)

                                kyc_doc_5 = file
                                findViewById<EditText>(R.id.lcKyc5E).setText(kyc_doc_5.name + "")
                                findViewById<EditText>(R.id.indKyc5E).setText(kyc_doc_5.name + "")
                            }
                        }
                    }

                    "lcKyc6" -> {
                        if (Build.VERSION.SDK_INT <= 21) {
                            val uri = if (data != null) data.data else null

                            val mime = contentResolver.getType(uri!!)

                            // Check url and mime
                            val dummy_url = uri.toString()
                            var selected_pdf_file = ""

                            val extension = dummy_url.lastIndexOf('.')
                            var tempstr = ""
                            tempstr = if (extension == -1) {
                                Util.showMsgOnUI(
                                    "Please select only pdf file !!!",
                                    this
                                )
                                ""
                            } else uri.toString().substring(extension)

                            //additional check for pdf
                            selected_pdf_file = if (tempstr == ".pdf" || mime == "application/pdf") {
                                Util.getRealPathFromURI(this, uri)!!
                            } else {
                                Util.showMsgOnUI(
                                    "Please select only pdf file !!!",
                                    this
                                )
                                ""
                            }

                            val file = File(File(selected_pdf_file).absolutePath)
                            kyc_doc_7 = file
                            findViewById<EditText>(R.id.lcKyc6E).setText(kyc_doc_7.name + "")
                            findViewById<EditText>(R.id.indKyc6E).setText(kyc_doc_7.name + "")
                            findViewById<EditText>(R.id.partKyc6E).setText(kyc_doc_7.name + "")
                        } else {
                            val files = data!!.getParcelableArrayListExtra<MediaFile>("MEDIA_FILES")
                            if (files!!.size > 0) {
                                val selected_pdf_file = UriUtils.getPath(this,files[0].uri)!!
                                val file = File(File(selected_pdf_file).absolutePath)

                                kyc_doc_7 = file
                                findViewById<EditText>(R.id.lcKyc6E).setText(kyc_doc_7.name + "")
                                findViewById<EditText>(R.id.indKyc6E).setText(kyc_doc_7.name + "")
                                findViewById<EditText>(R.id.partKyc6E).setText(kyc_doc_7.name + "")
                            }
                        }
                    }

                    "lcKyc7" -> {
                        if (Build.VERSION.SDK_INT <= 21) {
                            val uri = if (data != null) data.data else null

                            val mime = contentResolver.getType(uri!!)

                            // Check url and mime
                            val dummy_url = uri.toString()
                            var selected_pdf_file = ""

                            val extension = dummy_url.lastIndexOf('.')
                            var tempstr = ""
                            tempstr = if (extension == -1) {
                                Util.showMsgOnUI(
                                    "Please select only pdf file !!!",
                                    this
                                )
                                ""
                            } else uri.toString().substring(extension)

                            //additional check for pdf
                            selected_pdf_file = if (tempstr == ".pdf" || mime == "application/pdf") {
                                Util.getRealPathFromURI(this, uri)!!
                            } else {
                                Util.showMsgOnUI(
                                    "Please select only pdf file !!!",
                                    this
                                )
                                ""
                            }

                            val file = File(File(selected_pdf_file).absolutePath)
                            kyc_doc_8 = file
                            findViewById<EditText>(R.id.lcKyc7E).setText(kyc_doc_8.name + "")
                            findViewById<EditText>(R.id.partKyc7E).setText(kyc_doc_8.name + "")
                        } else {
                            val files = data!!.getParcelableArrayListExtra<MediaFile>("MEDIA_FILES")
                            if (files!!.size > 0) {
                                val selected_pdf_file = UriUtils.getPath(this,files[0].uri)!!
                                val file = File(File(selected_pdf_file).absolutePath)

                                kyc_doc_8 = file
                                findViewById<EditText>(R.id.lcKyc7E).setText(kyc_doc_8.name + "")
                                findViewById<EditText>(R.id.partKyc7E).setText(kyc_doc_8.name + "")
                            }
                        }
                    }

                    "lcKyc8" -> {
                        // The eighth company row stores its PDF in slot 9, the only row that uses
                        // it.
                        if (Build.VERSION.SDK_INT <= 21) {
                            val uri = if (data != null) data.data else null

                            val mime = contentResolver.getType(uri!!)

                            // Check url and mime
                            val dummy_url = uri.toString()
                            var selected_pdf_file = ""

                            val extension = dummy_url.lastIndexOf('.')
                            var tempstr = ""
                            tempstr = if (extension == -1) {
                                Util.showMsgOnUI(
                                    "Please select only pdf file !!!",
                                    this
                                )
                                ""
                            } else uri.toString().substring(extension)

                            //additional check for pdf
                            selected_pdf_file = if (tempstr == ".pdf" || mime == "application/pdf") {
                                Util.getRealPathFromURI(this, uri)!!
                            } else {
                                Util.showMsgOnUI(
                                    "Please select only pdf file !!!",
                                    this
                                )
                                ""
                            }

                            val file = File(File(selected_pdf_file).absolutePath)
                            kyc_doc_9 = file
                            findViewById<EditText>(R.id.lcKyc8E).setText(kyc_doc_9.name + "")
                        } else {
                            val files = data!!.getParcelableArrayListExtra<MediaFile>("MEDIA_FILES")
                            if (files!!.size > 0) {
                                val selected_pdf_file = UriUtils.getPath(this,files[0].uri)!!
                                val file = File(File(selected_pdf_file).absolutePath)

                                kyc_doc_9 = file
                                findViewById<EditText>(R.id.lcKyc8E).setText(kyc_doc_9.name + "")
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // The stack trace is the only trace of a failed pick; the user sees no message.
            e.printStackTrace()

        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Other request codes, such as the legacy storage request, are ignored here, so granting
        // them doesn't open the chooser.
        if (requestCode != PERMISSION_ALL)
            return
        // With grantResults [PERMISSION_GRANTED] the chooser opens; a denial or an empty array
        // opens nothing, and the dealer must tap the upload button again.
        if (grantResults.isNotEmpty() && grantResults[grantResults.size - 1] == PackageManager.PERMISSION_GRANTED) {
            Util.showAllAlertDialog(this)
        }
    }

    /**
     * Copies the form fields for the current trade and every File slot into a KycReqBean and sends
     * it; the reply arrives in success() as a CommonSuccessBean.
     */
    fun updateKyc() {
        val kycReqBean = KycReqBean()
        // tradeid is sent as text, for example "3"; onClick calls this only after
        // checkLoginValidation has rejected 0.
        kycReqBean.trade_entity = this.tradeid.toString()
        // The picture goes as profile_pic, and for indPic and lcPic the same File also goes as
        // kyc_doc_6 below.
        kycReqBean.profile_pic = this.profile_pic
        // A null sharedPrefsHelper makes the !! throw before any request is sent.
        kycReqBean.profile_id = sharedPrefsHelper?.get("profileId", "")!!
        // The form fields read depend on the selected trade entity type
        when(this.tradeid) {
            // Individual sends five fields; indF6 is left unset because it is hidden for this
            // trade.
            1 -> {
                with(kycReqBean) {
                    field1 = this@CompleteKyc.findViewById<EditText>(R.id.indF1).text.toString()
                    field2 = this@CompleteKyc.findViewById<EditText>(R.id.indF2).text.toString()
                    field3 = this@CompleteKyc.findViewById<EditText>(R.id.indF3).text.toString()
                    field4 = this@CompleteKyc.findViewById<EditText>(R.id.indF4).text.toString()
                    field5 = this@CompleteKyc.findViewById<EditText>(R.id.indF5).text.toString()
                }
            }
            // Proprietorship sends the proprietor block first (indF01, indF02) and the trade block
            // as field3 to field8, the inverse of success().
            2 -> {
                with(kycReqBean) {
                    field1 = this@CompleteKyc.findViewById<EditText>(R.id.indF01).text.toString()
                    field2 = this@CompleteKyc.findViewById<EditText>(R.id.indF02).text.toString()
                    field3 = this@CompleteKyc.findViewById<EditText>(R.id.indF1).text.toString()
                    field4 = this@CompleteKyc.findViewById<EditText>(R.id.indF2).text.toString()
                    field5 = this@CompleteKyc.findViewById<EditText>(R.id.indF3).text.toString()
                    field6 = this@CompleteKyc.findViewById<EditText>(R.id.indF4).text.toString()
                    field7 = this@CompleteKyc.findViewById<EditText>(R.id.indF5).text.toString()
                    field8 = this@CompleteKyc.findViewById<EditText>(R.id.indF6).text.toString()
                }
            }
            // Partnership reads partF4, partF5, partF7 and partF6 in that order, so field5 comes
            // from partF7; partF3 is not sent.
            3 -> {
                with(kycReqBean) {
                    field1 = this@CompleteKyc.findViewById<EditText>(R.id.partF1).text.toString()
                    field2 = this@CompleteKyc.findViewById<EditText>(R.id.partF2).text.toString()
                    field3 = this@CompleteKyc.findViewById<EditText>(R.id.partF4).text.toString()
                    field4 = this@CompleteKyc.findViewById<EditText>(R.id.partF5).text.toString()
                    field5 = this@CompleteKyc.findViewById<EditText>(R.id.partF7).text.toString()
                    field6 = this@CompleteKyc.findViewById<EditText>(R.id.partF6).text.toString()
                }
            }
            // Trades 4 and 5 send the same eight company fields one to one.
            4 -> {
                with(kycReqBean) {
                    field1 = this@CompleteKyc.findViewById<EditText>(R.id.lcF1).text.toString()
                    field2 = this@CompleteKyc.findViewById<EditText>(R.id.lcF2).text.toString()
                    field3 = this@CompleteKyc.findViewById<EditText>(R.id.lcF3).text.toString()
                    field4 = this@CompleteKyc.findViewById<EditText>(R.id.lcF4).text.toString()
                    field5 = this@CompleteKyc.findViewById<EditText>(R.id.lcF5).text.toString()
                    field6 = this@CompleteKyc.findViewById<EditText>(R.id.lcF6).text.toString()
                    field7 = this@CompleteKyc.findViewById<EditText>(R.id.lcF7).text.toString()
                    field8 = this@CompleteKyc.findViewById<EditText>(R.id.lcF8).text.toString()
                }
            }
            5 -> {
                with(kycReqBean) {
                    field1 = this@CompleteKyc.findViewById<EditText>(R.id.lcF1).text.toString()
                    field2 = this@CompleteKyc.findViewById<EditText>(R.id.lcF2).text.toString()
                    field3 = this@CompleteKyc.findViewById<EditText>(R.id.lcF3).text.toString()
                    field4 = this@CompleteKyc.findViewById<EditText>(R.id.lcF4).text.toString()
                    field5 = this@CompleteKyc.findViewById<EditText>(R.id.lcF5).text.toString()
                    field6 = this@CompleteKyc.findViewById<EditText>(R.id.lcF6).text.toString()
                    field7 = this@CompleteKyc.findViewById<EditText>(R.id.lcF7).text.toString()
                    field8 = this@CompleteKyc.findViewById<EditText>(R.id.lcF8).text.toString()
                }
            }
        }
        // Every document slot is copied whatever the trade type; slots never picked keep File("").
        kycReqBean.kyc_doc_1 = this.kyc_doc_1
        kycReqBean.kyc_doc_2 = this.kyc_doc_2
        kycReqBean.kyc_doc_3 = this.kyc_doc_3
        kycReqBean.kyc_doc_4 = this.kyc_doc_4
        kycReqBean.kyc_doc_5 = this.kyc_doc_5
        kycReqBean.kyc_doc_6 = this.kyc_doc_6
        kycReqBean.kyc_doc_7 = this.kyc_doc_7
        kycReqBean.kyc_doc_8 = this.kyc_doc_8
        kycReqBean.kyc_doc_9 = this.kyc_doc_9
        // The cheque slot is sent like the documents; validation has already required its name
        // row.
        kycReqBean.cancelled_cheque = this.cancelled_cheque

        // The request goes through the shared data manager; if AppController.instance or its
        // dataManager is null, nothing is sent and no reply comes.
        AppController.instance?.dataManager?.updateMyKyc(kycReqBean, this, this)
    }

    /**
     * Downsamples the image into a copy in the cache directory, returning that copy. Returns null
     * if reading or decoding the image fails.
     */
    fun saveBitmapToFile(file: File): File? {
        return try {

            // BitmapFactory options to downsize the image
            val o: BitmapFactory.Options = BitmapFactory.Options()
            // The first pass reads only the image's width and height, without allocating pixels.
            o.inJustDecodeBounds = true
            o.inSampleSize = 6
            // factor of downsizing the image

            var inputStream: FileInputStream = FileInputStream(file)
            // With bounds-only decoding the return value is ignored; the stream is closed and
            // reopened below because it has already been read.
            BitmapFactory.decodeStream(inputStream, null, o)
            inputStream.close()

            // The new size we want to scale to
            val REQUIRED_SIZE = 55

            // Find the correct scale value. It should be the power of 2.
            var scale = 1
            // Doubles scale while both sides still reach 55 after halving: for 1000x800, scale
            // goes 1, 2, 4, 8 and stops when 1000/8/2 = 62 but 800/8/2 = 50, so the second decode
            // samples by 8 to about 125x100.
            while (o.outWidth / scale / 2 >= REQUIRED_SIZE &&
                o.outHeight / scale / 2 >= REQUIRED_SIZE
            ) {
                scale *= 2
            }

            val o2 = BitmapFactory.Options()
            // Only this second decode allocates the bitmap, at the sample size found above.
            o2.inSampleSize = scale
            inputStream = FileInputStream(file)

            val selectedBitmap: Bitmap? = BitmapFactory.decodeStream(inputStream, null, o2)
            inputStream.close()


            // An undecodable file, such as a PDF passed here, returns null, and the callers' !!
            // then drops the pick.
            if (selectedBitmap == null) return null
            // write the downsized image to a copy in the cache directory
            val outFile = File(cacheDir, file.name)
            try {
                // createNewFile doesn't fail if the file exists, and append false below truncates
                // any older copy.
                outFile.createNewFile()
                FileOutputStream(outFile, false).use { fos ->
                    selectedBitmap.compress(Bitmap.CompressFormat.JPEG, 60, fos)
                    fos.flush()
                }

            } catch (e: Exception) {
                e.printStackTrace()
                Log.d("Exception", e.toString())
            }

            outFile
        } catch (e: Exception) {
            // Any failure while reading or decoding the source returns null.
            null
        }
    }

    /**
     * These ids equal the tradelist ids, the values tradeid takes, and are used as branch labels
     * only in isEnable.
     */
    internal val INDIVIDUAL = 1

    internal val PROPRIETORSHIP = 2

    internal val PARTNERSHIP = 3

    internal val LIMITEDCOMPANY = 4

    internal val CLOSEDCORPORATION = 5

    // Enables or disables the KYC form fields, buttons and labels for the current trade type.
    fun isEnable(isEnable: Boolean) {
        // Edit mode swaps the edit icon for the submit button and unlocks the cheque button and
        // the current section.
        if (isEnable) {
            findViewById<ImageView>(R.id.notifyIcon).visibility = View.INVISIBLE
            findViewById<Button>(R.id.btnSubKyc).visibility = View.VISIBLE
            findViewById<TextView>(R.id.actionBarText).text = "Edit KYC"
            findViewById<Button>(R.id.cheque).isEnabled = true
            // The trade can be chosen only while the server reports "None"; the cheque row is then
            // hidden until a trade is picked in the dialog.
            if (findViewById<EditText>(R.id.editTrade).text.toString() == "None") {
                findViewById<LinearLayout>(R.id.chequeLay).visibility = View.GONE
                findViewById<EditText>(R.id.editTrade).isEnabled = true
                findViewById<EditText>(R.id.editTrade).setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, R.drawable.ic_down_arrow), null)
            } else {
                findViewById<LinearLayout>(R.id.chequeLay).visibility = View.VISIBLE
                findViewById<EditText>(R.id.editTrade).isEnabled = false
                findViewById<EditText>(R.id.editTrade).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }
            // Only the section for the current tradeid is unlocked; with tradeid 0 no section
            // control changes.
            when (tradeid) {
                INDIVIDUAL                //Individual
                -> {
                    findViewById<EditText>(R.id.indF1).isEnabled = true
                    findViewById<EditText>(R.id.indF2).isEnabled = true
                    findViewById<EditText>(R.id.indF3).isEnabled = true
                    findViewById<EditText>(R.id.indF4).isEnabled = true
                    findViewById<EditText>(R.id.indF5).isEnabled = true
                    // indF6 is enabled for the individual trade as well, though that trade keeps
                    // it hidden.
                    findViewById<EditText>(R.id.indF6).isEnabled = true
                    findViewById<Button>(R.id.indKyc1).isEnabled = true
                    findViewById<Button>(R.id.indKyc2).isEnabled = true
                    findViewById<Button>(R.id.indKyc3).isEnabled = true
                    findViewById<Button>(R.id.indKyc4).isEnabled = true
                    findViewById<Button>(R.id.indKyc5).isEnabled = true
                    findViewById<Button>(R.id.indKyc6).isEnabled = true
                    findViewById<Button>(R.id.indPic).isEnabled = true
                }
                PROPRIETORSHIP                //Proprietorship
                -> {
                    // The proprietorship branch also unlocks the two proprietor fields, which no
                    // other trade uses.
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
            // Read-only mode brings back the edit icon and hides submit; the section to lock again
            // follows tradeid, as in edit mode.
            findViewById<ImageView>(R.id.notifyIcon).visibility = View.VISIBLE
            findViewById<Button>(R.id.btnSubKyc).visibility = View.GONE
            findViewById<Button>(R.id.cheque).isEnabled = false
            // View mode gets its own title, and other read-only states show "Complete KYC".
            if (isView)
                findViewById<TextView>(R.id.actionBarText).text = "KYC Documents"
            else
                findViewById<TextView>(R.id.actionBarText).text = "Complete KYC"
            // The trade picker is locked in every read-only state, even when the trade is "None".
            findViewById<EditText>(R.id.editTrade).isEnabled = false
            findViewById<EditText>(R.id.editTrade).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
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

    /************************************/
    //*****Check All information are filled
    /************************************/
    private fun checkLoginValidation() : Boolean{

        //Check trade validation
        if(tradeid == 0){
            // Rejects the form before any field check, since no section is known without a trade.
            Util.showToast("Please Select Trade Entity",this)
            return false
        }

        //select type wise trade validation
        //individual trade
        if(tradeid==1){

            // Checks stop at the first failing field, so the dealer sees one message per tap.
            val indF1 = findViewById<View>(R.id.indF1) as EditText
            if(indF1.text.toString().length==0){
                Util.showMsgOnUI("All fields are mandatory.", this)
                return false
            }

            val indF2 = findViewById<View>(R.id.indF2) as EditText
            // A field holding only "+91" counts as empty, as does an empty one; the same check
            // applies to each of the six fields given setPohone.
            if(indF2.text.toString().length==0 || indF2.text.toString() == "+91"){
                Util.showMsgOnUI("All fields are mandatory.", this)
                return false
            }

            val indF3 = findViewById<View>(R.id.indF3) as EditText
            if(indF3.text.toString().length==0 || indF3.text.toString() == "+91"){
                Util.showMsgOnUI("All fields are mandatory.", this)
                return false
            }

            val indF4 = findViewById<View>(R.id.indF4) as EditText
            // Text fields without a phone check only need to be non-empty; spaces alone pass.
            if(indF4.text.toString().length==0){
                Util.showMsgOnUI("All fields are mandatory.", this)
                return false
            }

            val indF5 = findViewById<View>(R.id.indF5) as EditText
            if(indF5.text.toString().length==0){
                Util.showMsgOnUI("All fields are mandatory.", this)
                return false
            }



            //validate kyc
            val indF10 = findViewById<View>(R.id.indKyc1E) as EditText
            // Documents are checked through their name rows, not the File fields, so names filled
            // from the server in success() count as uploaded.
            if(indF10.text.toString().length==0){
                Util.showMsgOnUI("All fields are mandatory.", this)
                return false
            }

            val indF20 = findViewById<View>(R.id.indKyc2E) as EditText
            if(indF20.text.toString().length==0){
                Util.showMsgOnUI("All fields are mandatory.", this)
                return false
            }
            // Row 6 is required for trades 1 and 2 along with rows 1 and 2.
            val indF60 = findViewById<View>(R.id.indKyc6E) as EditText
            if(indF60.text.toString().length==0){
                Util.showMsgOnUI("All fields are mandatory.", this)
                return false
            }

            //at least one of the remaining kyc documents is required
            val indF30 = findViewById<View>(R.id.indKyc3E) as EditText
            // Rows 3, 4 and 5 need at least one filled: with row 3 empty and row 4 filled the
            // check passes, and only all three empty gives "Upload All mandatory Kyc.".
            if(indF30.text.toString().length==0){
                val indF40 = findViewById<View>(R.id.indKyc4E) as EditText
                if(indF40.text.toString().length==0){
                    val indF50 = findViewById<View>(R.id.indKyc5E) as EditText
                    if(indF50.text.toString().length==0){
                        Util.showMsgOnUI("Upload All mandatory Kyc.", this)
                        return false
                    }
                }
            }
        }
        else if(tradeid==2){
            //indivisual information
            val indF10 = findViewById<View>(R.id.indF01) as EditText
            // Proprietorship first checks the two proprietor fields, then the same trade and
            // document rules as trade 1 plus indF6.
            if(indF10.text.toString().length==0){
                Util.showMsgOnUI("All fields are mandatory.", this)
                return false
            }

            val indF20 = findViewById<View>(R.id.indF02) as EditText
            if(indF20.text.toString().length==0){
                Util.showMsgOnUI("All fields are mandatory.", this)
                return false
            }
            //indivisual information Finish

            //Trade Information
            val indF11 = findViewById<View>(R.id.indF1) as EditText
            if(indF11.text.toString().length==0){
                Util.showMsgOnUI("All fields are mandatory.", this)
                return false
            }

            val indF21 = findViewById<View>(R.id.indF2) as EditText
            if(indF21.text.toString().length==0 || indF21.text.toString() == "+91"){
                Util.showMsgOnUI("All fields are mandatory.", this)
                return false
            }

            val indF3 = findViewById<View>(R.id.indF3) as EditText
            if(indF3.text.toString().length==0 || indF3.text.toString() == "+91"){
                Util.showMsgOnUI("All fields are mandatory.", this)
                return false
            }

            val indF4 = findViewById<View>(R.id.indF4) as EditText
            if(indF4.text.toString().length==0){
                Util.showMsgOnUI("All fields are mandatory.", this)
                return false
            }

            val indF5 = findViewById<View>(R.id.indF5) as EditText
            if(indF5.text.toString().length==0){
                Util.showMsgOnUI("All fields are mandatory.", this)
                return false
            }

            // indF6 is required only here, since trade 1 hides it.
            val indF6 = findViewById<View>(R.id.indF6) as EditText
            if(indF6.text.toString().length==0){
                Util.showMsgOnUI("All fields are mandatory.", this)
                return false
            }
            //Trade Information Finish

            //validate kyc
            val indF10kyc = findViewById<View>(R.id.indKyc1E) as EditText
            if(indF10kyc.text.toString().length==0){
                Util.showMsgOnUI("All fields are mandatory.", this)
                return false
            }

            val indF20kyc = findViewById<View>(R.id.indKyc2E) as EditText
            if(indF20kyc.text.toString().length==0){
                Util.showMsgOnUI("All fields are mandatory.", this)
                return false
            }
            val indF60kyc = findViewById<View>(R.id.indKyc6E) as EditText
            if(indF60kyc.text.toString().length==0){
                Util.showMsgOnUI("All fields are mandatory.", this)
                return false
            }

            //at least one of the remaining kyc documents is required
            val indF30kyc = findViewById<View>(R.id.indKyc3E) as EditText
            // Same one-of-three rule for rows 3 to 5 as the individual trade.
            if(indF30kyc.text.toString().length==0){
                val indF40kyc = findViewById<View>(R.id.indKyc4E) as EditText
                if(indF40kyc.text.toString().length==0){
                    val indF50kyc = findViewById<View>(R.id.indKyc5E) as EditText
                    if(indF50kyc.text.toString().length==0){
                        Util.showMsgOnUI("Upload All mandatory Kyc.", this)
                        return false
                    }
                }
            }

        }
        //Partnership trade validation
        else if(tradeid==3){
            //Traid information
            val tradeInfo1 = findViewById<View>(R.id.partF1) as EditText
            // Partnership checks six fields, with partF4 and partF5 as phone fields; partF3 and
            // the picture row are not checked.
            if(tradeInfo1.text.toString().length==0){
                Util.showMsgOnUI("All fields are mandatory.", this)
                return false
            }

            val tradeInfo2 = findViewById<View>(R.id.partF2) as EditText
            if(tradeInfo2.text.toString().length==0){
                Util.showMsgOnUI("All fields are mandatory.", this)
                return false
            }

            val tradeInfo4 = findViewById<View>(R.id.partF4) as EditText
            if(tradeInfo4.text.toString().length==0 || tradeInfo4.text.toString() == "+91"){
                Util.showMsgOnUI("All fields are mandatory.", this)
                return false
            }

            val tradeInfo5 = findViewById<View>(R.id.partF5) as EditText
            if(tradeInfo5.text.toString().length==0 || tradeInfo5.text.toString() == "+91"){
                Util.showMsgOnUI("All fields are mandatory.", this)
                return false
            }

            val tradeInfo6 = findViewById<View>(R.id.partF6) as EditText
            if(tradeInfo6.text.toString().length==0){
                Util.showMsgOnUI("All fields are mandatory.", this)
                return false
            }

            val tradeInfo7 = findViewById<View>(R.id.partF7) as EditText
            if(tradeInfo7.text.toString().length==0){
                Util.showMsgOnUI("All fields are mandatory.", this)
                return false
            }
            //Trade information Finish


            //Kyc Validate
            val partKycV = findViewById<View>(R.id.partKyc1E) as EditText
            // All seven partnership document rows are required, with no optional group.
            if(partKycV.text.toString().length==0){
                Util.showMsgOnUI("All fields are mandatory.", this)
                return false
            }

            val partKycV2 = findViewById<View>(R.id.partKyc2E) as EditText
            if(partKycV2.text.toString().length==0){
                Util.showMsgOnUI("All fields are mandatory.", this)
                return false
            }

            val partKycV3 = findViewById<View>(R.id.partKyc3E) as EditText
            if(partKycV3.text.toString().length==0){
                Util.showMsgOnUI("All fields are mandatory.", this)
                return false
            }

            val partKycV4 = findViewById<View>(R.id.partKyc4E) as EditText
            if(partKycV4.text.toString().length==0){
                Util.showMsgOnUI("All fields are mandatory.", this)
                return false
            }

            val partKycV5 = findViewById<View>(R.id.partKyc5E) as EditText
            if(partKycV5.text.toString().length==0){
                Util.showMsgOnUI("All fields are mandatory.", this)
                return false
            }

            val partKycV6 = findViewById<View>(R.id.partKyc6E) as EditText
            if(partKycV6.text.toString().length==0){
                Util.showMsgOnUI("All fields are mandatory.", this)
                return false
            }

            val partKycV7 = findViewById<View>(R.id.partKyc7E) as EditText
            if(partKycV7.text.toString().length==0){
                Util.showMsgOnUI("All fields are mandatory.", this)
                return false
            }
        }
        else if(tradeid==4){
            //Traid Information
            val tInfo1 = findViewById<View>(R.id.lcF1) as EditText
            // Company trade 4 requires all eight fields, including the date field lcF6, with lcF3
            // and lcF4 as phone fields.
            if(tInfo1.text.toString().length==0){
                Util.showMsgOnUI("All fields are mandatory.", this)
                return false
            }

            val tInfo2 = findViewById<View>(R.id.lcF2) as EditText
            if(tInfo2.text.toString().length==0){
                Util.showMsgOnUI("All fields are mandatory.", this)
                return false
            }

            val tInfo3 = findViewById<View>(R.id.lcF3) as EditText
            if(tInfo3.text.toString().length==0 || tInfo3.text.toString() == "+91"){
                Util.showMsgOnUI("All fields are mandatory.", this)
                return false
            }

            val tInfo4 = findViewById<View>(R.id.lcF4) as EditText
            if(tInfo4.text.toString().length==0 || tInfo4.text.toString() == "+91"){
                Util.showMsgOnUI("All fields are mandatory.", this)
                return false
            }

            val tInfo5 = findViewById<View>(R.id.lcF5) as EditText
            if(tInfo5.text.toString().length==0){
                Util.showMsgOnUI("All fields are mandatory.", this)
                return false
            }

            val tInfo6 = findViewById<View>(R.id.lcF6) as EditText
            if(tInfo6.text.toString().length==0){
                Util.showMsgOnUI("All fields are mandatory.", this)
                return false
            }

            val tInfo7 = findViewById<View>(R.id.lcF7) as EditText
            if(tInfo7.text.toString().length==0){
                Util.showMsgOnUI("All fields are mandatory.", this)
                return false
            }

            val tInfo8 = findViewById<View>(R.id.lcF8) as EditText
            if(tInfo8.text.toString().length==0){
                Util.showMsgOnUI("All fields are mandatory.", this)
                return false
            }
            //Trade Information Finish


            //Kyc Validate
            val partKycV = findViewById<View>(R.id.lcKyc1E) as EditText
            // All eight company document rows are required; the picture row is not.
            if(partKycV.text.toString().length==0){
                Util.showMsgOnUI("All fields are mandatory.", this)
                return false
            }

            val partKycV2 = findViewById<View>(R.id.lcKyc2E) as EditText
            if(partKycV2.text.toString().length==0){
                Util.showMsgOnUI("All fields are mandatory.", this)
                return false
            }

            val partKycV3 = findViewById<View>(R.id.lcKyc3E) as EditText
            if(partKycV3.text.toString().length==0){
                Util.showMsgOnUI("All fields are mandatory.", this)
                return false
            }

            val partKycV4 = findViewById<View>(R.id.lcKyc4E) as EditText
            if(partKycV4.text.toString().length==0){
                Util.showMsgOnUI("All fields are mandatory.", this)
                return false
            }

            val partKycV5 = findViewById<View>(R.id.lcKyc5E) as EditText
            if(partKycV5.text.toString().length==0){
                Util.showMsgOnUI("All fields are mandatory.", this)
                return false
            }

            val partKycV6 = findViewById<View>(R.id.lcKyc6E) as EditText
            if(partKycV6.text.toString().length==0){
                Util.showMsgOnUI("All fields are mandatory.", this)
                return false
            }

            val partKycV7 = findViewById<View>(R.id.lcKyc7E) as EditText
            if(partKycV7.text.toString().length==0){
                Util.showMsgOnUI("All fields are mandatory.", this)
                return false
            }

            val partKycV8 = findViewById<View>(R.id.lcKyc8E) as EditText
            if(partKycV8.text.toString().length==0){
                Util.showMsgOnUI("All fields are mandatory.", this)
                return false
            }
        }
        else if(tradeid==5){
            //Traid Information
            val tInfo1 = findViewById<View>(R.id.lcF1) as EditText
            // Trade 5 applies exactly the rules of trade 4, since both use the same section.
            if(tInfo1.text.toString().length==0){
                Util.showMsgOnUI("All fields are mandatory.", this)
                return false
            }

            val tInfo2 = findViewById<View>(R.id.lcF2) as EditText
            if(tInfo2.text.toString().length==0){
                Util.showMsgOnUI("All fields are mandatory.", this)
                return false
            }

            val tInfo3 = findViewById<View>(R.id.lcF3) as EditText
            if(tInfo3.text.toString().length==0 || tInfo3.text.toString() == "+91"){
                Util.showMsgOnUI("All fields are mandatory.", this)
                return false
            }

            val tInfo4 = findViewById<View>(R.id.lcF4) as EditText
            if(tInfo4.text.toString().length==0 || tInfo4.text.toString() == "+91"){
                Util.showMsgOnUI("All fields are mandatory.", this)
                return false
            }

            val tInfo5 = findViewById<View>(R.id.lcF5) as EditText
            if(tInfo5.text.toString().length==0){
                Util.showMsgOnUI("All fields are mandatory.", this)
                return false
            }

            val tInfo6 = findViewById<View>(R.id.lcF6) as EditText
            if(tInfo6.text.toString().length==0){
                Util.showMsgOnUI("All fields are mandatory.", this)
                return false
            }

            val tInfo7 = findViewById<View>(R.id.lcF7) as EditText
            if(tInfo7.text.toString().length==0){
                Util.showMsgOnUI("All fields are mandatory.", this)
                return false
            }

            val tInfo8 = findViewById<View>(R.id.lcF8) as EditText
            if(tInfo8.text.toString().length==0){
                Util.showMsgOnUI("All fields are mandatory.", this)
                return false
            }
            //Trade Information Finish


            //Kyc Validate
            val partKycV = findViewById<View>(R.id.lcKyc1E) as EditText
            if(partKycV.text.toString().length==0){
                Util.showMsgOnUI("All fields are mandatory.", this)
                return false
            }

            val partKycV2 = findViewById<View>(R.id.lcKyc2E) as EditText
            if(partKycV2.text.toString().length==0){
                Util.showMsgOnUI("All fields are mandatory.", this)
                return false
            }

            val partKycV3 = findViewById<View>(R.id.lcKyc3E) as EditText
            if(partKycV3.text.toString().length==0){
                Util.showMsgOnUI("All fields are mandatory.", this)
                return false
            }

            val partKycV4 = findViewById<View>(R.id.lcKyc4E) as EditText
            if(partKycV4.text.toString().length==0){
                Util.showMsgOnUI("All fields are mandatory.", this)
                return false
            }

            val partKycV5 = findViewById<View>(R.id.lcKyc5E) as EditText
            if(partKycV5.text.toString().length==0){
                Util.showMsgOnUI("All fields are mandatory.", this)
                return false
            }

            val partKycV6 = findViewById<View>(R.id.lcKyc6E) as EditText
            if(partKycV6.text.toString().length==0){
                Util.showMsgOnUI("All fields are mandatory.", this)
                return false
            }

            val partKycV7 = findViewById<View>(R.id.lcKyc7E) as EditText
            if(partKycV7.text.toString().length==0){
                Util.showMsgOnUI("All fields are mandatory.", this)
                return false
            }

            val partKycV8 = findViewById<View>(R.id.lcKyc8E) as EditText
            if(partKycV8.text.toString().length==0){
                Util.showMsgOnUI("All fields are mandatory.", this)
                return false
            }
        }


        //check cheque validation
        val chequeValidate = findViewById<View>(R.id.editcheque) as EditText
        // Every trade that reaches this point needs a cheque name, whether picked now or filled
        // from the server.
        if(chequeValidate.text.toString().equals("")){
            Util.showMsgOnUI("Select Cancelled Cheque.", this)
            return false
        }

        // Only a full pass returns true, and onClick then calls updateKyc.
        return true
    }



    override fun onBackPressed() {
        // Back is handed to Util.setFinish and not to the default back handling.
        Util.setFinish(this)
    }




    /**
     * Adds a PhonePrefixWatcher to the field; each call adds another watcher, since
     * addTextChangedListener keeps the earlier ones.
     */
    fun setPohone(editText: EditText) {
        editText?.addTextChangedListener(
            PhonePrefixWatcher(
                editText
            )
        )
    }


    private fun showSearchDialog(dialogTitle: String, dialogSearchName: String, type: String) {


        // Only the "trade" key fills the list; any other key opens the dialog with no rows.
        val list = ArrayList<SearchListItem>()
        if (type.equals("trade")) {
            // Each tradelist entry becomes a row whose id is its title parsed with toInt(); a
            // non-numeric title would throw here.
            for (i in tradelist.indices) {
                list.add(
                    SearchListItem(
                        tradelist.get(i).value,
                        tradelist.get(i).title.toInt()
                    )
                )
            }
        }
        val searchableDialog = SearchableDialog(this, list, dialogTitle, dialogSearchName)
        // The dialog is not shown while the activity is finishing, though the listener below is
        // still attached.
        if (!isFinishing) {
            searchableDialog.show()
        }

        searchableDialog.setOnItemSelected(object : OnSearchItemSelected {
            override fun onClick(position: Int, item: SearchListItem) {
                if (type.equals("trade")) {
                    // The picked row's id becomes tradeid, so isEnable, updateKyc and
                    // checkLoginValidation follow the new trade from now on.
                    tradeid = item.id
                    findViewById<EditText>(R.id.editTrade)?.setText(item.title)

                    // The cheque row is shown for every pick, since every trade requires a cheque.
                    findViewById<LinearLayout>(R.id.chequeLay)?.visibility = View.VISIBLE

                    when (tradeid) {
                        // Picking Individual hides the proprietor block, GST label and indF6 that
                        // a proprietorship pick shows.
                        1 -> {
                            findViewById<ConstraintLayout>(R.id.indProp)?.visibility = View.VISIBLE
                            findViewById<TextView>(R.id.txtGst)?.visibility = View.GONE
                            findViewById<EditText>(R.id.indF6)?.visibility = View.GONE
                            findViewById<LinearLayout>(R.id.proprieter)?.visibility = View.GONE
                            findViewById<ConstraintLayout>(R.id.partnershipLay)?.visibility = View.GONE
                            findViewById<ConstraintLayout>(R.id.llpPlcLay)?.visibility = View.GONE
                            findViewById<ConstraintLayout>(R.id.partnershipLay)?.visibility = View.GONE
                            searchableDialog.dismiss()
                        }

                        // Proprietorship reuses the individual section and adds the proprietor
                        // block, the GST label and indF6.
                        2 -> {
                            findViewById<ConstraintLayout>(R.id.indProp)?.visibility = View.VISIBLE
                            findViewById<LinearLayout>(R.id.proprieter)?.visibility = View.VISIBLE
                            findViewById<TextView>(R.id.txtGst)?.visibility = View.VISIBLE
                            findViewById<EditText>(R.id.indF6)?.visibility = View.VISIBLE
                            findViewById<ConstraintLayout>(R.id.partnershipLay)?.visibility = View.GONE
                            findViewById<ConstraintLayout>(R.id.llpPlcLay)?.visibility = View.GONE
                            findViewById<ConstraintLayout>(R.id.partnershipLay)?.visibility = View.GONE

                        }
                        3 -> {
                            findViewById<ConstraintLayout>(R.id.partnershipLay)?.visibility = View.VISIBLE
                            findViewById<ConstraintLayout>(R.id.indProp)?.visibility = View.GONE
                            findViewById<LinearLayout>(R.id.proprieter)?.visibility = View.GONE
                            findViewById<ConstraintLayout>(R.id.llpPlcLay)?.visibility = View.GONE

                        }
                        // Trades 4 and 5 show the same company section, so they differ only in
                        // tradeid.
                        4 -> {
                            findViewById<ConstraintLayout>(R.id.llpPlcLay)?.visibility = View.VISIBLE
                            findViewById<ConstraintLayout>(R.id.indProp)?.visibility = View.GONE
                            findViewById<LinearLayout>(R.id.proprieter)?.visibility = View.GONE
                            findViewById<ConstraintLayout>(R.id.partnershipLay)?.visibility = View.GONE

                        }
                        5 -> {
                            findViewById<ConstraintLayout>(R.id.llpPlcLay)?.visibility = View.VISIBLE
                            findViewById<ConstraintLayout>(R.id.indProp)?.visibility = View.GONE
                            findViewById<LinearLayout>(R.id.proprieter)?.visibility = View.GONE
                            findViewById<ConstraintLayout>(R.id.partnershipLay)?.visibility = View.GONE
                        }
                    }

                }

                // Runs for every pick, so the dialog closes whichever trade was chosen.
                searchableDialog.dismiss()
            }
        })
    }


    /**
     * Resets profile_pic and slots 1 to 8 to the blank path and clears the matching name rows;
     * kyc_doc_9, cancelled_cheque and their rows are left as they are.
     */
    fun makeEmpty() {
        profile_pic = File("")
        findViewById<EditText>(R.id.indPicE)?.setText("")
        findViewById<EditText>(R.id.partPicE)?.setText("")
        findViewById<EditText>(R.id.lcPicE)?.setText("")

        kyc_doc_1 = File("")
        findViewById<EditText>(R.id.indKyc1E)?.setText("")
        findViewById<EditText>(R.id.partKyc1E)?.setText("")
        findViewById<EditText>(R.id.lcKyc1E)?.setText("")


        kyc_doc_2 = File("")
        findViewById<EditText>(R.id.indKyc2E)?.setText("")
        findViewById<EditText>(R.id.partKyc2E)?.setText("")
        findViewById<EditText>(R.id.lcKyc2E)?.setText("")

        kyc_doc_3 = File("")
        findViewById<EditText>(R.id.indKyc3E)?.setText("")
        findViewById<EditText>(R.id.partKyc3E)?.setText("")
        findViewById<EditText>(R.id.lcKyc3E)?.setText("")


        kyc_doc_4 = File("")
        findViewById<EditText>(R.id.indKyc4E)?.setText("")
        findViewById<EditText>(R.id.partKyc4E)?.setText("")
        findViewById<EditText>(R.id.lcKyc4E)?.setText("")

        kyc_doc_5 = File("")
        findViewById<EditText>(R.id.indKyc5E)?.setText("")
        findViewById<EditText>(R.id.partKyc5E)?.setText("")
        findViewById<EditText>(R.id.lcKyc5E)?.setText("")


        kyc_doc_6 = File("")
        findViewById<EditText>(R.id.indKyc6E)?.setText("")
        findViewById<EditText>(R.id.partKyc6E)?.setText("")
        findViewById<EditText>(R.id.lcKyc6E)?.setText("")


        kyc_doc_7 = File("")
        findViewById<EditText>(R.id.partKyc7E)?.setText("")
        findViewById<EditText>(R.id.lcKyc7E)?.setText("")


        kyc_doc_8 = File("")
        findViewById<EditText>(R.id.lcKyc8E)?.setText("")
    }


    /**
     * Network failures are ignored here, so the form stays as it was with no message.
     */
    override fun failure(t: Throwable) {
    }

    /**
     * False responses are ignored in the same way.
     */
    override fun <T> onFalse(t: T) {
    }


    /**
     * Resolves a Uri to a File by scheme and provider, returning null when no path can be found;
     * each failure logs a number from 0 to 9 naming the branch that gave up.
     */
    fun uri2File(uri: Uri): File? {
        Log.d("UriUtils", uri.toString())
        val authority = uri.authority
        val scheme = uri.scheme

        // A file: URI already holds the path, so it is used as is.
        if ("file" == scheme) {
            val path = uri.path
            if (path != null) {
                return File(path)
            }
            Log.d("UriUtils", "$uri parse failed. -> 0")
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(
                this,
                uri
            )
        ) {
            // Document URIs are resolved by provider authority; any other authority is queried as
            // plain content when its scheme is content.
            when (authority) {
                "com.android.externalstorage.documents" -> {
                    // ExternalStorageProvider
                    val docId = DocumentsContract.getDocumentId(uri)
                    // An id like "primary:Download/a.pdf" becomes the external storage root plus
                    // "/Download/a.pdf"; other volumes log 1 and fall through to null.
                    val splits = docId.split(":".toRegex()).toTypedArray()
                    val type = splits[0]
                    if ("primary".equals(type, ignoreCase = true)) {
                        return File(
                            Environment.getExternalStorageDirectory().toString() + "/"
                                    + splits[1]
                        )
                    }
                    Log.d("UriUtils", "$uri parse failed. -> 1")
                }
                "com.android.providers.downloads.documents" -> {
                    // DownloadsProvider
                    val id = DocumentsContract.getDocumentId(uri)
                    if (!TextUtils.isEmpty(id)) {
                        // A "raw:" id already carries a full path, so "raw:/x/a.pdf" gives
                        // "/x/a.pdf".
                        if (id.startsWith("raw:")) {
                            return File(id.substring(4))
                        }
                        // Otherwise the id is parsed as a number and appended to a URI built from
                        // DIRECTORY_DOWNLOADS, which is then queried for its data column.
                        val contentUri = ContentUris.withAppendedId(
                            Uri.parse(Environment.DIRECTORY_DOWNLOADS),
                            java.lang.Long.valueOf(id)
                        )
                        return getFileFromUri(contentUri, 2)
                    }
                    Log.d("UriUtils", "$uri parse failed. -> 3")
                }
                "com.android.providers.media.documents" -> {
                    // MediaProvider
                    val docId = DocumentsContract.getDocumentId(uri)
                    val split = docId.split(":".toRegex()).toTypedArray()
                    val contentUri: Uri
                    val selection = "_id=?"
                    // An id like "image:42" queries the images table with _id = "42"; types other
                    // than image, video or audio log 4 and return null.
                    when (split[0]) {
                        "image" -> contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        "video" -> contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        "audio" -> contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                        else -> {
                            Log.d("UriUtils", "$uri parse failed. -> 4")
                            return null
                        }
                    }
                    return getFileFromUri(contentUri, selection, arrayOf(split[1]), 5)
                }
                else -> {
                    // Unknown providers are queried directly when the URI is content; otherwise 7
                    // is logged.
                    if ("content" == scheme) {
                        return getFileFromUri(uri, 6)
                    }
                    Log.d("UriUtils", "$uri parse failed. -> 7")
                }
            }
        } else if ("content" == scheme) {
            return getFileFromUri(uri, 8)
        } else {
            Log.d("UriUtils", "$uri parse failed. -> 9")
        }
        return null
    }

    private fun getFileFromUri(uri: Uri?, code: Int): File? {
        // Same query with no selection, so the first row of the URI's own result is used.
        return getFileFromUri(uri, null, null, code)
    }

    private fun getFileFromUri(
        uri: Uri?,
        selection: String?,
        selectionArgs: Array<String?>?,
        code: Int
    ): File? {
        var cursor: Cursor? = null
        try {
            // Only the data column is asked for; a null uri throws at the !! and lands in the
            // catch below.
            cursor = contentResolver.query(uri!!, arrayOf(MediaStore.MediaColumns.DATA), selection, selectionArgs, null)
            if (cursor == null) {
                Log.d("UriUtils", "$uri parse failed(cursor is null). -> $code")
                return null
            }
            // Only the first row is read, and a missing column logs the code without throwing.
            if (cursor.moveToFirst()) {
                val columnIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                if (columnIndex > -1) {
                    // A null value in the data column would pass null to the File constructor,
                    // which throws into the catch and gives null.
                    return File(cursor.getString(columnIndex))
                } else {
                    Log.d(
                        "UriUtils",
                        "$uri parse failed(columnIndex: $columnIndex is wrong). -> $code"
                    )
                }
            } else {
                Log.d("UriUtils", "$uri parse failed(moveToFirst return false). -> $code")
            }
        } catch (e: Exception) {
            Log.d("UriUtils", "$uri parse failed. -> $code")
        } finally {
            // The cursor is closed in every case, including the early null return and caught
            // exceptions.
            cursor?.close()
        }
        // Reached after any failure, so callers must handle null.
        return null
    }

}
