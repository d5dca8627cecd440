/*
 * Fills the institutes list screen with one row per name in the institutes string array and hands
 * the rows to PartNit_Adapter.
 */
package com.example.user1.nimcet

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.widget.ListView

import com.example.user1.nimcet.GetterSetter.Coachin_Getset
import com.example.user1.nimcet.adapter.PartNit_Adapter

/**
 * Lists the institutes; a row's "placement" opens PlacementRecord_Activity with the row's index.
 */
class PartNit_Activity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_part_nit_)

        val list = ArrayList<Coachin_Getset>()
        // Rows follow the array's order, so a row's position equals its name's index there, and
        // PlacementRecord_Activity uses that index to look the name up again.
        for (name in resources.getStringArray(R.array.institutes)) {
            list.add(Coachin_Getset(name))
        }
        findViewById<ListView>(R.id.list).adapter = PartNit_Adapter(this, list)
    }
}
