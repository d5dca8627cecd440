/*
 * Shows one institute's placement records as a live list. The index extra picks a name from the
 * institutes array, and showRecords keeps the list in step with the database path under that name.
 */
package com.rajat.nimcet

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.widget.ListView

import com.example.user1.nimcet.GetterSetter.Placement_Getset
import com.example.user1.nimcet.adapter.Placement_Adapter

/**
 * Lists the placement records of the institute at index "no" of the institutes array, as
 * AddPlacement_Activity writes them under placements/<institute>.
 */
class PlacementRecord_Activity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_placement_record_)

        // A missing "no" extra means index 0; with "no" = 1 the path becomes placements/ followed
        // by institutes[1].
        val institute = resources.getStringArray(R.array.institutes)[intent.getIntExtra("no", 0)]
        val list = ArrayList<Placement_Getset>()
        val adapter = Placement_Adapter(this, list)
        findViewById<ListView>(R.id.list).adapter = adapter
        showRecords(this, "placements/" + institute, list, adapter) { child ->
            val record = child.value as Map<String, String>
            // Absent keys read as empty strings, so a record missing one figure still gives a row.
            Placement_Getset(record["year"] ?: "", record["eligible"] ?: "", record["placed"] ?: "",
                    record["avg"] ?: "", record["max"] ?: "", record["percent"] ?: "")
        }
    }
}
