/*
 * Lets a user attach an engine-sound video to a car inspection and upload it, or, in view mode,
 * fetch the saved video and play it. onCreate reads the car id and mode, then always requests the
 * inspection details; success() handles both that reply and the upload reply, told apart by bean
 * type. A picked video is copied to tempFile, checked for duration and size, and either used as is
 * or compressed by VideoCompressAsyncTaskNew into videoFile, which saveInspection() sends as
 * multipart form data. Playback position is kept in mSeekPosition across pause and instance-state
 * save and restore.
 */
package com.app.impl5.carauction.view.activity.carInspection

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.os.Environment
import android.provider.OpenableColumns
import android.util.Log
import android.view.View
import android.view.ViewGroup

import com.app.impl5.carauction.AppController
import com.app.impl5.carauction.R
import com.app.impl5.carauction.data.helper.Util
import com.app.impl5.carauction.data.model.CommonSuccessBean
import com.app.impl5.carauction.data.model.carInspectDetailModel.InspecDetailBean
import com.app.impl5.carauction.view.common.BaseActivity
import com.app.koiapp.view_interface.ResponseCallback
import com.iceteck.silicompressorr.SiliCompressor
import com.universalvideoview.UniversalVideoView

import java.io.File
import java.net.URISyntaxException
import java.net.URLEncoder
import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.activity_engin_sound_inspection.*

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class EnginSoundInspection : BaseActivity(), ResponseCallback,
    UniversalVideoView.VideoViewCallback {
    /**
     * Car identifier from the "id" extra; it is sent as car_id on upload and used to fetch the
     * inspection details.
     */
    var id: String = ""
    /**
     * When true, the screen is read-only: upload, done and cancel controls are hidden and the
     * player is shown.
     */
    var isView: Boolean = false
    var viewClicked = ""
    private val PERMISSION_ALL = 1
    private val PERMISSIONS = arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )
    /**
     * An empty path means no video has been chosen yet; saveInspection() checks the path for blank
     * to decide whether to attach a file.
     */
    var videoFile = File("")
    lateinit var selectedImage: Uri
    /**
     * Content URI of the picked video, kept so the compression task can read the original rather
     * than the copy.
     */
    private var galleryUri: Uri? = null
    /**
     * Local copy of the picked video made by Util.getFile; it is deleted on back press and in
     * onDestroy.
     */
    var tempFile: File? = null

    internal var url: String = ""

    private val TAG = "Video"
    private val SEEK_POSITION_KEY = "SEEK_POSITION_KEY"
    /**
     * Last paused playback position in milliseconds; playVideo() seeks to it only when it is above
     * zero.
     */
    private var mSeekPosition: Int = 0
    /**
     * Player height derived from the measured layout width at a 720:405 ratio; e.g. width 1080
     * gives 405 × 1080 / 720 = 607.5, truncated to 607.
     */
    private var cachedHeight: Int = 0
    /**
     * Read by onBackPressed to decide whether back leaves fullscreen or closes the screen.
     */
    private var isFullscreen: Boolean = false

    /**
     * Fixed destination for compressed output, so each compression writes to the same path.
     */
    private val OUTPUT_PATH = (Environment.getExternalStorageDirectory()
        .toString() + "/DCIM/Camera/" + "20140506_174959_REC" + ".mp4")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_engin_sound_inspection)
        actionBarText.text = "Engine Sound Video"
        backIcon.visibility = View.INVISIBLE
        notifyIcon.visibility = View.INVISIBLE

        id = intent.getStringExtra("id") ?: ""
        isView = intent.getBooleanExtra("isView", false)
        if (isView) {
            btnDone.visibility = View.GONE
            btnCancel.visibility = View.GONE
            backIcon.visibility = View.VISIBLE
            editFile.isEnabled = false
            editFile.hint = "No file"
            btnUploadDoc.isEnabled = false
            btnUploadDoc.visibility = View.GONE
            video_layout.visibility = View.VISIBLE
            pathLay.visibility = View.GONE
        } else {
            btnUploadDoc.visibility = View.VISIBLE
            video_layout.visibility = View.GONE
        }


        btnDone.setOnClickListener {
            saveInspection()
        }

        btnCancel.setOnClickListener {
            finish()
        }

        // Details are fetched in both modes; the reply arrives in success() as an
        // InspecDetailBean.
        getDealerDetail()


        btnUploadDoc.setOnClickListener {
            viewClicked = "video"
            // With camera and storage permissions granted the gallery opens at once; otherwise
            // they are requested with request code 101.
            if (hasPermissions(this, *PERMISSIONS)) {
                openGalleryForVideo()
            } else {
                requestPermissionsSafely(PERMISSIONS, 101, this)
            }
        }

        videoView.setMediaController(media_controller)
        // Registers this activity for the player's VideoViewCallback events, such as the
        // fullscreen change reported to onScaleChange.
        videoView.setVideoViewCallback(this)
        videoView.setOnCompletionListener { mp -> Log.d(TAG, "onCompletion ") }

    }


    @SuppressLint("WrongConstant", "LongLogTag")
    fun saveInspection() {
        val file_size = videoFile.length() / 1024
        val requestBodyBuilder = MultipartBody.Builder()
        requestBodyBuilder.setType(MultipartBody.FORM)
        requestBodyBuilder.addFormDataPart("car_id", id)


        if (videoFile.path.isNotBlank()) {
            val filename = URLEncoder.encode(videoFile.name, "utf-8")
            requestBodyBuilder.addFormDataPart(
                "engine_sound_video", filename.replace("%", ""),
                RequestBody.create(
                    MediaType.parse("multipart/form-data"),
                    videoFile
                )
            )
        } else {
            // With no file chosen, the field is still sent as an empty text value.
            requestBodyBuilder.addFormDataPart("engine_sound_video", "")
        }
        AppController.instance?.dataManager?.updateInspectionOtherDetails(
            requestBodyBuilder,
            this,
            this
        )
    }


    @SuppressLint("LongLogTag", "Recycle")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && data != null) {
            val uri: Uri? = data.data
            if (requestCode == 100 && uri != null) {
                galleryUri = uri
                val returnCursor = contentResolver.query(uri, null, null, null, null, null)

                returnCursor?.use {
                    if (it.moveToFirst()) {
                        val displayName: String? =
                            it.getString(it.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                        Log.i(TAG, "Display Name: $displayName")
                        val sizeIndex: Int = it.getColumnIndex(OpenableColumns.SIZE)
                        val size: String? = if (!it.isNull(sizeIndex)) {

                            it.getString(sizeIndex)
                        } else {
                            null
                        }
                        try {
                            tempFile = Util.getFile(this, uri)
                        } catch (e: Exception) {
                            Log.d("fileException", e.toString())
                            // If copying fails, the rest of the handling is skipped and videoFile
                            // keeps its earlier value.
                            return@use
                        }


                        if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
                            if (!tempFile!!.exists()) {

                                tempFile!!.createNewFile()
                            }
                        }

                        if (tempFile!!.exists()) {
                            Log.v("mediaFile", "ex")
                        } else {

                            Log.v("mediaFile", "no ex")
                        }
                        val retriever = MediaMetadataRetriever()
                        try {

                            // A missing duration makes the non-null assertion throw, which the
                            // catch below only logs.
                            retriever.setDataSource(this, uri)
                            val time =
                                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)!!
                            val timeInMillisec = time.toLong()

                            // Short clips are used as they are while small enough, otherwise compressed first
                            if (timeInMillisec <= TimeUnit.SECONDS.toMillis(10)) {
                                // Util.getFileSize's result is parsed as a number and compared
                                // with 2.0. At or below it, the copy becomes videoFile; above it,
                                // compress() re-encodes from galleryUri.
                                val mediaFileSize = Util.getFileSize(tempFile!!)

                                if (mediaFileSize!!.toDouble() <= 2.0) {
                                    videoFile = tempFile!!
                                    editFile.setText(tempFile?.name)
                                } else {
                                    compress()
                                }
                            } else {
                                // A clip over 10,000 ms, e.g. 10,001 ms, only triggers messages;
                                // videoFile is left as it was.
                                Util.showMsgOnUI(
                                    "Selected Video duration should not be more than 10 seconds.",
                                    this
                                )
                                Util.showMsgOnUI(
                                    "Selected Video duration should not be more than 10 seconds and size not more than 25 mb",
                                    this
                                )
                            }

                        } catch (e: Exception) {
                            Log.d("VideoException", e.toString())
                        } finally {
                            // The retriever is released on every path, including after an
                            // exception.
                            retriever.release()
                        }
                    }

                }
            }
        }
    }


    override fun <T : Any?> success(t: T) {
        // Dispatches on the reply type: an upload result closes the screen on "success", and an
        // inspection-details result loads any saved video.
        when (t) {
            is CommonSuccessBean -> {
                if (t.status.equals("success")) {
                    Util.showToast(
                        "Your Video is saved",
                        this
                    )
                    finish()
                } else {
                    Util.showToast(
                        t.message,
                        this
                    )
                }
            }
            is InspecDetailBean -> {
                if (t.status.equals("success")) {
                    // Only the first entry of carOtherDetails is read; a car with none has no video.
                    val ExistVideo = t.carOtherDetails.getOrNull(0)?.engineSoundVideo

                    // A non-empty saved name is shown in the field, turned into a playable address
                    // by Util.setImagePath and started.
                    if (ExistVideo != null && ExistVideo.isNotEmpty()) {
                        editFile.setText(t.carOtherDetails[0].engineSoundVideo)
                        url = Util.setImagePath(t.carOtherDetails[0].engineSoundVideo)
                        Log.d("URL", url)
                        playVideo(url)
                    } else {
                        Util.showToast(
                            "No Video Found",
                            this
                        )
                    }
                } else {
                    Util.showToast(
                        "No Video Found",
                        this
                    )
                }
            }
        }
    }

    override fun <T : Any?> onFalse(t: T) {

    }

    override fun failure(t: Throwable) {

    }

    /**
     * Requests the inspection details for id, with this activity as both context and callback.
     */
    fun getDealerDetail() {
        AppController.instance?.dataManager?.getInspectionDetails(id, this, this)
    }

    /**
     * Sizes the player area, resumes from any stored position and starts playback with the
     * controller titled.
     */
    private fun playVideo(url: String) {
        setVideoAreaSize(url)

        if (mSeekPosition > 0) {
            videoView!!.seekTo(mSeekPosition)
        }
        videoView!!.start()
        media_controller!!.setTitle("Engin Sound Video")
    }

    override fun onStart(mediaPlayer: MediaPlayer) {

    }

    override fun onBufferingStart(mediaPlayer: MediaPlayer) {

    }

    override fun onBufferingEnd(mediaPlayer: MediaPlayer) {

    }

    override fun onPause(mp: MediaPlayer) {

    }

    /**
     * Stores the position only while playing, so a later onSaveInstanceState keeps the point where
     * playback stopped.
     */
    override fun onPause() {
        super.onPause()
        Log.d(TAG, "onPause ")

        if (videoView != null && videoView!!.isPlaying) {
            mSeekPosition = videoView!!.currentPosition
            Log.d(TAG, "onPause mSeekPosition=$mSeekPosition")
            videoView!!.pause()
        }
    }

    /**
     * Posting defers the work until after layout, so the measured width is available; e.g. width
     * 720 gives height 405. The video path is set inside the same runnable.
     */
    private fun setVideoAreaSize(url: String) {
        video_layout!!.post {
            val width = video_layout!!.width
            cachedHeight = (405f * width / 720f).toInt()
            val videoLayoutParams = video_layout!!.layoutParams
            videoLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            videoLayoutParams.height = cachedHeight
            video_layout!!.layoutParams = videoLayoutParams

            videoView!!.setVideoPath(url)
            videoView!!.requestFocus()

        }
    }

    override fun onScaleChange(isFullscreen: Boolean) {

    }

    /**
     * Saves mSeekPosition, the last paused position, not the current position it logs.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        Log.d(TAG, "onSaveInstanceState Position=${videoView!!.currentPosition}")
        outState.putInt(SEEK_POSITION_KEY, mSeekPosition)
    }

    override fun onRestoreInstanceState(outState: Bundle) {
        super.onRestoreInstanceState(outState)
        mSeekPosition = outState.getInt(SEEK_POSITION_KEY)
        Log.d(TAG, "onRestoreInstanceState Position=$mSeekPosition")
    }

    /**
     * Runs compression off the main thread; the result is applied in
     * VideoCompressAsyncTaskNew.onPostExecute.
     */
    fun compress() {
        VideoCompressAsyncTaskNew(this).execute()
    }

    companion object {
        private val RESULT_CODE_COMPRESS_VIDEO = 3
        private val MAIN_TAG: String = "MainActivity"
    }


    /**
     * Compresses galleryUri into OUTPUT_PATH. onPreExecute shows progress and disables Done so
     * nothing is saved mid-compression. doInBackground returns an empty string when compression
     * throws. onPostExecute restores Done and either reports the failure or points videoFile at
     * the output.
     */
    inner class VideoCompressAsyncTaskNew(var context: Context) :
        AsyncTask<String, String, String>() {

        override fun onPreExecute() {
            super.onPreExecute()
            progressBar!!.visibility = View.VISIBLE
            txtCompress!!.visibility = View.VISIBLE
            btnDone.isEnabled = false
            btnDone.alpha = 0.5F
            Log.d(TAG, "Start video compression")
        }

        override fun doInBackground(vararg params: String): String {
            var filePath: String? = null
            try {
                filePath = SiliCompressor.with(context).compressVideo(
                    galleryUri,
                    OUTPUT_PATH
                )

            } catch (e: URISyntaxException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }


            // An empty string stands for failure, since AsyncTask passes this value straight to
            // onPostExecute.
            return filePath ?: ""

        }

        override fun onPostExecute(compressedFilePath: String) {
            super.onPostExecute(compressedFilePath)
            progressBar!!.visibility = View.GONE
            txtCompress!!.visibility = View.GONE
            if (compressedFilePath.isEmpty()) {
                btnDone.isEnabled = true
                btnDone.alpha = 1F
                Util.showMsgOnUI("Video could not be compressed.", this@EnginSoundInspection)
                return
            }

            videoFile = File(compressedFilePath)
            btnDone.isEnabled = true
            btnDone.alpha = 1F
            // The field shows the copied file's name, while videoFile now refers to the compressed
            // output.
            editFile.setText(tempFile?.name)
        }
    }

    override fun onBackPressed() {
        // In fullscreen, back only leaves fullscreen; otherwise the screen closes and the
        // temporary copy is removed.
        if (this.isFullscreen) {
            videoView!!.setFullscreen(false)
        } else {
            super.onBackPressed()

            deleteTempFile()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // deleteTempFile checks existence first, so running after onBackPressed has already
        // deleted the file does nothing.
        deleteTempFile()
    }

    private fun deleteTempFile() {
        if (tempFile != null && tempFile!!.exists()) {
            tempFile!!.delete()
        }
    }
}
