/*
 * Shows the coachings records as a live list through Coaching_Adapter, each record read by
 * uploadInfoRow, and updates stop when this screen is destroyed.
 */
package com.rajat.nimcet

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.widget.ListView

import com.example.user1.nimcet.GetterSetter.CoachingNew_Getset
import com.example.user1.nimcet.adapter.Coaching_Adapter

/**
 * Lists the database's coachings records.
 */
class SelectCoachingState_Activity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_coaching_state_)

        val list = ArrayList<CoachingNew_Getset>()
        val adapter = Coaching_Adapter(this, list)
        findViewById<ListView>(R.id.list).adapter = adapter
        // The list and adapter passed here must be the pair wired together above, since
        // showRecords refills one and notifies the other.
        showRecords(this, "coachings", list, adapter, ::uploadInfoRow)
    }
}
