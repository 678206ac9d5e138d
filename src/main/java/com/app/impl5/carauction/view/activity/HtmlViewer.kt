/*
 * Shows a titled web page. onCreate reads the "title" and "html" extras, puts the title in the
 * action bar, and lets updateUi choose what the WebView loads based on that title.
 */
package com.app.impl5.carauction.view.activity

import android.os.Bundle
import android.webkit.WebView
import android.widget.TextView

import com.app.impl5.carauction.R
import com.app.impl5.carauction.view.common.BaseActivity

class HtmlViewer : BaseActivity() {
    var title: String = ""
    var html: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_html_viewer)

        // Missing extras fall back to empty strings, so title and html are never null.
        if (intent != null) {
            title = intent.getStringExtra("title") ?: ""
            html = intent.getStringExtra("html") ?: ""

        }
        findViewById<TextView>(R.id.actionBarText).text = title
        updateUi(title)
    }

    fun updateUi(title: String) {
        // Both known titles load the same string resource as HTML. Any other title, including an
        // empty one, leaves the WebView blank.
        when (title) {
            "Terms and Condition" -> {
                findViewById<WebView>(R.id.webView).loadData(
                    getString(R.string.desc),
                    "text/html",
                    "UTF-8"
                );
            }
            "Privacy Policy" -> {
                findViewById<WebView>(R.id.webView).loadData(
                    getString(R.string.desc),
                    "text/html",
                    "UTF-8"
                );
            }
        }
    }
}
