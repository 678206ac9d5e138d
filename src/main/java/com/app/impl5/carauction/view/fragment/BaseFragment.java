/*
 * Offers fragments the same helpers as BaseActivity, with two differences. The context always
 * comes from requireContext, so these methods throw IllegalStateException when the fragment is not
 * attached. Permission requests go through Fragment.requestPermissions, so their results reach
 * this fragment's onRequestPermissionsResult rather than only the activity's.
 */
package com.app.impl5.carauction.view.fragment;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.app.careerprabhu.data.helper.SharedPrefsHelper;
import com.app.impl5.carauction.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

/**
 * Base of the app's fragments: the shared preferences, the image loader and the permission
 * helpers, as BaseActivity offers them to screens.
 */
public class BaseFragment extends Fragment {

    /**
     * Same value as BaseActivity's constant, so result handlers on either side match one code.
     */
    public static final int LEGACY_WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 456;

    private SharedPrefsHelper sharedPrefsHelper;

    /**
     * Cached per fragment instance and built on the first call.
     */
    public SharedPrefsHelper getSharedPrefsHelper() {
        if (sharedPrefsHelper == null) {
            sharedPrefsHelper = new SharedPrefsHelper(requireContext());
        }
        return sharedPrefsHelper;
    }

    public ImageLoader getImageLoader() {
        ImageLoader imageLoader = ImageLoader.getInstance();
        if (!imageLoader.isInited()) {
            // Uses the same process-wide loader as BaseActivity; the application context keeps it
            // from holding the fragment's activity.
            imageLoader.init(ImageLoaderConfiguration.createDefault(requireContext().getApplicationContext()));
        }
        return imageLoader;
    }

    public DisplayImageOptions profilePic() {
        return new DisplayImageOptions.Builder().cacheOnDisk(true).showImageOnLoading(R.drawable.loading)
                .displayer(new SimpleBitmapDisplayer()).build();
    }

    /**
     * Returns false at the first missing grant; returns true for an empty list.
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
     * Unlike BaseActivity's version, there is no activity parameter: the request always goes
     * through this fragment.
     */
    public void requestPermissionsSafely(String[] permissions, int requestCode) {
        requestPermissions(permissions, requestCode);
    }

    /**
     * Always false on Android 10 and above.
     */
    public boolean isLegacyExternalStoragePermissionRequired() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                && !hasPermissions(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public void requestLegacyWriteExternalStoragePermission() {
        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                LEGACY_WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
    }
}
