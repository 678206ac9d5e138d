package com.sanojpunchihewa.updatemanager;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in for the in-app update library, which asks the app store whether a newer version of
 * the app exists. The store can't be reached here, so this one always finds no update: the
 * listener is never told of a version and start() has nothing to install.
 */
public class UpdateManager {

    public interface UpdateInfoListener {
        void onReceiveVersionCode(int code);

        void onReceiveStalenessDays(int days);
    }

    private final AppCompatActivity activity;
    private int mode;

    private UpdateManager(AppCompatActivity activity) {
        this.activity = activity;
    }

    public static UpdateManager Builder(AppCompatActivity activity) {
        return new UpdateManager(activity);
    }

    public UpdateManager mode(int mode) {
        this.mode = mode;
        return this;
    }

    /** No update is available, so the listener gets no version. */
    public void addUpdateInfoListener(UpdateInfoListener listener) {
    }

    /** With no update available there is no flow to start. */
    public void start() {
    }
}
