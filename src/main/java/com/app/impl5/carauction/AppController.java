/*
 * Builds the data layer in onCreate. One SharedPrefsHelper is shared by both API clients and the
 * ServiceHandler, and the DataManager wraps the handler and the prefs for the screens. The static
 * instance is set only in onCreate, so getInstance returns null until the application has been
 * created.
 */
package com.app.impl5.carauction;

import android.app.Application;

import com.app.careerprabhu.data.helper.SharedPrefsHelper;
import com.app.impl5.carauction.data.DataManager;
import com.app.impl5.carauction.data.retrofitRequest.ApiClient;
import com.app.impl5.carauction.data.retrofitRequest.ApiClientNew;
import com.app.impl5.carauction.data.retrofitRequest.ServiceHandler;
import com.google.firebase.FirebaseApp;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The application: builds the data layer (preferences, the two API clients, the service handler
 * and the DataManager the screens use). Login runs onCreate again so the layer starts afresh.
 */
public class AppController extends Application {

    public static AppController instance;

    private DataManager dataManager;

    public static synchronized AppController getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before anything else here, so getInstance answers even if a later step throws.
        instance = this;
        SharedPrefsHelper sharedPrefsHelper = new SharedPrefsHelper(this);
        ServiceHandler serviceHandler = new ServiceHandler(new ApiClient(sharedPrefsHelper),
                new ApiClientNew(sharedPrefsHelper), sharedPrefsHelper);
        // Each onCreate call makes a new DataManager, so a reference taken from an earlier
        // getDataManager keeps the old one.
        dataManager = new DataManager(sharedPrefsHelper, serviceHandler);
        // Both library singletons are set up only when not set up yet, so a repeated onCreate
        // reuses them.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        }
        if (FirebaseApp.getApps(this).isEmpty()) {
            FirebaseApp.initializeApp(this);
        }
    }

    public DataManager getDataManager() {
        return dataManager;
    }
}
