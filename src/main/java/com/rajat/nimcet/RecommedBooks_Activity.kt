/*
 * Shows the books records as a live list through Books_Adapter, reading each record with
 * uploadInfoRow, the same reader the coaching and other-exams screens use.
 */
package com.rajat.nimcet

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.widget.ListView

import com.example.user1.nimcet.GetterSetter.CoachingNew_Getset
import com.example.user1.nimcet.adapter.Books_Adapter

/**
 * Lists the database's books records.
 */
class RecommedBooks_Activity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recommed_books_)

        val list = ArrayList<CoachingNew_Getset>()
        val adapter = Books_Adapter(this, list)
        findViewById<ListView>(R.id.list).adapter = adapter
        // Passing this screen as the lifecycle owner ends the updates when the screen is
        // destroyed.
        showRecords(this, "books", list, adapter, ::uploadInfoRow)
    }
}
