package com.app.impl5.carauction.view.activity

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.app.impl5.carauction.R
import com.app.impl5.carauction.data.helper.Util
import com.app.impl5.carauction.data.model.CommonSuccessBean
import com.app.impl5.carauction.data.model.dealerDetailModel.DealerDetailBean
import com.app.impl5.carauction.view.common.BaseActivity
import com.app.koiapp.view_interface.ResponseCallback

// Handles the results of the KYC server calls: fills the form fields and shows or
// hides the sections that match the trade type, and reports the outcome of a KYC update.
class CompleteKyc : BaseActivity(), ResponseCallback,
    View.OnClickListener {

    /**
     * Both flags are read only when the detail response arrives, so they must be set before that
     * call returns. isView takes precedence over isEdit.
     */
    private var isEdit= false
    private var isView= false
    /**
     * Kept across responses. 0 stands for no trade known yet and selects the else branch below.
     */
    private var tradeid=0

    /**
     * Responses of any type other than the two beans below are ignored.
     */
    override fun <T> success(response: T) {
        if (response is DealerDetailBean) {
            // Status is matched case-sensitively. A status other than exactly "success" or
            // "failure" leaves the screen unchanged.
            if (response.status.equals("success")) {
                // With an empty details list the trade text and tradeid keep their previous
                // values.
                if(response.details.size >0) {
                    findViewById<EditText>(R.id.editTrade).setText(response.details[0].trade)
                    if (response.details[0].tradeEntity.isNotEmpty()) {
                        // tradeEntity arrives as text, and toInt() throws NumberFormatException on
                        // anything that is not a plain integer. An empty value leaves tradeid at
                        // whatever an earlier response set, which is 0 on first load.
                        tradeid = response.details[0].tradeEntity.toInt()
                    }
                }
                if(isEdit){
                    isEnable(true)
                }else{
                    isEnable(false)
                }
                // This check runs after the edit check, so view mode always ends with the fields
                // disabled, whatever isEdit says.
                if(isView){
                    isEnable(false)
                    // GONE removes the submit button from the layout. INVISIBLE on the upload
                    // buttons below keeps their space, so the rows do not shift.
                    findViewById<Button>(R.id.btnSubKyc).setVisibility(View.GONE)
                    findViewById<ImageView>(R.id.notifyIcon).setVisibility(View.INVISIBLE)
                    findViewById<Button>(R.id.cheque).setVisibility(View.INVISIBLE)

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
                    // lcF6 is the only text field hidden in view mode; the other text fields are
                    // left visible.
                    findViewById<EditText>(R.id.lcF6).setVisibility(View.INVISIBLE)

                    // This test runs before the document names from this response are written
                    // below, so it sees the text left by an earlier fill. On a first load every
                    // field is still empty and every one gets the hint, which then shows only
                    // where the later setText leaves a field empty.
                    if(findViewById<EditText>(R.id.editcheque).text.toString().isEmpty()){findViewById<EditText>(R.id.editcheque).hint= "No File"}

                    if(findViewById<EditText>(R.id.indPicE).text.toString().isEmpty()){findViewById<EditText>(R.id.indPicE).hint= "No File"}
                    if(findViewById<EditText>(R.id.indKyc1E).text.toString().isEmpty()){findViewById<EditText>(R.id.indKyc1E).hint= "No File"}
                    if(findViewById<EditText>(R.id.indKyc2E).text.toString().isEmpty()){findViewById<EditText>(R.id.indKyc2E).hint= "No File"}
                    if(findViewById<EditText>(R.id.indKyc3E).text.toString().isEmpty()){findViewById<EditText>(R.id.indKyc3E).hint= "No File"}
                    if(findViewById<EditText>(R.id.indKyc4E).text.toString().isEmpty()){findViewById<EditText>(R.id.indKyc4E).hint= "No File"}
                    if(findViewById<EditText>(R.id.indKyc5E).text.toString().isEmpty()){findViewById<EditText>(R.id.indKyc5E).hint= "No File"}
                    if(findViewById<EditText>(R.id.indKyc6E).text.toString().isEmpty()){findViewById<EditText>(R.id.indKyc6E).hint= "No File"}

                    if(findViewById<EditText>(R.id.partPicE).text.toString().isEmpty()){findViewById<EditText>(R.id.partPicE).hint= "No File"}
                    if(findViewById<EditText>(R.id.partKyc1E).text.toString().isEmpty()){findViewById<EditText>(R.id.partKyc1E).hint= "No File"}
                    if(findViewById<EditText>(R.id.partKyc2E).text.toString().isEmpty()){findViewById<EditText>(R.id.partKyc2E).hint= "No File"}
                    if(findViewById<EditText>(R.id.partKyc3E).text.toString().isEmpty()){findViewById<EditText>(R.id.partKyc3E).hint= "No File"}
                    if(findViewById<EditText>(R.id.partKyc4E).text.toString().isEmpty()){findViewById<EditText>(R.id.partKyc4E).hint= "No File"}
                    if(findViewById<EditText>(R.id.partKyc5E).text.toString().isEmpty()){findViewById<EditText>(R.id.partKyc5E).hint= "No File"}
                    if(findViewById<EditText>(R.id.partKyc6E).text.toString().isEmpty()){findViewById<EditText>(R.id.partKyc6E).hint= "No File"}
                    if(findViewById<EditText>(R.id.partKyc7E).text.toString().isEmpty()){findViewById<EditText>(R.id.partKyc7E).hint= "No File"}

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

                // The cheque name is written for every trade type, before the branch that decides
                // which layout is visible.
                findViewById<EditText>(R.id.editcheque).setText(response.details[0].cancelledCheque)
                // field1 is stored under this key whatever the trade type. Every layout below also
                // puts field1 into its first field, except that trade 1 falls back to the full
                // name when field1 is empty.
                getSharedPrefsHelper()?.put(
                    "businessname",
                    response.details[0].field1.toString()
                )

                // A tradeid of 0 means no trade entity has been parsed yet, so the else branch
                // fills the matching fields of all three layouts without changing which layout is
                // visible. A nonzero value outside 1 to 5 matches no branch, leaving every layout
                // and the cheque row as they were.
                if(tradeid!=0) {
                    when (tradeid) {
                        1 -> {
                            findViewById<ConstraintLayout>(R.id.indProp).setVisibility(View.VISIBLE)
                            findViewById<LinearLayout>(R.id.proprieter).setVisibility(View.GONE)
                            findViewById<ConstraintLayout>(R.id.partnershipLay).setVisibility(View.GONE)
                            findViewById<ConstraintLayout>(R.id.llpPlcLay).setVisibility(View.GONE)
                            findViewById<ConstraintLayout>(R.id.partnershipLay).setVisibility(View.GONE)
                            // Trade 1 hides the GST label and the sixth field. Trade 2 shows both
                            // and fills indF6 from field8.
                            findViewById<TextView>(R.id.txtGst).setVisibility(View.GONE)
                            findViewById<EditText>(R.id.indF6).setVisibility(View.GONE)

                            // An empty field1 falls back to the first and last name joined by one
                            // space; for example, firstName "A" and lastName "B" give "A B".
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
                            // field3 has no fallback, so an empty value leaves indF3 empty.
                            findViewById<EditText>(R.id.indF3).setText(response.details[0].field3)
                            //email id
                            if (!response.details[0].field4.isNullOrEmpty()) {
                                findViewById<EditText>(R.id.indF4).setText(response.details[0].field4)
                            } else {
                                findViewById<EditText>(R.id.indF4).setText(response.details[0].emailId.toString())
                            }
                            findViewById<EditText>(R.id.indF5).setText(response.details[0].field5)

                            findViewById<EditText>(R.id.indKyc1E).setText(response.details[0].kycDoc1)
                            findViewById<EditText>(R.id.indKyc2E).setText(response.details[0].kycDoc2)
                            findViewById<EditText>(R.id.indKyc3E).setText(response.details[0].kycDoc3)
                            findViewById<EditText>(R.id.indKyc4E).setText(response.details[0].kycDoc4)
                            // For trade 1 the picture slot is fed from kycDoc5. Trade 2 fills it
                            // from profilePic and sends kycDoc5 to indKyc5E instead.
                            findViewById<EditText>(R.id.indPicE).setText(response.details[0].kycDoc5)
                            findViewById<EditText>(R.id.indKyc5E).setText(response.details[0].kycDoc6)
                            findViewById<EditText>(R.id.indKyc6E).setText(response.details[0].kycDoc6)
                            // The cheque row is shown only once a known trade type has been
                            // handled; the else branch below leaves it as it was.
                            findViewById<LinearLayout>(R.id.chequeLay).setVisibility(View.VISIBLE)
                        }
                        2 -> {
                            findViewById<ConstraintLayout>(R.id.indProp).setVisibility(View.VISIBLE)
                            findViewById<LinearLayout>(R.id.proprieter).setVisibility(View.VISIBLE)
                            findViewById<ConstraintLayout>(R.id.partnershipLay).setVisibility(View.GONE)
                            findViewById<ConstraintLayout>(R.id.llpPlcLay).setVisibility(View.GONE)
                            findViewById<ConstraintLayout>(R.id.partnershipLay).setVisibility(View.GONE)
                            findViewById<TextView>(R.id.txtGst).setVisibility(View.VISIBLE)
                            findViewById<EditText>(R.id.indF6).setVisibility(View.VISIBLE)


                            // For trade 2 the first two fields go to indF01 and indF02, and every
                            // later field shifts by two: field3 feeds indF1, field4 feeds indF2,
                            // and so on up to field8 into indF6.
                            findViewById<EditText>(R.id.indF01).setText(response.details[0].field1)

                            findViewById<EditText>(R.id.indF02).setText(response.details[0].field2)
                            if (!response.details[0].field3.isNullOrEmpty()) {
                                findViewById<EditText>(R.id.indF1).setText(response.details[0].field3)
                            } else {
                                findViewById<EditText>(R.id.indF1).setText(
                                    response.details[0].firstName + " " + response.details[0].lastName
                                )
                            }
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
                            findViewById<EditText>(R.id.indF6).setText(response.details[0].field8)

                            findViewById<EditText>(R.id.indPicE).setText(response.details[0].profilePic)
                            findViewById<EditText>(R.id.indKyc1E).setText(response.details[0].kycDoc1)
                            findViewById<EditText>(R.id.indKyc2E).setText(response.details[0].kycDoc2)
                            findViewById<EditText>(R.id.indKyc3E).setText(response.details[0].kycDoc3)
                            findViewById<EditText>(R.id.indKyc4E).setText(response.details[0].kycDoc4)
                            findViewById<EditText>(R.id.indKyc5E).setText(response.details[0].kycDoc5)
                            findViewById<EditText>(R.id.indKyc6E).setText(response.details[0].kycDoc6)
                            findViewById<LinearLayout>(R.id.chequeLay).setVisibility(View.VISIBLE)
                        }
                        3 -> {
                            findViewById<ConstraintLayout>(R.id.partnershipLay).setVisibility(View.VISIBLE)
                            findViewById<ConstraintLayout>(R.id.indProp).setVisibility(View.GONE)
                            findViewById<LinearLayout>(R.id.proprieter).setVisibility(View.GONE)
                            findViewById<ConstraintLayout>(R.id.llpPlcLay).setVisibility(View.GONE)
                            findViewById<EditText>(R.id.partF1).setText(response.details[0].field1)
                            findViewById<EditText>(R.id.partF2).setText(response.details[0].field2)

                            if (!response.details[0].field4.isNullOrEmpty()) {
                                findViewById<EditText>(R.id.partF4).setText(response.details[0].field3)
                            } else {
                                findViewById<EditText>(R.id.partF4).setText(response.details[0].mobileNo.toString())
                            }
                            findViewById<EditText>(R.id.partF5).setText(response.details[0].field4)
                            findViewById<EditText>(R.id.partF7).setText(response.details[0].field5)

                            if (!response.details[0].field6.isNullOrEmpty()) {
                                findViewById<EditText>(R.id.partF6).setText(response.details[0].field6)
                            } else {
                                findViewById<EditText>(R.id.partF6).setText(response.details[0].emailId.toString())
                            }
                            findViewById<EditText>(R.id.partKyc1E).setText(response.details[0].kycDoc1)
                            findViewById<EditText>(R.id.partKyc2E).setText(response.details[0].kycDoc2)
                            findViewById<EditText>(R.id.partKyc3E).setText(response.details[0].kycDoc3)
                            findViewById<EditText>(R.id.partKyc4E).setText(response.details[0].kycDoc4)
                            // As in trade 1, the picture slot takes kycDoc5 and the remaining
                            // upload rows take kycDoc6 to kycDoc8.
                            findViewById<EditText>(R.id.partPicE).setText(response.details[0].kycDoc5)
                            findViewById<EditText>(R.id.partKyc5E).setText(response.details[0].kycDoc6)
                            findViewById<EditText>(R.id.partKyc6E).setText(response.details[0].kycDoc7)
                            findViewById<EditText>(R.id.partKyc7E).setText(response.details[0].kycDoc8)
                            findViewById<LinearLayout>(R.id.chequeLay).setVisibility(View.VISIBLE)
                        }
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

                            findViewById<EditText>(R.id.lcF6).setText(response.details[0].field6)
                            findViewById<EditText>(R.id.lcF7).setText(response.details[0].field7)
                            findViewById<EditText>(R.id.lcF8).setText(response.details[0].field8)

                            findViewById<EditText>(R.id.lcKyc1E).setText(response.details[0].kycDoc1)
                            findViewById<EditText>(R.id.lcKyc2E).setText(response.details[0].kycDoc2)
                            findViewById<EditText>(R.id.lcKyc3E).setText(response.details[0].kycDoc3)
                            findViewById<EditText>(R.id.lcKyc4E).setText(response.details[0].kycDoc4)
                            findViewById<EditText>(R.id.lcKyc5E).setText(response.details[0].kycDoc5)
                            findViewById<EditText>(R.id.lcKyc6E).setText(response.details[0].kycDoc6)
                            findViewById<EditText>(R.id.lcKyc7E).setText(response.details[0].kycDoc7)
                            findViewById<EditText>(R.id.lcKyc8E).setText(response.details[0].kycDoc8)
                            findViewById<LinearLayout>(R.id.chequeLay).setVisibility(View.VISIBLE)
                        }
                        5 -> {
                            // Trade 5 fills the same fields as trade 4 and also writes profilePic
                            // into lcPicE. Trade 4 never touches lcPicE, so it keeps its earlier
                            // text.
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

                            findViewById<EditText>(R.id.lcPicE).setText(response.details[0].profilePic)
                            findViewById<EditText>(R.id.lcKyc1E).setText(response.details[0].kycDoc1)
                            findViewById<EditText>(R.id.lcKyc2E).setText(response.details[0].kycDoc2)
                            findViewById<EditText>(R.id.lcKyc3E).setText(response.details[0].kycDoc3)
                            findViewById<EditText>(R.id.lcKyc4E).setText(response.details[0].kycDoc4)
                            findViewById<EditText>(R.id.lcKyc5E).setText(response.details[0].kycDoc5)
                            findViewById<EditText>(R.id.lcKyc6E).setText(response.details[0].kycDoc6)
                            findViewById<EditText>(R.id.lcKyc7E).setText(response.details[0].kycDoc7)
                            findViewById<EditText>(R.id.lcKyc8E).setText(response.details[0].kycDoc8)
                            findViewById<LinearLayout>(R.id.chequeLay).setVisibility(View.VISIBLE)
                        }
                    }
                }else{
                    // The trade layout is unknown here, so the fallback values go into the indF,
                    // partF and lcF fields alike.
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
                    if (!response.details[0].field3.isNullOrEmpty()) {
                        findViewById<EditText>(R.id.partF3).setText(response.details[0].field3)
                    } else {
                        findViewById<EditText>(R.id.partF3).setText(
                            response.details[0].firstName + " " + response.details[0].lastName
                        )
                    }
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
                // Only this exact reason logs the user out. Any other failure is dropped without a
                // message.
                if (response.reason == "Incorrect Auth Header") {
                    getSharedPrefsHelper()?.let { Util.logout(this, it) }
                }
            }
        }else if (response is CommonSuccessBean) {
            // After a successful update the form is locked again and notifyIcon is shown, even if
            // view mode had hidden it.
            if (response.status.equals("success")) {
                Util.showToast("KYC Updated Successfully.",this)
                isEnable(false)
                findViewById<ImageView>(R.id.notifyIcon).setVisibility(View.VISIBLE)
            } else if (response.status.equals("failure")) {
                 // This bean carries its error text in message, where the detail response above
                 // uses reason.
                 if(response.message== "Incorrect Auth Header"){
                    getSharedPrefsHelper()?.let { Util.logout(this, it) }
                }
            }
        }
    }

}
