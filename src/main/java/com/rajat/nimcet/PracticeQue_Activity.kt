/*
 * Opens one fixed drive folder page in an in-app WebView and shows a progress view in its place
 * while each load runs. The anonymous WebViewClient keeps link taps inside the view and swaps
 * visibility between progress and mywebview at each page start and finish. Back steps through the
 * WebView history and leaves the screen only when none is left.
 */
package com.rajat.nimcet

import android.graphics.Bitmap
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.KeyEvent
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import kotlinx.android.synthetic.main.activity_practice_que_.*

class PracticeQue_Activity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_practice_que_)
        // Starts in the loading state, since onPageStarted fires only after loadUrl runs.
        this.progress!!.setVisibility(View.VISIBLE);
        this.mywebview!!.setVisibility(View.GONE);
        Toast.makeText(this, "Please wait.", Toast.LENGTH_LONG).show()
        this.mywebview!!.setWebViewClient( object: WebViewClient() {
            // Override page so it's load on my view only
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                view?.loadUrl(url)
                return true
            }

            // Every navigation, including links caught above, hides the page again until it
            // finishes, so a partly drawn page is not shown.
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                progress!!.setVisibility(View.VISIBLE);
                mywebview!!.setVisibility(View.GONE);
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                progress!!.setVisibility(View.GONE);
                mywebview!!.setVisibility(View.VISIBLE);
            }

        })

        // JavaScript is switched on before loadUrl so that the first page can run scripts.
        mywebview.settings.javaScriptEnabled = true;
        mywebview!!.loadUrl("https://drive.google.com/drive/folders/1mz1TCw1v0qKvjWJZnwKIFbDsWZyMuB1W");
    }
    class HelloWebViewClient : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
        }
    }
    // When there is no history left, the default handling finishes the activity.
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && this@PracticeQue_Activity.mywebview.canGoBack()) {
            this@PracticeQue_Activity.mywebview.goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

}
