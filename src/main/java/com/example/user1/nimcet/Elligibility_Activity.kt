/*
 * Shows a numbered list of eligibility criteria fetched from the server through the shared
 * Retrofit client. onCreate writes a placeholder into the desc view and starts the request, and
 * the asynchronous callback either replaces that text with the joined criteria or keeps it and
 * shows a toast.
 */
package com.example.user1.nimcet

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.util.Log
import android.widget.TextView
import android.widget.Toast

import com.example.user1.nimcet.api.RetrofitClient
import com.example.user1.nimcet.model.EligibilityCriteria
import com.example.user1.nimcet.model.Result

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import java.net.HttpURLConnection

class Elligibility_Activity : AppCompatActivity() {

   
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_elligibility_)

     findViewById<TextView>(R.id.desc).text =" Please Wait !!  Loading ..."
        getCriteria()
    }


    private fun getCriteria() {

        val api = RetrofitClient.getInstance().getMyApi()
        val call = api.getCriteria()
        // enqueue returns at once, and Retrofit later delivers onResponse or onFailure on the main
        // thread, which is why the views can be touched there.
        call.enqueue(object : Callback<Result<EligibilityCriteria>> {
            override fun onResponse(
                call: Call<Result<EligibilityCriteria>>,
                response: Response<Result<EligibilityCriteria>>

            ) { if (response.code() == HttpURLConnection.HTTP_OK) {
                val result = response.body()!!

                // The list is shown only when both the HTTP code and the status field in the body
                // are 200; any other value keeps the placeholder.
                if (result.status == 200) {

                    val data = result.data as List<EligibilityCriteria>

                    var des=""
                    // Criteria are numbered from 1, and each is followed by two blank lines, so
                    // criteria A and B give "1 .  A", two blanks, then "2 .  B". An empty list
                    // replaces the placeholder with an empty string.
                    for (i in data.indices) {
                        des+= "${i + 1} .  " + (data[i].criteria as String) + "\n" + "\n" +"\n"

                    }
                    findViewById<TextView>(R.id.desc).text = des
                } else {
                    Toast.makeText(applicationContext, "No data ", Toast.LENGTH_LONG).show()
                }
            }else {
                Toast.makeText(applicationContext, "No data ", Toast.LENGTH_LONG).show()
            }

            }

            override fun onFailure(call: Call<Result<EligibilityCriteria>>, t: Throwable?) {

                Toast.makeText(
                    applicationContext,
                    "An error has occured " + t,
                    Toast.LENGTH_LONG
                ).show()
                Log.d("Error", "$t")
            }

        })
    }

}
