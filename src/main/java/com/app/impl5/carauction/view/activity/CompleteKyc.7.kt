package com.app.impl5.carauction.view.activity

import android.view.View
import android.widget.EditText
import com.app.impl5.carauction.R
import com.app.impl5.carauction.data.helper.Util
import com.app.impl5.carauction.view.common.BaseActivity
import com.app.koiapp.view_interface.ResponseCallback

/**
 * Screen for trade and KYC details. Fields are read from the layout on every validation call, so
 * nothing typed is cached between attempts.
 */
class CompleteKyc() : BaseActivity(), ResponseCallback, View.OnClickListener {

    /**
     * 0 means no trade entity has been chosen. Values 1 to 5 each select a field set in
     * checkLoginValidation. Any other nonzero value skips every per-type check, so only the
     * cancelled cheque is required.
     */
    private var tradeid: Int = 0

    /************************************/
    //*****Check All information are filled
    /************************************/
    private fun checkLoginValidation() : Boolean{

        //Check trade validation
        if(tradeid == 0){
            // Checks stop at the first empty field and return false, so the user sees one message
            // per attempt, in the order the fields are listed here. An unchosen trade entity is
            // reported with a toast; every later failure goes through showMsgOnUI.
            Util.showToast("Please Select Trade Entity",this)
            return false
        }

        //select type wise trade validation
        //individual trade
        if(tradeid==1){

            // Each cast throws if the id is not in the current layout or is not an EditText. Every
            // id checked for the selected type must therefore be present on screen when this runs.
            val indF1 = findViewById<View>(R.id.indF1) as EditText
            // Only an empty string fails, so a field holding just spaces counts as filled.
            if(indF1.text.toString().length==0){
                Util.showMsgOnUI("All fields are mandatory.", this)
                return false
            }

            val indF2 = findViewById<View>(R.id.indF2) as EditText
            if(indF2.text.toString().length==0){
                Util.showMsgOnUI("All fields are mandatory.", this)
                return false
            }

            val indF3 = findViewById<View>(R.id.indF3) as EditText
            if(indF3.text.toString().length==0){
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



            //validate kyc
            val indF10 = findViewById<View>(R.id.indKyc1E) as EditText
            if(indF10.text.toString().length==0){
                Util.showMsgOnUI("All fields are mandatory.", this)
                return false
            }

            val indF20 = findViewById<View>(R.id.indKyc2E) as EditText
            if(indF20.text.toString().length==0){
                Util.showMsgOnUI("All fields are mandatory.", this)
                return false
            }
            val indF60 = findViewById<View>(R.id.indKyc6E) as EditText
            if(indF60.text.toString().length==0){
                Util.showMsgOnUI("All fields are mandatory.", this)
                return false
            }

            //at least one of the remaining kyc documents is required
            val indF30 = findViewById<View>(R.id.indKyc3E) as EditText
            // KYC 3, 4 and 5 are alternatives. The nested checks fail only when all three are
            // empty. For example, 3 empty, 4 empty and 5 filled passes.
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
            // Type 2 needs indF01 and indF02 on top of the indF trade fields. It also needs indF6,
            // which type 1 does not check.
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
            if(indF21.text.toString().length==0){
                Util.showMsgOnUI("All fields are mandatory.", this)
                return false
            }

            val indF3 = findViewById<View>(R.id.indF3) as EditText
            if(indF3.text.toString().length==0){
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
            // As for type 1, KYC 3, 4 and 5 are alternatives and only all three empty fails.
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
            // Type 3 uses its own part ids. All seven partKyc fields are required, unlike types 1
            // and 2, where some KYC fields are alternatives.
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
            if(tradeInfo4.text.toString().length==0){
                Util.showMsgOnUI("All fields are mandatory.", this)
                return false
            }

            val tradeInfo5 = findViewById<View>(R.id.partF5) as EditText
            if(tradeInfo5.text.toString().length==0){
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
            // Types 4 and 5 check exactly the same lc ids, eight trade fields and eight KYC
            // fields, all required with no alternatives.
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
            if(tInfo3.text.toString().length==0){
                Util.showMsgOnUI("All fields are mandatory.", this)
                return false
            }

            val tInfo4 = findViewById<View>(R.id.lcF4) as EditText
            if(tInfo4.text.toString().length==0){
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
        else if(tradeid==5){
            //Traid Information
            val tInfo1 = findViewById<View>(R.id.lcF1) as EditText
            // This is the same field set as type 4, so editing one branch without the other makes
            // the two types diverge.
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
            if(tInfo3.text.toString().length==0){
                Util.showMsgOnUI("All fields are mandatory.", this)
                return false
            }

            val tInfo4 = findViewById<View>(R.id.lcF4) as EditText
            if(tInfo4.text.toString().length==0){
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
        // This is reached for every tradeid other than 0, including values that match no branch
        // above. equals("") is the same test as the length checks used elsewhere.
        if(chequeValidate.text.toString().equals("")){
            Util.showMsgOnUI("Select Cancelled Cheque.", this)
            return false
        }

        return true
    }



    /**
     * super.onBackPressed is not called, so leaving this screen on back depends wholly on
     * Util.setFinish.
     */
    override fun onBackPressed() {
        Util.setFinish(this)
    }


    /**
     * Required by View.OnClickListener; any click routed to this activity does nothing.
     */
    override fun onClick(view: View) {}

}
