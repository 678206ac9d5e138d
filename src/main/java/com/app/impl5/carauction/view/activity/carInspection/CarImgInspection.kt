/*
 * Lets an inspector view or attach up to seven car photos for one profile and upload them. On
 * start it requests the inspection details for the intent's id. The response, handled in success,
 * fills the seven slots and checkImgList, and in view mode also fills the image names and
 * imageList used by the pager viewer. Tapping a slot either opens that viewer or, after a
 * permission check, the pick dialog. The chosen slot is remembered in type so onActivityResult can
 * hand the file to setImg. Done sends the picked files through saveCarImg, whose reply also comes
 * back through success.
 */
package com.app.impl5.carauction.view.activity.carInspection

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

import com.app.impl5.carauction.AppController
import com.app.impl5.carauction.R
import com.app.impl5.carauction.data.helper.Util
import com.app.impl5.carauction.data.model.CommonSuccessBean
import com.app.impl5.carauction.data.model.carInspectDetailModel.InspecDetailBean
import com.app.impl5.carauction.data.model.requestModels.UploadCarReqBean
import com.app.impl5.carauction.view.activity.ImageScrollActivity
import com.app.impl5.carauction.view.common.BaseActivity
import com.app.koiapp.view_interface.ResponseCallback
import com.github.drjacky.imagepicker.util.FileUriUtils
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer

import java.io.File
import java.util.ArrayList

class CarImgInspection : BaseActivity(), View.OnClickListener, ResponseCallback {
    /**
     * Request code for the permission prompt; onRequestPermissionsResult acts only when this same
     * value comes back.
     */
    private val PERMISSION_ALL = 1
    /**
     * Both must be held before a slot tap opens the pick dialog. The order matters because the
     * grant handler looks only at the first result, which is CAMERA.
     */
    private val PERMISSIONS = arrayOf(
            android.Manifest.permission.CAMERA,
            android.Manifest.permission.READ_EXTERNAL_STORAGE)

    /**
     * Read from the intent before the detail request. In view mode the response handler hides
     * empty slots and records image names, so taps open the viewer.
     */
    var isView = false
    /**
     * Assigned in onActivityResult before setImg uses it, on both the camera path and the gallery
     * path.
     */
    lateinit var selectedImage: Uri
    var fileUri: Uri? = null
    var imageFilePath = ""

    /**
     * Keyed by slot name, "pic1" to "pic7". The detail response and setImg write the same keys, so
     * a slot filled from the server and then picked again still counts once.
     */
    var checkImgList = HashMap<String, String>()

    /**
     * Files handed to the upload in saveCarImg. setImg replaces one for each accepted pick, and a
     * slot never picked keeps this initial value, which is still sent.
     */
    var pic1 = File("")
    var pic2 = File("")
    var pic3 = File("")
    var pic4 = File("")
    var pic5 = File("")
    var pic6 = File("")
    var pic7 = File("")

    /**
     * Server image names, set only in view mode by the detail response. A non-empty name makes a
     * tap on that slot open the viewer instead of the picker.
     */
    var image1 = ""
    var image2 = ""
    var image3 = ""
    var image4 = ""
    var image5 = ""
    var image6 = ""
    var image7 = ""

    /**
     * Slot key, "pic1" to "pic7", set by onClick before the pick dialog or permission prompt.
     * onActivityResult reads it to know which slot a result belongs to.
     */
    var type = ""

    /**
     * Profile id from the intent; it keys the detail request and is sent as profile_id with the
     * upload.
     */
    var id = ""
    /**
     * Names of the server images in slot order, with empty slots skipped, rebuilt on each
     * successful detail response; its order is the viewer's page order.
     */
    var imageList = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_car_img_inspection)
        val title = findViewById<TextView>(R.id.actionBarText)
        title.text = "Car Images"
        val notification = findViewById<ImageView>(R.id.notifyIcon)
        notification.visibility = View.INVISIBLE
        val back = findViewById<ImageView>(R.id.backIcon)
        back.visibility = View.INVISIBLE
        // id and isView are read before getInspDetail because the request needs id and the
        // response handler branches on isView.
        id = intent.getStringExtra("id") ?: ""
        isView = intent.getBooleanExtra("isView", false)

        getInspDetail()

        // View mode hides subLay and shows the back icon. The slots themselves are hidden later,
        // in the detail response, when their names are empty.
        if (isView) {
            back.visibility = View.VISIBLE
            val subLay = findViewById<LinearLayout>(R.id.subLay)
            subLay.visibility = View.GONE
        }
        setClick()
        findViewById<Button>(R.id.btnDone).setOnClickListener {
            // checkImgList holds, per slot, the server image name from the detail response or the
            // file name of the latest accepted pick, so the Done check counts filled slots.
            if (checkImgList.size < 4)
                Util.showToast("Minimum 4 images required.", this)
            else saveCarImg()
        }
        // Cancel finishes the screen without uploading anything picked so far.
        findViewById<Button>(R.id.btnCancel).setOnClickListener { finish() }
    }

    private fun setClick() {
        findViewById<AppCompatImageView>(R.id.img1).setOnClickListener(this@CarImgInspection)
        findViewById<AppCompatImageView>(R.id.img2).setOnClickListener(this@CarImgInspection)
        findViewById<AppCompatImageView>(R.id.img3).setOnClickListener(this@CarImgInspection)
        findViewById<AppCompatImageView>(R.id.img4).setOnClickListener(this@CarImgInspection)
        findViewById<AppCompatImageView>(R.id.img5).setOnClickListener(this@CarImgInspection)
        findViewById<AppCompatImageView>(R.id.img6).setOnClickListener(this@CarImgInspection)
        findViewById<AppCompatImageView>(R.id.img7).setOnClickListener(this@CarImgInspection)
    }

    // A loaded slot opens the image viewer; an empty slot asks for a new picture.
    override fun onClick(v: View?) {
        // Every slot branch is the same apart from its number. Outside view mode no imageN is ever
        // set, so each tap goes to the permission check and the pick dialog.
        when (v?.id) {
            R.id.img1 -> {
                type = "pic1"
                val sIsImageLoaded = image1.isNotEmpty()
                if (sIsImageLoaded) {
                    val imgList = TextUtils.join(",", imageList)

                    // The comma-joined imageList and the slot's place in it (empty slots are left
                    // out) tell the viewer which page to open first.
                    val i = Intent(this, ImageScrollActivity::class.java)
                    i.putExtra("image_list", imgList)
                    i.putExtra("classType", "pager")
                    i.putExtra("position", imageList.indexOf(image1))
                    startActivity(i)
                } else {
                    // With both permissions held the dialog opens at once; otherwise the system
                    // prompt is shown and onRequestPermissionsResult opens the dialog. type is
                    // already set, so the chosen slot survives the prompt.
                    if (hasPermissions(this@CarImgInspection, *PERMISSIONS)) {
                        Util.showImageAlertDialog(this)
                    } else {
                        requestPermissionsSafely(PERMISSIONS, PERMISSION_ALL, this)
                    }
                }
            }
            R.id.img2 -> {
                type = "pic2"
                val sIsImageLoaded = image2.isNotEmpty()
                if (sIsImageLoaded) {
                    val imgList = TextUtils.join(",", imageList)
                    val i = Intent(this, ImageScrollActivity::class.java)
                    i.putExtra("image_list", imgList)
                    i.putExtra("classType", "pager")
                    i.putExtra("position", imageList.indexOf(image2))
                    startActivity(i)
                } else {
                    if (hasPermissions(this@CarImgInspection, *PERMISSIONS)) {
                        Util.showImageAlertDialog(this)
                    } else {
                        requestPermissionsSafely(PERMISSIONS, PERMISSION_ALL, this)
                    }
                }
            }
            R.id.img3 -> {
                type = "pic3"
                val sIsImageLoaded = image3.isNotEmpty()
                if (sIsImageLoaded) {
                    val imgList = TextUtils.join(",", imageList)
                    val i = Intent(this, ImageScrollActivity::class.java)
                    i.putExtra("image_list", imgList)
                    i.putExtra("classType", "pager")
                    i.putExtra("position", imageList.indexOf(image3))
                    startActivity(i)
                } else {
                    if (hasPermissions(this@CarImgInspection, *PERMISSIONS)) {
                        Util.showImageAlertDialog(this)
                    } else {
                        requestPermissionsSafely(PERMISSIONS, PERMISSION_ALL, this)
                    }
                }
            }
            R.id.img4 -> {
                type = "pic4"
                val sIsImageLoaded = image4.isNotEmpty()
                if (sIsImageLoaded) {
                    val imgList = TextUtils.join(",", imageList)
                    val i = Intent(this, ImageScrollActivity::class.java)
                    i.putExtra("image_list", imgList)
                    i.putExtra("classType", "pager")
                    i.putExtra("position", imageList.indexOf(image4))
                    startActivity(i)
                } else {
                    if (hasPermissions(this@CarImgInspection, *PERMISSIONS)) {
                        Util.showImageAlertDialog(this)
                    } else {
                        requestPermissionsSafely(PERMISSIONS, PERMISSION_ALL, this)
                    }
                }
            }
            R.id.img5 -> {
                type = "pic5"
                val sIsImageLoaded = image5.isNotEmpty()
                if (sIsImageLoaded) {
                    val imgList = TextUtils.join(",", imageList)
                    val i = Intent(this, ImageScrollActivity::class.java)
                    i.putExtra("image_list", imgList)
                    i.putExtra("classType", "pager")
                    i.putExtra("position", imageList.indexOf(image5))
                    startActivity(i)
                } else {
                    if (hasPermissions(this@CarImgInspection, *PERMISSIONS)) {
                        Util.showImageAlertDialog(this)
                    } else {
                        requestPermissionsSafely(PERMISSIONS, PERMISSION_ALL, this)
                    }
                }
            }
            R.id.img6 -> {
                type = "pic6"
                val sIsImageLoaded = image6.isNotEmpty()
                if (sIsImageLoaded) {
                    val imgList = TextUtils.join(",", imageList)
                    val i = Intent(this, ImageScrollActivity::class.java)
                    i.putExtra("image_list", imgList)
                    i.putExtra("classType", "pager")
                    i.putExtra("position", imageList.indexOf(image6))
                    startActivity(i)
                } else {
                    if (hasPermissions(this@CarImgInspection, *PERMISSIONS)) {
                        Util.showImageAlertDialog(this)
                    } else {
                        requestPermissionsSafely(PERMISSIONS, PERMISSION_ALL, this)
                    }
                }
            }
            R.id.img7 -> {
                type = "pic7"
                val sIsImageLoaded = image7.isNotEmpty()
                if (sIsImageLoaded) {
                    val imgList = TextUtils.join(",", imageList)
                    val i = Intent(this, ImageScrollActivity::class.java)
                    i.putExtra("image_list", imgList)
                    i.putExtra("classType", "pager")
                    i.putExtra("position", imageList.indexOf(image7))
                    startActivity(i)
                } else {
                    if (hasPermissions(this@CarImgInspection, *PERMISSIONS)) {
                        Util.showImageAlertDialog(this)
                    } else {
                        requestPermissionsSafely(PERMISSIONS, PERMISSION_ALL, this)
                    }
                }
            }

        }
    }

    /**
     * Records a pick for one slot. Its file name goes into checkImgList for the Done count, and
     * the File returned by Util.saveBitmapToFile becomes the file uploaded for that slot. The
     * picked Uri is shown in the slot's view. It is called only from onActivityResult inside its
     * try blocks, so a null at the !! ends in the "Could not attach" message.
     */
    fun setImg(type: String, file: File, uri: Uri) {
        // A slot picked again replaces its entry rather than adding one.
        checkImgList[type] = file.name

        when (type) {
            "pic1" -> {
                pic1 = Util.saveBitmapToFile(this, file)!!
                imageLoader.displayImage(uri.toString(), findViewById<AppCompatImageView>(R.id.img1), profilePic())
            }
            "pic2" -> {
                pic2 = Util.saveBitmapToFile(this, file)!!
                imageLoader.displayImage(uri.toString(), findViewById<AppCompatImageView>(R.id.img2), profilePic())
            }
            "pic3" -> {
                pic3 = Util.saveBitmapToFile(this, file)!!
                imageLoader.displayImage(uri.toString(), findViewById<AppCompatImageView>(R.id.img3), profilePic())
            }
            "pic4" -> {
                pic4 = Util.saveBitmapToFile(this, file)!!
                imageLoader.displayImage(uri.toString(), findViewById<AppCompatImageView>(R.id.img4), profilePic())
            }
            "pic5" -> {
                pic5 = Util.saveBitmapToFile(this, file)!!
                imageLoader.displayImage(uri.toString(), findViewById<AppCompatImageView>(R.id.img5), profilePic())
            }
            "pic6" -> {
                pic6 = Util.saveBitmapToFile(this, file)!!
                imageLoader.displayImage(uri.toString(), findViewById<AppCompatImageView>(R.id.img6), profilePic())
            }
            "pic7" -> {
                pic7 = Util.saveBitmapToFile(this, file)!!
                imageLoader.displayImage(uri.toString(), findViewById<AppCompatImageView>(R.id.img7), profilePic())
            }
        }

    }

    /**
     * Any result other than RESULT_OK, such as a cancelled camera or gallery, is dropped without
     * touching any slot.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        // For the camera result, the Uri and file path are read from Util rather than from data.
        if (requestCode == PICK_FROM_CAMERA) {
            try {

                selectedImage = Util.getFileUri()!!
                setPicturePath(Util.getImageFilePath())

                val imgFile = File(getPicturePath())

                // Util.getFileSize's value is compared with 5, the limit the message gives in
                // megabytes. 5.0 is accepted because the test is <=, while 5.2 is rejected and the
                // slot keeps its earlier picture.
                val sSizeInMB = Util.getFileSize(imgFile)!!
                if (sSizeInMB.toDouble() <= 5) {
                    setImg(this.type, imgFile, selectedImage)
                } else {
                    Util.showMsgOnUI("Selected Image greater than 5 mb", this)
                }


            } catch (e: Exception) {
                e.printStackTrace()
                Util.showMsgOnUI("Could not attach the image, please try again", this)
            }

        } else if (requestCode == SELECT_PICTURE) {
            try {
                // The gallery returns a content Uri in data. FileUriUtils.getRealPath turns it
                // into a file path so the size check and setImg can work on a File; a null path
                // stops here with a message.
                selectedImage = data!!.data!!
                setPicturePath(selectedImage.path!!)
                val realPath = FileUriUtils.getRealPath(this, selectedImage)
                if (realPath == null) {
                    Util.showMsgOnUI("Unable to read the selected image", this)
                    return
                }
                val imgFile = File(realPath)
                val sSizeInMB = Util.getFileSize(imgFile)!!
                // Same limit of 5 as on the camera path, with the same accept and reject
                // behaviour.
                if (sSizeInMB.toDouble() <= 5) {
                    setImg(this.type, imgFile, selectedImage)
                } else {
                    Util.showMsgOnUI("Selected Image greater than 5 mb", this)
                }

            } catch (e: Exception) {
                e.printStackTrace()
                Util.showMsgOnUI("Could not attach the image, please try again", this)
            }

        }

    }

    /**
     * Only the first grant result decides whether the pick dialog opens; it belongs to CAMERA, the
     * first requested permission. A denial does nothing, so the user has to tap the slot again.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            PERMISSION_ALL -> {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Util.showImageAlertDialog(this)
                }
            }
        }
    }

    /**
     * Sends the profile id and all seven slot files in one UploadCarReqBean. The reply reaches
     * success as a CommonSuccessBean, or failure on error. Reached only from Done once
     * checkImgList holds at least four slots.
     */
    fun saveCarImg() {
        val request = UploadCarReqBean()
        request.profile_id = id
        request.pic1 = pic1
        request.pic2 = pic2
        request.pic3 = pic3
        request.pic4 = pic4
        request.pic5 = pic5
        request.pic6 = pic6
        request.pic7 = pic7

        // The ?. chain skips the request, with no message, when getInstance() or getDataManager()
        // returns null.
        AppController.getInstance()?.getDataManager()?.updateCarPics(request, this,this)
    }

    /**
     * Both requests share this callback, so the branch is chosen by the runtime type of t:
     * CommonSuccessBean for the upload, InspecDetailBean for the detail fetch. Any other type is
     * ignored.
     */
    override fun <T : Any?> success(t: T) {
        if(t is CommonSuccessBean){
            val bean = t as CommonSuccessBean
            // A "success" status closes the screen; any other status keeps it open and shows the
            // server's message.
            if(bean.status.equals("success")){
                Util.showToast("Your Details are saved",this)
                finish()
            }else{
                Util.showToast(bean.message,this)
            }
        }
        if (t is InspecDetailBean) {
            val bean = t as InspecDetailBean
            // Reads only the first entry of basicList. For each of pic1 to pic7 in order, a
            // non-empty name is shown in its slot and entered in checkImgList. In view mode it is
            // also stored in imageN and appended to imageList, while an empty name hides that
            // slot. Example in view mode, with pic1 and pic3 present and pic2 empty: img2 is
            // hidden, imageList is [pic1, pic3], and tapping img3 opens the viewer at position 1.
            if (bean.status.equals("success")) {
                // Cleared first so a repeated detail response rebuilds the list rather than
                // appending duplicates.
                imageList.clear()
                if (!bean.basicList[0].pic1.isNullOrEmpty()) {
                    // The loader gets Util.setImagePath of the name, while checkImgList keeps the
                    // name as the server sent it.
                    imageLoader.displayImage(Util.setImagePath(bean.basicList[0].pic1), findViewById<AppCompatImageView>(R.id.img1), cusProfilePic())
                    checkImgList["pic1"] = bean.basicList[0].pic1
                    if (isView) {
                        image1 = bean.basicList[0].pic1
                        if (!image1.isNullOrEmpty()) {
                            imageList.add(image1)
                        }
                    }
                }else if(isView){
                    findViewById<AppCompatImageView>(R.id.img1).visibility = View.GONE
                }

                if (!bean.basicList[0].pic2.isNullOrEmpty()) {
                    imageLoader.displayImage(Util.setImagePath(bean.basicList[0].pic2), findViewById<AppCompatImageView>(R.id.img2), cusProfilePic())
                    checkImgList["pic2"] = bean.basicList[0].pic2
                    if (isView) {
                        image2 = bean.basicList[0].pic2
                        if (!image2.isNullOrEmpty()) {
                            imageList.add(image2)
                        }
                    }
                }else if(isView){
                    findViewById<AppCompatImageView>(R.id.img2).visibility = View.GONE
                }
                if (!bean.basicList[0].pic3.isNullOrEmpty()) {
                    imageLoader.displayImage(Util.setImagePath(bean.basicList[0].pic3), findViewById<AppCompatImageView>(R.id.img3), cusProfilePic())
                    checkImgList["pic3"] = bean.basicList[0].pic3
                    if (isView) {
                        image3 = bean.basicList[0].pic3
                        if (!image3.isNullOrEmpty()) {
                            imageList.add(image3)
                        }
                    }
                }else if(isView){
                    findViewById<AppCompatImageView>(R.id.img3).visibility = View.GONE
                }
                if (!bean.basicList[0].pic4.isNullOrEmpty()) {
                    imageLoader.displayImage(Util.setImagePath(bean.basicList[0].pic4), findViewById<AppCompatImageView>(R.id.img4), cusProfilePic())
                    checkImgList["pic4"] = bean.basicList[0].pic4
                    if (isView) {
                        image4 = bean.basicList[0].pic4
                        if (!image4.isNullOrEmpty()) {
                            imageList.add(image4)
                        }
                    }
                }else if(isView){
                    findViewById<AppCompatImageView>(R.id.img4).visibility = View.GONE
                }
                if (!bean.basicList[0].pic5.isNullOrEmpty()) {
                    imageLoader.displayImage(Util.setImagePath(bean.basicList[0].pic5), findViewById<AppCompatImageView>(R.id.img5), cusProfilePic())
                    checkImgList["pic5"] = bean.basicList[0].pic5
                    if (isView) {
                        image5 = bean.basicList[0].pic5
                        if (!image5.isNullOrEmpty()) {
                            imageList.add(image5)
                        }
                    }
                }else if(isView){
                    findViewById<AppCompatImageView>(R.id.img5).visibility = View.GONE
                }
                if (!bean.basicList[0].pic6.isNullOrEmpty()) {
                    imageLoader.displayImage(Util.setImagePath(bean.basicList[0].pic6), findViewById<AppCompatImageView>(R.id.img6), cusProfilePic())
                    checkImgList["pic6"] = bean.basicList[0].pic6
                    if (isView) {
                        image6 = bean.basicList[0].pic6
                        if (!image6.isNullOrEmpty()) {
                            imageList.add(image6)
                        }
                    }
                }else if(isView){
                    findViewById<AppCompatImageView>(R.id.img6).visibility = View.GONE
                }
                if (!bean.basicList[0].pic7.isNullOrEmpty()) {
                    imageLoader.displayImage(Util.setImagePath(bean.basicList[0].pic7), findViewById<AppCompatImageView>(R.id.img7), cusProfilePic())
                    checkImgList["pic7"] = bean.basicList[0].pic7
                    if (isView) {
                        image7 = bean.basicList[0].pic7
                        if (!image7.isNullOrEmpty()) {
                            imageList.add(image7)
                        }
                    }
                }else if(isView){
                    findViewById<AppCompatImageView>(R.id.img7).visibility = View.GONE
                }

            } else {
                // A non-success detail status shows the server's reason and leaves every slot
                // unfilled.
                Util.showMsgOnUI(bean.reason, this)
            }
        }
    }

    /**
     * Negative responses produce no UI change, so the screen stays as it was. Failures show a
     * message.
     */
    override fun <T : Any?> onFalse(t: T) {

    }

    /**
     * Shared by both requests. A failed upload keeps the screen open with the picked files, and a
     * failed detail fetch leaves the slots unfilled.
     */
    override fun failure(t: Throwable) {
        Util.showMsgOnUI("Something went wrong. Please try again.", this)

    }

    /**
     * Fetches the slot contents for id, and the answer arrives in success as an InspecDetailBean.
     * Called once, from onCreate, after id and isView are set.
     */
    fun getInspDetail() {
        AppController.getInstance()?.getDataManager()?.getInspectionDetails(id, this,this)
    }


    /**
     * Display options for server images: disk caching is on and the loading drawable shows until
     * the bitmap arrives. Images picked on the device use profilePic instead.
     */
    fun cusProfilePic(): DisplayImageOptions {
        val options = DisplayImageOptions.Builder()
                .cacheOnDisk(true)
                .showImageOnLoading(ContextCompat.getDrawable(this, R.drawable.loading))
                .displayer(SimpleBitmapDisplayer())
                .build()
        return options
    }
}
