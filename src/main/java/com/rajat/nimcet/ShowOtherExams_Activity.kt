/*
 * Shows the otherexams records as a live list through OtherExam_Adapter, reading each record with
 * uploadInfoRow until the screen is destroyed.
 */
package com.rajat.nimcet

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.widget.ListView

import com.example.user1.nimcet.GetterSetter.CoachingNew_Getset
import com.example.user1.nimcet.adapter.OtherExam_Adapter

/**
 * Lists the database's otherexams records.
 */
class ShowOtherExams_Activity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_show_other_exams_)

        val list = ArrayList<CoachingNew_Getset>()
        val adapter = OtherExam_Adapter(this, list)
        findViewById<ListView>(R.id.list).adapter = adapter
        // Records are listed in the order the snapshot gives its children.
        showRecords(this, "otherexams", list, adapter, ::uploadInfoRow)
    }
}
