/*
 * Displays the privacy policy page in a WebView, with a progress view covering it until loading
 * ends. onCreate hides the WebView and shows progress. It then installs an anonymous client that
 * toggles the two at every page start and finish and keeps link taps inside the view. The inner
 * Client class has the same link handling but no visibility changes, and onCreate does not install
 * it.
 */
package com.rajat.nimcet

import android.graphics.Bitmap
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import kotlinx.android.synthetic.main.activity_privacy_policy_.*

class PrivacyPolicy_Activity : AppCompatActivity() {
    inner class Client : WebViewClient(){
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            view?.loadUrl(url)
            return true
        }
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap) {
            super.onPageStarted(view, url, favicon)
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_privacy_policy_)
        this.web.visibility = View.GONE;
        this.progress.visibility = View.VISIBLE;
        this.web.settings.javaScriptEnabled = true;
        // The client is installed before loadUrl so that the first page's start and finish
        // callbacks reach it.
        this.web!!.setWebViewClient(object : WebViewClient(){
            // Returning true after loading the url in the same view keeps followed links on this
            // screen instead of handing them to a browser.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                view?.loadUrl(url)
                return true
            }
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                progress!!.setVisibility(View.GONE);
                web!!.setVisibility(View.VISIBLE);
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                progress!!.setVisibility(View.VISIBLE);
                web!!.setVisibility(View.GONE);
            }
        })
        this.web.loadUrl("https://nimcet-app.example/privacypolicy.html");
    }
}
