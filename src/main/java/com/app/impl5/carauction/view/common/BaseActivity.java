/*
 * Gives screens lazily built helpers and shared request codes. getSharedPrefsHelper builds one
 * SharedPrefsHelper on its first call and returns that same one afterwards. getImageLoader
 * initialises the process-wide ImageLoader the first time any caller needs it. The permission
 * methods check grants and send requests whose results come back through requestCode. picturePath
 * is plain state that is kept only through its getter and setter.
 */
package com.app.impl5.carauction.view.common;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.app.careerprabhu.data.helper.SharedPrefsHelper;
import com.app.impl5.carauction.R;
import com.app.impl5.carauction.data.helper.Util;
import com.app.impl5.carauction.data.model.CommonValBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.util.ArrayList;

/**
 * Base of every screen: the shared preferences, the image loader, the picture request codes and
 * the permission helpers.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Request code for the write-storage request, used to tell its result apart in
     * onRequestPermissionsResult; BaseFragment uses the same number.
     */
    public static final int LEGACY_WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 456;
    /**
     * The requestCode that openGalleryForVideo passes, so onActivityResult can recognise the
     * picked video.
     */
    public static final int SELECT_VIDEO = 100;

    /**
     * These hold Util's values, so comparing a requestCode with either these fields or Util's
     * constants gives the same answer.
     */
    public final int PICK_FROM_CAMERA = Util.PICK_FROM_CAMERA;
    public final int SELECT_PICTURE = Util.SELECT_PICTURE;
    public final int SELECT_PDF = Util.SELECT_PDF;

    private String picturePath = "";

    private SharedPrefsHelper sharedPrefsHelper;

    /**
     * Sample rows that loadDemoList fills, for screens that show a demo list (the saved addresses).
     */
    public ArrayList<CommonValBean> commonList = new ArrayList<>();

    /**
     * Built on the first call with this activity as its context, then cached in the field for
     * later calls.
     */
    public SharedPrefsHelper getSharedPrefsHelper() {
        if (sharedPrefsHelper == null) {
            sharedPrefsHelper = new SharedPrefsHelper(this);
        }
        return sharedPrefsHelper;
    }

    /**
     * ImageLoader.getInstance returns one object for the whole process. Whichever screen or
     * BaseFragment calls first initialises it with the default configuration, and later calls skip
     * init. The application context is used so the loader does not hold on to a single activity.
     */
    public ImageLoader getImageLoader() {
        ImageLoader imageLoader = ImageLoader.getInstance();
        if (!imageLoader.isInited()) {
            imageLoader.init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
        }
        return imageLoader;
    }

    public DisplayImageOptions profilePic() {
        return new DisplayImageOptions.Builder().cacheOnDisk(true).showImageOnLoading(R.drawable.loading)
                .displayer(new SimpleBitmapDisplayer()).build();
    }

    /**
     * RoundedBitmapDisplayer takes a corner radius in pixels; 1000 is larger than half of ordinary
     * thumbnail sizes, so they come out as circles or pill shapes.
     */
    public DisplayImageOptions roundProfilePic() {
        return new DisplayImageOptions.Builder().cacheOnDisk(true).showImageOnLoading(R.drawable.loading)
                .displayer(new RoundedBitmapDisplayer(1000)).build();
    }

    public String getPicturePath() {
        return picturePath;
    }

    public void setPicturePath(String picturePath) {
        this.picturePath = picturePath;
    }

    public int getPICK_FROM_CAMERA() {
        return PICK_FROM_CAMERA;
    }

    public int getSELECT_PICTURE() {
        return SELECT_PICTURE;
    }

    /**
     * Stops at the first permission that is not granted and returns false; it returns true only
     * when every listed one is granted, and also when the list is empty.
     */
    public boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * The request goes through the given activity, not this one, so its onRequestPermissionsResult
     * receives requestCode.
     */
    public void requestPermissionsSafely(String[] permissions, int requestCode, Activity activity) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /**
     * Before Android 10 the camera and the gallery files need the write-storage permission.
     */
    public boolean isLegacyExternalStoragePermissionRequired() {
        // From Android 10 on this is always false; below that it is true only while the permission
        // is still missing.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                && !hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * The result comes back to this activity's onRequestPermissionsResult under
     * LEGACY_WRITE_EXTERNAL_STORAGE_REQUEST_CODE.
     */
    public void requestLegacyWriteExternalStoragePermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                LEGACY_WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
    }

    public void openGalleryForVideo() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("video/*");
        startActivityForResult(intent, SELECT_VIDEO);
    }

    /**
     * Fills commonList with sample addresses (label, address).
     */
    public void loadDemoList() {
        // Clearing first means repeated calls always leave three rows instead of a growing list.
        commonList.clear();
        commonList.add(new CommonValBean("Home", "12 Park Street, Kolkata, West Bengal 700016"));
        commonList.add(new CommonValBean("Office", "4th Floor, Tower B, Sector 62, Noida, Uttar Pradesh 201301"));
        commonList.add(new CommonValBean("Yard", "Plot 7, Industrial Area Phase 2, Chandigarh 160002"));
    }

    public void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        // With nothing focused, a new View supplies the token; it is not attached to a window, so
        // its token is null.
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Screens that take ResponseCallback replies but have nothing to do on a rejected one.
     */
    public <T> void onFalse(T t) {
    }
}
