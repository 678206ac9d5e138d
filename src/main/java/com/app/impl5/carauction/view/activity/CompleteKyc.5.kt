package com.app.impl5.carauction.view.activity

import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.EditText
import com.app.impl5.carauction.AppController
import com.app.impl5.carauction.R
import com.app.impl5.carauction.data.helper.Util
import com.app.impl5.carauction.data.model.requestModels.KycReqBean
import com.app.impl5.carauction.view.common.BaseActivity
import com.app.koiapp.view_interface.ResponseCallback
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

class CompleteKyc : BaseActivity(), ResponseCallback, View.OnClickListener {
    private val PERMISSION_ALL: Int = 0
    private var tradeid: Int = 0
    var profile_pic: File? = null
    var kyc_doc_1: File? = null
    var kyc_doc_2: File? = null
    var kyc_doc_3: File? = null
    var kyc_doc_4: File? = null
    var kyc_doc_5: File? = null
    var kyc_doc_6: File? = null
    var kyc_doc_7: File? = null
    var kyc_doc_8: File? = null
    var kyc_doc_9: File? = null
    var cancelled_cheque: File? = null

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode != PERMISSION_ALL)
            return
        // Only the last entry of grantResults decides whether the dialog shows. An empty array, as
        // when the request is cancelled, shows nothing.
        if (grantResults.isNotEmpty() && grantResults[grantResults.size - 1] == PackageManager.PERMISSION_GRANTED) {
            Util.showAllAlertDialog(this)
        }
    }

    fun updateKyc() {
        val kycReqBean = KycReqBean()
        kycReqBean.trade_entity = this.tradeid.toString()
        kycReqBean.profile_pic = this.profile_pic
        // Throws a NullPointerException when sharedPrefsHelper is null. A missing "profileId" key
        // yields an empty string.
        kycReqBean.profile_id = sharedPrefsHelper?.get("profileId", "")!!
        // The form fields read depend on the selected trade entity type
        when(this.tradeid) {
            // Only trade ids 1 to 5 fill field1..field8. Any other id sends the request with just
            // the profile, id and files set.
            1 -> {
                with(kycReqBean) {
                    field1 = this@CompleteKyc.findViewById<EditText>(R.id.indF1).text.toString()
                    field2 = this@CompleteKyc.findViewById<EditText>(R.id.indF2).text.toString()
                    field3 = this@CompleteKyc.findViewById<EditText>(R.id.indF3).text.toString()
                    field4 = this@CompleteKyc.findViewById<EditText>(R.id.indF4).text.toString()
                    field5 = this@CompleteKyc.findViewById<EditText>(R.id.indF5).text.toString()
                }
            }
            // The indF1..indF5 ids go to field3..field7 here, not to field1..field5 as in case 1.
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
            // Fields come from partF1, F2, F4, F5, F7 and F6 in that order, so field5 is partF7
            // and field6 is partF6.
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
            // Reads the same lcF1..lcF8 views as case 4, so types 4 and 5 share one layout's
            // inputs.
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
        // Every document slot is copied whatever the trade type; slots never picked stay null.
        kycReqBean.kyc_doc_1 = this.kyc_doc_1
        kycReqBean.kyc_doc_2 = this.kyc_doc_2
        kycReqBean.kyc_doc_3 = this.kyc_doc_3
        kycReqBean.kyc_doc_4 = this.kyc_doc_4
        kycReqBean.kyc_doc_5 = this.kyc_doc_5
        kycReqBean.kyc_doc_6 = this.kyc_doc_6
        kycReqBean.kyc_doc_7 = this.kyc_doc_7
        kycReqBean.kyc_doc_8 = this.kyc_doc_8
        kycReqBean.kyc_doc_9 = this.kyc_doc_9
        kycReqBean.cancelled_cheque = this.cancelled_cheque

        AppController.instance?.dataManager?.updateMyKyc(kycReqBean, this, this)
    }

    /**
     * Downsamples the image and rewrites it into the same file, returning that file. Returns null
     * if reading or decoding the bounds fails.
     */
    fun saveBitmapToFile(file: File): File? {
        return try {

            // BitmapFactory options to downsize the image
            val o: BitmapFactory.Options = BitmapFactory.Options()
            // Reads only the dimensions into outWidth and outHeight, without allocating pixels.
            o.inJustDecodeBounds = true
            o.inSampleSize = 6
            // factor of downsizing the image

            var inputStream: FileInputStream = FileInputStream(file)
            BitmapFactory.decodeStream(inputStream, null, o)
            inputStream.close()

            // The new size we want to scale to
            val REQUIRED_SIZE = 55

            // Find the correct scale value. It should be the power of 2.
            var scale = 1
            // The loop stops once either side would drop below 55 px. For 4000x3000, scale reaches
            // 32 because 3000/32/2 = 46, giving about 125x94.
            while (o.outWidth / scale / 2 >= REQUIRED_SIZE &&
                o.outHeight / scale / 2 >= REQUIRED_SIZE
            ) {
                scale *= 2
            }

            val o2 = BitmapFactory.Options()
            o2.inSampleSize = scale
            inputStream = FileInputStream(file)

            // Null when the file is not a decodable image.
            val selectedBitmap: Bitmap? = BitmapFactory.decodeStream(inputStream, null, o2)
            inputStream.close()


            // overwrite the original image file
            try {
                file.createNewFile()
                val fos = FileOutputStream(file, false)

                val out = contentResolver.openOutputStream(Uri.fromFile(file))
                // Always writes JPEG at quality 60, whatever the source format or file name.
                selectedBitmap!!.compress(Bitmap.CompressFormat.JPEG, 60, out)
                fos.flush()
                fos.close()

            } catch (e: Exception) {
                // Write failures are only logged; the file is still returned.
                e.printStackTrace()
                Log.d("Exception", e.toString())
            }

            file
        } catch (e: Exception) {
            null
        }
    }
}
