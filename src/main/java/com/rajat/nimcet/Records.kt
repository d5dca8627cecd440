/*
 * Shared plumbing for the list screens. showRecords attaches a database listener that rebuilds the
 * caller's list on every update and redraws its adapter, and it removes that listener when the
 * screen is destroyed. uploadInfoRow reads children that hold UploadInfo values.
 */
package com.rajat.nimcet

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.OnLifecycleEvent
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
 * the database changes there, until screen is destroyed.
 */
fun <T> showRecords(screen: LifecycleOwner, path: String, list: ArrayList<T>, adapter: BaseAdapter,
                    record: (DataSnapshot) -> T) {
    val ref = FirebaseDatabase.getInstance().getReference(path)
    // addValueEventListener returns the listener itself, which is kept so that the same object can
    // be removed later.
    val listener = ref.addValueEventListener(object : ValueEventListener {
        override fun onDataChange(dataSnapshot: DataSnapshot) {
            // Clearing first makes each snapshot replace the list, so deleted records vanish and
            // nothing is listed twice.
            list.clear()
            for (child in dataSnapshot.children) {
                list.add(record(child))
            }
            // Callers give the adapter this same list, so one notify redraws the rows from the
            // refilled contents.
            adapter.notifyDataSetChanged()
        }

        // A read failure only logs, and the list keeps whatever it last showed.
        override fun onCancelled(error: DatabaseError) {
            Log.w("Records", "Failed to read $path.", error.toException())
        }
    })
    screen.lifecycle.addObserver(object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun stop() = ref.removeEventListener(listener)
    })
}

/**
 * A coachings, books or otherexams record (as Database_Activity writes them) as its row shows it.
 */
fun uploadInfoRow(child: DataSnapshot): CoachingNew_Getset {
    val info = child.getValue(UploadInfo::class.java)!!
    return CoachingNew_Getset(info.name, info.website, info.contct)
}
