package com.app.careerprabhu.data.helper;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Chrome client of the app's web pages: the page's own title goes to the activity's title while
 * it loads, and the activity's progress follows the page's.
 */
public class MyWebViewClient extends WebChromeClient {

    private final Activity activity;

    public MyWebViewClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        activity.setProgress(newProgress * 100);
    }
}
