/*
 * Opens one of three bundled HTML pages in a WebView, chosen by matching the "title" extra, and
 * also shows that title in the action bar. The chrome client is installed in `setInit`, and then
 * `startWebView` enables JavaScript, DOM storage and zoom before loading the page.
 */
package com.app.impl5.carauction.view.activity

import android.os.Bundle
import android.view.View
import android.webkit.WebViewClient

import com.app.careerprabhu.data.helper.MyWebViewClient
import com.app.impl5.carauction.R
import com.app.impl5.carauction.view.common.BaseActivity
import kotlinx.android.synthetic.main.activity_web_viewer.*

class WebViewerActivity : BaseActivity() {
    var title=""
    private var webUrl = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_viewer)
        setInit()
        notifyIcon.visibility = View.INVISIBLE
        // Without braces, this check guards only the title assignment below it.
        if (intent.extras != null)

            title = intent.getStringExtra("title") ?: ""

        actionBarText.text = title


        // The match is exact; any other title leaves webUrl at its initial value.
        when (title) {

            "Privacy Policy" -> webUrl = "file:///android_asset/privacy_policy.html"

            "About" -> webUrl = "file:///android_asset/about.html"

            "Terms & Conditions" -> webUrl = "file:///android_asset/term_condition.html"

        }

        startWebView(webUrl)


    }

    private fun startWebView(url: String) {
        wv_documentview!!.settings.javaScriptEnabled = true

        wv_documentview!!.settings.domStorageEnabled = true
        wv_documentview!!.settings.builtInZoomControls = true

        //Load url in webview
        wv_documentview!!.webViewClient = WebViewClient()
        // Because a plain WebViewClient is set first, links open inside this view instead of being
        // passed to another app.
        wv_documentview!!.loadUrl(url)
    }

    fun setInit() {
        // The chrome client is separate from the WebViewClient set later, so both stay in effect.
        wv_documentview.webChromeClient = MyWebViewClient(this)

    }


}
