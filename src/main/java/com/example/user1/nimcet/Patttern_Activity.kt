/*
 * Shows the paper pattern fetched from the server as plain paragraphs. onCreate writes a loading
 * placeholder and starts the request. The asynchronous callback replaces the placeholder with the
 * joined text, or keeps it and shows a toast.
 */
package com.example.user1.nimcet

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.util.Log
import android.widget.TextView
import android.widget.Toast

import com.example.user1.nimcet.api.RetrofitClient
import com.example.user1.nimcet.model.PaperPattern
import com.example.user1.nimcet.model.Result

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import java.net.HttpURLConnection

class Patttern_Activity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_patttern_)

        findViewById<TextView>(R.id.desc).text ="Loading ... Please Wait !!"
        getPaperPattern()

    }


    private fun getPaperPattern() {
        val api = RetrofitClient.getInstance().getMyApi()
        val call = api.getPaperPattern()
        call.enqueue(object : Callback<Result<PaperPattern>> {
            override fun onResponse(
                call: Call<Result<PaperPattern>>,
                response: Response<Result<PaperPattern>>
            ) {
                if (response.code() == HttpURLConnection.HTTP_OK){
                    val result = response.body()!!

                    // Both the HTTP code and the status field in the body must be 200 before the
                    // text is replaced.
                    if (result.status==200){
                        val data=result.data as List<PaperPattern>
                        var des=""
                        // Unlike the other detail screens, entries are not numbered. Each pattern
                        // is followed by two blank lines, so patterns P and Q give P, two blanks,
                        // Q, two blanks. An empty list leaves an empty view.
                        for (i in data.indices) {
                            des+=(data[i].pattern as String) + "\n" +"\n"+"\n"

                        }
                        findViewById<TextView>(R.id.desc).text = des

                    }else{
                        Toast.makeText(applicationContext, "No data ", Toast.LENGTH_LONG)
                            .show()
                    }
                }
                else {
                    Toast.makeText(applicationContext, "No data ", Toast.LENGTH_LONG)
                        .show()
                }

            }

            // The throwable goes only to the debug log, and the toast text stays the same on every
            // failure.
            override fun onFailure(call: Call<Result<PaperPattern>>, t: Throwable?) {
                Toast.makeText(applicationContext,"An error has occured ", Toast.LENGTH_LONG).show()
                Log.d("Error",""+t)
            }


        })
    }

}
