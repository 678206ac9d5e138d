/*
 * Opens the wallet recharge page in a WebView, built from the base_url string resource plus the
 * "request" extra as a query value. Every page finish is checked against three checkout response
 * addresses. A match clears the WebView history and shows a dialog that cannot be dismissed, whose
 * Ok button closes the activity. All links stay inside the WebView, and load errors are only
 * logged.
 */
package com.app.impl5.carauction.view.activity

import android.app.AlertDialog
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient

import com.app.careerprabhu.data.helper.MyWebViewClient
import com.app.impl5.carauction.R
import com.app.impl5.carauction.data.helper.Util
import com.app.impl5.carauction.view.common.BaseActivity
import kotlinx.android.synthetic.main.activity_document_viewer.*

class PaymentGateway : BaseActivity() {
    var dirPath = ""

    private var fileUrl: String? = null

    internal var id = 1

    var request = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_document_viewer)
        // Must run after setContentView, because it touches wv_documentview.
        setInit()
        actionBarText.text = "Payment"
        notifyIcon.visibility = View.INVISIBLE

        // Without extras, request stays empty and nothing follows the parameter name in the loaded
        // address.
        if (intent.getExtras() != null) {
            request = this.intent.getStringExtra("request") ?: ""
        }
        startWebView(getString(R.string.base_url) + "RechargeMyWallet?sdgvc=" + request)
    }

    private fun startWebView(url: String) {
        wv_documentview.settings.javaScriptEnabled = true
        wv_documentview.settings.domStorageEnabled = true
        wv_documentview.settings.loadWithOverviewMode = true
        wv_documentview.settings.useWideViewPort = true
        wv_documentview.settings.builtInZoomControls = true
        wv_documentview.setWebViewClient(WebViewClient())

        // This client replaces the plain WebViewClient set just above, so only these overrides are
        // in effect.
        wv_documentview.webViewClient = object : WebViewClient() {
            // Loads every link in this same WebView and returns true, so no outside app handles
            // navigation.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                view.loadUrl(url)
                return true
            }

            override fun onLoadResource(view: WebView, url: String) {
                Log.e("first url", url)
            }

            override fun onPageFinished(view: WebView, url: String) {
                Log.e("second url", url)
                try {
                    // Reaching a checkout response page means the payment went through
                    val pageUri = Uri.parse(url)
                    // This first check compares scheme, host and path separately, so a response
                    // address with a query string still matches. The two branches below need an
                    // exact match of the whole string, so for them an added "?id=5" would fail.
                    if (pageUri.scheme == "https" && pageUri.host == "carsite.example" &&
                        pageUri.path == "/admin/payment/checkout/response.php"
                    ) {
                        // Drops the WebView's back history before the success dialog appears.
                        wv_documentview.clearHistory()

                        val builder = AlertDialog.Builder(this@PaymentGateway)
                        builder.setTitle("Payment Status")
                        builder.setMessage("Your Payment was Successful.")
                        // Because the dialog cannot be cancelled, back presses and outside taps do
                        // nothing; only Ok closes it and finishes the activity.
                        builder.setCancelable(false)
                        builder.setPositiveButton(
                            "Ok"
                        ) { dialog, _ ->
                            dialog.cancel()
                            this@PaymentGateway.finish()
                        }
                        val dialogo = builder.create()
                        dialogo.show()
                    } else if (url
                        == "https://test.carsite.example/admin/payment/checkout/response.php"
                    ) {
                        wv_documentview.clearHistory()
                        val builder = AlertDialog.Builder(this@PaymentGateway)
                        builder.setTitle("Payment Status")
                        builder.setMessage("Your Payment was Successful.")
                        builder.setCancelable(false)
                        builder.setPositiveButton(
                            "Ok"
                        ) { dialog, _ ->
                            dialog.cancel()
                            this@PaymentGateway.finish()
                        }
                        val dialogo = builder.create()
                        dialogo.show()
                    } else if (url
                        == "https://carsite.example/admin/payment/checkout/=%EF%BF%BD%EF%BF%BDz%7BR%EF%BF%BD%EF%BF%BD%1E%EF%BF%BD%EF%BF%BD%EF%BF%BD"
                    ) {
                        wv_documentview.clearHistory()
                        val builder = AlertDialog.Builder(this@PaymentGateway)
                        builder.setTitle("Payment Status")
                        builder.setMessage("Your Payment was Successful.")
                        builder.setCancelable(false)
                        builder.setPositiveButton(
                            "Ok"
                        ) { dialog, _ ->
                            dialog.cancel()
                            this@PaymentGateway.finish()
                        }
                        val dialogo = builder.create()
                        dialogo.show()
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Only logs the failing address; the user sees no message.
            override fun onReceivedError(
                view: WebView, errorCode: Int,
                description: String, failingUrl: String
            ) {
                Log.e("FAILED url", failingUrl)
            }
        }
        wv_documentview.loadUrl(url)
    }

    fun setInit() {
        dirPath = Util.getRootDirPath(this)
        // Attaches the chrome client, which handles page chrome events such as progress,
        // separately from the navigation client set in startWebView.
        wv_documentview.webChromeClient = MyWebViewClient(this)
    }
}
