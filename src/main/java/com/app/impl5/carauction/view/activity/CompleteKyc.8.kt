package com.app.impl5.carauction.view.activity

import android.content.ContentUris
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import com.app.impl5.carauction.R
import com.app.impl5.carauction.data.model.CommonValBean
import com.app.impl5.carauction.search_dialog.OnSearchItemSelected
import com.app.impl5.carauction.search_dialog.SearchListItem
import com.app.impl5.carauction.search_dialog.SearchableDialog
import com.app.impl5.carauction.view.common.BaseActivity
import com.app.koiapp.view_interface.ResponseCallback

import java.io.File

/**
 * KYC form screen. Choosing a trade type switches which document sections are visible, and
 * uri2File turns a picked document Uri into a File.
 */
class CompleteKyc : BaseActivity(), ResponseCallback, View.OnClickListener {


    /**
     * Each entry's title is parsed with toInt() to become the dialog item id, so a non-numeric
     * title throws when the dialog is built.
     */
    private var tradelist = ArrayList<CommonValBean>()

    private var profile_pic: File? = null
    private var kyc_doc_1: File? = null
    private var kyc_doc_2: File? = null
    private var kyc_doc_3: File? = null
    private var kyc_doc_4: File? = null
    private var kyc_doc_5: File? = null
    private var kyc_doc_6: File? = null
    private var kyc_doc_7: File? = null
    private var kyc_doc_8: File? = null


    /**
     * Stays 0 until an item is picked in the trade dialog, then holds that item's id.
     */
    var tradeid: Int = 0


    fun setPohone(editText: EditText) {
        editText?.addTextChangedListener(
            SetPohoneWatcher(
                editText
            )
        )
    }


    /**
     * Only type "trade" fills the list; any other type opens the dialog with no items.
     */
    private fun showSearchDialog(dialogTitle: String, dialogSearchName: String, type: String) {


        val list = ArrayList<SearchListItem>()
        if (type.equals("trade")) {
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
        // Showing a dialog for a finishing activity can fail with a bad window token, so it is
        // skipped then. The listener is still attached afterwards.
        if (!isFinishing) {
            searchableDialog.show()
        }

        searchableDialog.setOnItemSelected(object : OnSearchItemSelected {
            override fun onClick(position: Int, item: SearchListItem) {
                if (type.equals("trade")) {
                    tradeid = item.id
                    findViewById<EditText>(R.id.editTrade)?.setText(item.title)

                    findViewById<LinearLayout>(R.id.chequeLay)?.visibility = View.VISIBLE

                    // Each branch hides the other groups as well as showing its own, because an
                    // earlier choice may have left them visible. An id outside 1..5 only reveals
                    // chequeLay and fills editTrade.
                    when (tradeid) {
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

                searchableDialog.dismiss()
            }
        })
    }


    /**
     * Clears every document slot along with its input fields. The ind, part and lc prefixes are
     * parallel fields for the same slot; doc 7 has no ind field and doc 8 has only lc. After this
     * the slots are non-null.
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


    override fun failure(t: Throwable) {
    }

    override fun <T> onFalse(t: T) {
    }


    /**
     * Returns null when no branch can resolve the Uri. Each failure log carries a distinct code,
     * so the log shows which branch gave up.
     */
    fun uri2File(uri: Uri): File? {
        Log.d("UriUtils", uri.toString())
        val authority = uri.authority
        val scheme = uri.scheme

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
            when (authority) {
                "com.android.externalstorage.documents" -> {
                    // ExternalStorageProvider
                    val docId = DocumentsContract.getDocumentId(uri)
                    // The document id has the form "volume:path", e.g. "primary:DCIM/a.jpg"
                    // becomes the external storage directory plus "/DCIM/a.jpg". An id without ":"
                    // makes splits[1] throw. Non-primary volumes fall through to the log and null.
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
                        // A "raw:" id already holds an absolute path; substring(4) removes the
                        // four prefix characters.
                        if (id.startsWith("raw:")) {
                            return File(id.substring(4))
                        }
                        // The id is parsed as a Long here, and this call is outside any try, so a
                        // non-numeric id throws out of uri2File.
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
                    // An id such as "image:42" queries the images table for the row where _id =
                    // 42. Types other than image, video and audio return null.
                    val split = docId.split(":".toRegex()).toTypedArray()
                    val contentUri: Uri
                    val selection = "_id=?"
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
                    // Document Uris from other authorities are only tried when they use the
                    // content scheme.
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
            // Only the DATA column is requested. A null uri makes uri!! throw inside the try, so
            // it ends up logged and returns null like any other exception.
            cursor = contentResolver.query(uri!!, arrayOf(MediaStore.MediaColumns.DATA), selection, selectionArgs, null)
            if (cursor == null) {
                Log.d("UriUtils", "$uri parse failed(cursor is null). -> $code")
                return null
            }
            if (cursor.moveToFirst()) {
                val columnIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                if (columnIndex > -1) {
                    // Only the first matching row is used.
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
            // Runs on every exit, including the early returns, so the cursor is always closed.
            cursor?.close()
        }
        return null
    }

}
