package com.app.impl5.carauction.view.activity

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import com.app.impl5.carauction.AppController
import com.app.impl5.carauction.R
import com.app.impl5.carauction.data.helper.Util
import com.app.impl5.carauction.view.common.BaseActivity
import com.app.koiapp.view_interface.ResponseCallback

// Activity for completing the dealer's KYC: loads the dealer details and routes clicks
// on the KYC fields and upload buttons to the matching action.
class CompleteKyc : BaseActivity(),ResponseCallback, View.OnClickListener {

    /**
     * Holds the document type of the last upload button clicked and stays "" until one is. It is
     * set before any permission branch runs, so it keeps that value while a permission request is
     * pending. The next upload click overwrites it.
     */
    private var type: String =""
    // both are assigned when the activity is constructed
    private val PERMISSION_ALL: Int
    private val PERMISSIONS: Array<String>


    /**
     * Asks the data manager for the dealer details of the stored "profileId". The reply goes to
     * this activity as the ResponseCallback.
     */
    fun getDealerDetail() {
        // Requires sharedPrefsHelper to be set. The !! throws NullPointerException when
        // sharedPrefsHelper is null or when get returns null. If AppController.instance or its
        // dataManager is null, the ?. chain skips the request and nothing happens. This activity
        // is passed as both of the last two arguments.
        AppController.instance?.dataManager?.dealerDetails(sharedPrefsHelper?.get("profileId", "")!!,this,this)
    }

    /**
     * This must run after the content view holding all of these ids is set. findViewById returns
     * null for a missing id, and the chained setOnClickListener would then throw
     * NullPointerException. Every view here shares this activity as its listener, so onClick must
     * list each id.
     */
    fun setClicks(){
        findViewById<ImageView>(R.id.notifyIcon).setOnClickListener(this)
        findViewById<EditText>(R.id.editTrade).setOnClickListener(this)
        findViewById<Button>(R.id.btnSubKyc).setOnClickListener(this)
        findViewById<Button>(R.id.cheque).setOnClickListener(this)

        //individual kyc
        findViewById<Button>(R.id.indKyc1).setOnClickListener(this)
        findViewById<Button>(R.id.indKyc2).setOnClickListener(this)
        findViewById<Button>(R.id.indKyc3).setOnClickListener(this)
        findViewById<Button>(R.id.indKyc4).setOnClickListener(this)
        findViewById<Button>(R.id.indKyc5).setOnClickListener(this)
        findViewById<Button>(R.id.indKyc6).setOnClickListener(this)
        findViewById<Button>(R.id.indPic).setOnClickListener(this)

        //partner kyc
        findViewById<Button>(R.id.partKyc1).setOnClickListener(this)
        findViewById<Button>(R.id.partKyc2).setOnClickListener(this)
        findViewById<Button>(R.id.partKyc3).setOnClickListener(this)
        findViewById<Button>(R.id.partKyc4).setOnClickListener(this)
        findViewById<Button>(R.id.partKyc5).setOnClickListener(this)
        findViewById<Button>(R.id.partKyc6).setOnClickListener(this)
        findViewById<Button>(R.id.partKyc7).setOnClickListener(this)
        findViewById<Button>(R.id.partPic).setOnClickListener(this)

        //lc kyc
        findViewById<Button>(R.id.lcKyc1).setOnClickListener(this)
        findViewById<Button>(R.id.lcKyc2).setOnClickListener(this)
        findViewById<Button>(R.id.lcKyc3).setOnClickListener(this)
        findViewById<Button>(R.id.lcKyc4).setOnClickListener(this)
        findViewById<Button>(R.id.lcKyc5).setOnClickListener(this)
        findViewById<Button>(R.id.lcKyc6).setOnClickListener(this)
        findViewById<Button>(R.id.lcKyc7).setOnClickListener(this)
        findViewById<Button>(R.id.lcKyc8).setOnClickListener(this)
        findViewById<Button>(R.id.lcPic).setOnClickListener(this)
        findViewById<EditText>(R.id.lcF6).setOnClickListener(this)
    }

    /**
     * When v is null, v?.id is null and matches no branch. Any id not listed below is ignored the
     * same way.
     */
    override fun onClick(v: View?) {
        when(v?.id){
            R.id.notifyIcon-> this.isEnable(true)
            // Opening the trade search on click replaces typing into editTrade. The third
            // argument, "trade", is the key passed to showSearchDialog along with the title and
            // hint.
            R.id.editTrade-> this.showSearchDialog("Select Trade","Search Trade","trade")
            // updateKyc runs only when checkLoginValidation returns true. Otherwise the click does
            // nothing more here.
            R.id.btnSubKyc-> if (checkLoginValidation())this.updateKyc()
            R.id.lcF6->{
                // lcF6 is handled by click, not typing. The field itself and this activity are
                // handed to Util.selectDate.
                val txtView = findViewById<EditText>(R.id.lcF6)
                Util.selectDate(txtView,this,"no")
            }
            // each upload button remembers its document type, then asks for the storage
            // permissions or, when they are granted, opens the picker dialog
            R.id.cheque->{
                type = "cheque"
                // This check comes first. When it is true, only the legacy write permission is
                // requested on this click, and PERMISSIONS is not checked.
                if (isLegacyExternalStoragePermissionRequired()) {
                    requestLegacyWriteExternalStoragePermission()
                } else {
                    // The spread operator passes the PERMISSIONS array as the vararg. The picker
                    // dialog only opens on this click when every permission in it is already
                    // granted.
                    if (!hasPermissions(this, *PERMISSIONS)) {
                        // Every upload button uses the same request code, PERMISSION_ALL. The code
                        // alone cannot tell which button started the request; only the type field
                        // records that.
                        requestPermissionsSafely(PERMISSIONS, PERMISSION_ALL, this)
                    } else {
                        Util.showAllAlertDialog(this)
                    }
                }


                }
            // Same flow as cheque. Only the type string differs, and it equals the name of the
            // view id.
            R.id.indKyc1->{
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
            // indPic follows the same flow as the six individual KYC buttons. Its type is
            // "indPic".
            R.id.indPic -> {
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

            // The partner group has seven document buttons plus partPic. Each sets a type matching
            // its id name and then follows the same permission-then-dialog flow.
            R.id.partKyc1 -> {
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

            // The lc group has eight document buttons plus lcPic. They follow the same flow, with
            // type set to the id name.
            R.id.lcKyc1 -> {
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

}
