/*
 * On each tap of submit, adds one coaching entry, built from the name, web and cont text fields,
 * under the coachings node of the Firebase Realtime Database. onCreate sets the shared
 * dataReference before any click can arrive, and writeNewCoachingToDB relies on it. The fields
 * stay filled after a submit.
 */
package com.rajat.nimcet

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import com.example.user1.nimcet.GetterSetter.UploadInfo
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import kotlinx.android.synthetic.main.activity_database_.*

class Database_Activity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_database_)
        dataReference = FirebaseDatabase.getInstance().getReference("coachings");
        dataReference!!.limitToLast(3);
        submit.setOnClickListener(object: View.OnClickListener{
            override fun onClick(view: View?) {
                writeNewCoachingToDB(name.text.toString(),
                        web.text.toString(),
                        cont.text.toString())
            }

        })
    }
    private var dataReference : DatabaseReference? = null;
    private fun writeNewCoachingToDB(name : String, web : String, cont : String) {

        val info = UploadInfo(name,web,cont)
        // push() gives each submit its own generated key, so entries accumulate instead of
        // replacing each other.
        val newKey = dataReference!!.push().key;
        dataReference!!.child(newKey).setValue(info)
    }
}
