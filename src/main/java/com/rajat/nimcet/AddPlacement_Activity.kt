/*
 * Collects one year's placement figures from six text fields and writes them as a new child under
 * a Firebase Realtime Database path picked by the nit field. Each tap of submit does three things
 * in order: it points dataReference at that path, it builds an UploadInfo and pushes it, and it
 * clears the six figure fields. The nit field is not cleared, so the next entry goes under the
 * same path unless it is edited. writeNewPlacementToDB depends on dataReference having been set
 * first.
 */
package com.rajat.nimcet

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.IgnoreExtraProperties
import kotlinx.android.synthetic.main.activity_add_placement_.*

class AddPlacement_Activity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_placement_)
        submit.setOnClickListener(object: View.OnClickListener{
            override fun onClick(view: View?) {
                // The path is rebuilt on every click, so an edited nit field takes effect on the
                // next submit.
                dataReference = FirebaseDatabase.getInstance().getReference("placements/"+nit.text.toString());
                writeNewPlacementToDB(year.text.toString(),
                        eligible.text.toString(),
                        placed.text.toString(),
                        avg.text.toString(),
                        max.text.toString(),
                        percent.text.toString())
                // Clearing runs as soon as the write is issued, because setValue is asynchronous
                // and does not wait for the database to confirm.
                year.setText("");
                eligible.setText("");
                placed.setText("");
                avg.setText("");
                max.setText("");
                percent.setText("");
            }

        })
    }
    private var dataReference : DatabaseReference? = null;
    private fun writeNewPlacementToDB(year : String, eligible : String, placed : String,
                                      avg : String, max : String, percent : String) {

        val info = UploadInfo(year,eligible,placed,avg,max,percent)
        // push() creates a child with a generated key, so repeated submits add separate entries
        // rather than overwrite one.
        val newKey = dataReference!!.push().key;
        dataReference!!.child(newKey).setValue(info)
    }
    // Holds the six strings. Firebase serializes it through its public var properties, and
    // IgnoreExtraProperties lets reads skip stored fields the class lacks.
    @IgnoreExtraProperties
    class UploadInfo(year : String, eligible : String, placed : String,avg : String, max : String, percent : String) {
        var year : String?
        var eligible : String?
        var placed : String?
        var avg : String?
        var max : String?
        var percent : String?
        init {
            this.year = year
            this.eligible = eligible
            this.placed = placed
            this.avg = avg
            this.max = max
            this.percent = percent
        }
    }
}
