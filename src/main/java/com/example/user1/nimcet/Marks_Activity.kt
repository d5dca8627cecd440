/*
 * Shows the marks distribution fetched from the server, giving each entry a numbered type line
 * followed by its distribution text. onCreate writes a loading placeholder and starts the request.
 * The asynchronous callback replaces the placeholder with the built text, or on failure keeps it
 * and shows a toast.
 */
package com.example.user1.nimcet

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.util.Log
import android.widget.TextView
import android.widget.Toast

import com.example.user1.nimcet.api.RetrofitClient
import com.example.user1.nimcet.model.MarksDistributionCriteria
import com.example.user1.nimcet.model.Result

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import java.net.HttpURLConnection

class Marks_Activity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_marks_)

        findViewById<TextView>(R.id.desc).text=  " Loading...  Please Wait !!"
        getMarksDistributionCriteria()

    }

    private fun getMarksDistributionCriteria() {
        val api = RetrofitClient.getInstance().getMyApi()
        val call = api.getMarksDistributionCriteria()
        call.enqueue(object : Callback<Result<MarksDistributionCriteria>> {
            override fun onResponse(
                call: Call<Result<MarksDistributionCriteria>>,
                response: Response<Result<MarksDistributionCriteria>>
            ) {
                if (response.code() == HttpURLConnection.HTTP_OK){
                    val result = response.body()!!

                    // Text is built only when the HTTP code and the status field in the body are
                    // both 200; otherwise the placeholder stays.
                    if (result.status==200){
                        val data=result.data as List<MarksDistributionCriteria>
                        var des=""

                        // Entries are numbered from 1. Each type is followed by two blank lines
                        // and each distribution by four, so type T with text D gives "1 .  T", two
                        // blanks, D, then four blanks. An empty list clears the view to an empty
                        // string.
                        for (i in data.indices) {

                            des+= "${i + 1} .  " + (data[i].type as String) + "\n" + "\n" +"\n"
                            des+= (data[i].distributionCriteria as String) +  "\n" + "\n" +"\n" +"\n" +"\n"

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

            // Unlike the eligibility screen, this toast leaves out the throwable, whose
            // description goes only to the debug log.
            override fun onFailure(call: Call<Result<MarksDistributionCriteria>>, t: Throwable?) {
                Toast.makeText(applicationContext,"An error has occured " , Toast.LENGTH_LONG).show()
                Log.d("Error",""+t)
            }


        })
    }

}
