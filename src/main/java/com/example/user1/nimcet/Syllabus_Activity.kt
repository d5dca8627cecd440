/*
 * Shows syllabus text fetched over the network in one TextView. onCreate puts a loading message in
 * place and then calls getSyllabus. Its asynchronous Retrofit callback later replaces that message
 * with a numbered summary, or shows a toast if the request fails or returns no data.
 */
package com.example.user1.nimcet

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.util.Log
import android.widget.TextView
import android.widget.Toast

import com.example.user1.nimcet.api.RetrofitClient
import com.example.user1.nimcet.model.Result
import com.example.user1.nimcet.model.Syllabus

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import java.net.HttpURLConnection

class Syllabus_Activity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_syllabus_)
        val text = findViewById<TextView>(R.id.desc)
        text.text = "Loading ... Please Wait !!"
        getSyllabus()
    }

    private fun getSyllabus() {
        val retrofitClient = RetrofitClient.getInstance()
        val api = retrofitClient.myApi
        // The call is enqueued rather than executed, so the request runs off the main thread and
        // one of the callbacks below fires later.
        val call = api.syllabus
        call.enqueue(object : Callback<Result<Syllabus>> {
            override fun onResponse(call: Call<Result<Syllabus>>, response: Response<Result<Syllabus>>) {
                // Both the HTTP code and the status field inside the body must equal 200. In every
                // other case the loading message stays on screen and a toast appears.
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    val result = response.body()!!
                    if (result.status == 200) {
                        val data = result.data as List<Syllabus>
                        var summary: String = ""
                        with(data) {
                            for (i in 0 until size)
                                // Each entry adds its 1-based number, its subject and its
                                // syllabus. Two entries give "1 .  A\n\nX\n\n\n\n\n2 .  B...", and
                                // an empty list leaves the text blank.
                                summary = summary + (i + 1).toString() + " .  " + data.get(i).subject as String + "\n\n" + data.get(i).syllabus as String + "\n\n\n\n\n"
                            val text = findViewById<TextView>(R.id.desc)
                            text.text = summary
                        }
                    } else
                        Toast.makeText(applicationContext, "No data ", Toast.LENGTH_LONG).show()
                } else
                    Toast.makeText(applicationContext, "No data ", Toast.LENGTH_LONG).show()

            }

            override fun onFailure(call: Call<Result<Syllabus>>, t: Throwable?) {
                Toast.makeText(applicationContext, "An error has occured ", Toast.LENGTH_LONG).show()
                // The throwable is written to the debug log under the Error tag.
                Log.d("Error",""+t);

            }
        })
    }

}
