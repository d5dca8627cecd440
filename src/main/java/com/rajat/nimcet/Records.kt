package com.rajat.nimcet

import android.util.Log
import android.widget.BaseAdapter

import com.example.user1.nimcet.GetterSetter.CoachingNew_Getset
import com.example.user1.nimcet.GetterSetter.UploadInfo
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

/**
 * Keeps list equal to the records under path, each read by record, and redraws adapter whenever
 * the database changes there.
 */
fun <T> showRecords(path: String, list: ArrayList<T>, adapter: BaseAdapter, record: (DataSnapshot) -> T) {
    FirebaseDatabase.getInstance().getReference(path).addValueEventListener(object : ValueEventListener {
        override fun onDataChange(dataSnapshot: DataSnapshot) {
            list.clear()
            for (child in dataSnapshot.children) {
                list.add(record(child))
            }
            adapter.notifyDataSetChanged()
        }

        override fun onCancelled(error: DatabaseError) {
            Log.w("Records", "Failed to read $path.", error.toException())
        }
    })
}

/**
 * A coachings, books or otherexams record (as Database_Activity writes them) as its row shows it.
 */
fun uploadInfoRow(child: DataSnapshot): CoachingNew_Getset {
    val info = child.getValue(UploadInfo::class.java)!!
    return CoachingNew_Getset(info.name, info.website, info.contct)
}
