/*
 * Routes a launch by the act extra, then finishes itself. An act of mock opens LoadUrl_Activity
 * with the urlload extra as its url. An act of update opens the app's store listing. Any other
 * act, or none, opens MainActivity.
 */
package com.rajat.nimcet

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import com.example.user1.nimcet.MainActivity

class Spalash_Activity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_spalash_)
        val extras : Bundle? = intent.extras;
        if(extras!=null && extras.containsKey("act")){
            if(extras.getString("act")=="mock"){
                val intent = Intent(this,LoadUrl_Activity::class.java);
                intent.putExtra("url",extras.getString("urlload"));
                startActivity(intent);
            }else if(extras.getString("act")=="update"){
                // Open the store app, or the store web page when no store app is installed
                try {
                    // setIntent replaces this activity's intent, so startActivity(intent) on the
                    // next line launches the view intent. If no app can handle it,
                    // ActivityNotFoundException leads to the web listing instead.
                    setIntent(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.example.nimcet")));
                    startActivity(intent);
                }catch (e : ActivityNotFoundException){
                    setIntent(Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id=" + "com.example.nimcet")));
                    startActivity(intent);
                }
            }else{
                startActivity(Intent(this, MainActivity::class.java))
            }
        }else{
            startActivity(Intent(this, MainActivity::class.java))
        }
        // This runs after each branch, including the store fallback.
        finish()
    }
}
