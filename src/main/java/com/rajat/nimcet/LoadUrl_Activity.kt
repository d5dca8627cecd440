/*
 * Shows the page passed in through the url intent extra inside an in-app WebView with JavaScript
 * enabled. onCreate loads the page only when isWebUrl accepts it as http or https; otherwise the
 * view stays blank. The back key walks the WebView history before leaving to MainActivity.
 */
package com.rajat.nimcet

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.KeyEvent
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import com.example.user1.nimcet.MainActivity
import kotlinx.android.synthetic.main.activity_load_url_.*

class LoadUrl_Activity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_load_url_)
        Toast.makeText(this@LoadUrl_Activity,"Please wait.",Toast.LENGTH_LONG).show()
        this.mywebview!!.setWebViewClient( object: WebViewClient() {
            // Override page so it's load on my view only
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                view?.loadUrl(url)
                return true
            }
        })

        mywebview.settings.javaScriptEnabled = true
        this.mywebview.webViewClient = HelloWebViewClient()
        // This is null when the launching intent has no url extra, and isWebUrl then returns
        // false.
        val url = this.intent.getStringExtra("url")
        if (isWebUrl(url)) {
            mywebview!!.loadUrl(url);
        }
    }
    // The match ignores case, so a scheme of HTTP passes. A string with no scheme gives a null
    // scheme from Uri.parse, and any other scheme also fails the check.
    private fun isWebUrl(url: String?): Boolean {
        if (url == null) return false
        val scheme = Uri.parse(url).scheme
        return scheme.equals("https", ignoreCase = true) || scheme.equals("http", ignoreCase = true)
    }
    class HelloWebViewClient : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
        }
    }
    // Back steps through the page history first; once none is left, this opens MainActivity and
    // finishes the screen. Other keys get the default handling.
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && this@LoadUrl_Activity.mywebview.canGoBack()) {
            this@LoadUrl_Activity.mywebview.goBack()
            return true
        }else if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Spalash_Activity finishes itself after starting this screen, so MainActivity is
            // started explicitly rather than left to the back stack.
            val intent = Intent(this,MainActivity::class.java);
            startActivity(intent);
            finish();
        }
        // In the second back branch, execution also reaches this line, so the default back
        // handling finishes this activity too.
        return super.onKeyDown(keyCode, event)
    }
}
