/*
 * Home screen that builds a grid of eleven tiles, each opening another screen, and shows a quote
 * with its author read live from the Realtime Database node "motivation". onCreate sets the push
 * topic subscriptions, fills Main_List, hands it to Main_Adapter and maps tap positions to target
 * activities. It then registers a value listener and keeps both the reference and the listener in
 * fields so onDestroy can remove it. The quote views start hidden and only listener data reveals
 * them.
 */
package com.example.user1.nimcet

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.GridView
import android.widget.TextView

import com.example.user1.nimcet.GetterSetter.Main_Getset
import com.example.user1.nimcet.adapter.Main_Adapter
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.firebase.messaging.FirebaseMessaging
import com.rajat.nimcet.PracticeQue_Activity
import com.rajat.nimcet.PrivacyPolicy_Activity
import com.rajat.nimcet.QuizActivity
import com.rajat.nimcet.RecommedBooks_Activity
import com.rajat.nimcet.SelectCoachingState_Activity
import com.rajat.nimcet.ShowOtherExams_Activity

import java.util.ArrayList

class MainActivity : AppCompatActivity() {

    var adapter: Main_Adapter? = null
    var Main_List = ArrayList<Main_Getset>()
    /**
     * Lets the anonymous listeners below reach the activity, because inside an object expression
     * this refers to the listener itself.
     */
    var context: MainActivity = this
    /**
     * Both are set in onCreate and read in onDestroy, so onDestroy relies on onCreate having
     * reached the listener registration.
     */
    lateinit var motivationRef: DatabaseReference
    lateinit var motivationListener: ValueEventListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // Leaves the older topics of this series and joins only version14, so messages sent to the
        // older topics stop reaching this install.
        FirebaseMessaging.getInstance().unsubscribeFromTopic("version6")
        FirebaseMessaging.getInstance().unsubscribeFromTopic("version8")
        FirebaseMessaging.getInstance().unsubscribeFromTopic("version9")
        FirebaseMessaging.getInstance().unsubscribeFromTopic("version10")
        FirebaseMessaging.getInstance().unsubscribeFromTopic("version11")
        FirebaseMessaging.getInstance().unsubscribeFromTopic("version12")
        FirebaseMessaging.getInstance().unsubscribeFromTopic("version13")
        FirebaseMessaging.getInstance().subscribeToTopic("version14")


        // Hidden until the database supplies a non-empty quote, so no bare quote marks show while
        // loading.
        findViewById<TextView>(R.id.quote).visibility = View.GONE
        findViewById<TextView>(R.id.name).visibility = View.GONE

        // Tile order is the contract with the position switch in onItemClick. Inserting or moving
        // a tile here needs the same change there.
        Main_List.add(Main_Getset("Eligibility", R.drawable.elliigi))
        Main_List.add(Main_Getset("Paper Pattern", R.drawable.pappattern))
        Main_List.add(Main_Getset("Syllabus", R.drawable.sylla))
        Main_List.add(Main_Getset("Marks Distribution", R.drawable.markdist))
        Main_List.add(Main_Getset("Practice Question", R.drawable.prepaper))
        Main_List.add(Main_Getset("Coaching Classes", R.drawable.coachi))
        Main_List.add(Main_Getset("Placement Records", R.drawable.deal))
        Main_List.add(Main_Getset("Mock Test", R.drawable.mock))
        Main_List.add(Main_Getset("Recommended Books", R.drawable.book))
        Main_List.add(Main_Getset("Other Exams", R.drawable.otherexam))
        Main_List.add(Main_Getset("Privacy Policy",R.drawable.lock))
        adapter = Main_Adapter(this, Main_List)

        val gv = findViewById(R.id.nim_grid) as GridView
        gv.adapter = adapter
        gv.onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                when (position) {
                    // intent is the activity's own intent property, so each tap overwrites it, and
                    // startActivity then launches the value just set.
                    0 -> intent = Intent(context, Elligibility_Activity::class.java)
                    1 -> intent = Intent(context, Patttern_Activity::class.java)
                    2 -> intent = Intent(context, Syllabus_Activity::class.java)
                    3 -> intent = Intent(context, Marks_Activity::class.java)
                    4 -> intent = Intent(context, PracticeQue_Activity::class.java)
                    5 -> intent = Intent(context, SelectCoachingState_Activity::class.java)
                    6 -> intent = Intent(context, PartNit_Activity::class.java)
                    7 -> intent = Intent(context, QuizActivity::class.java)
                    8 -> intent = Intent(context, RecommedBooks_Activity::class.java)
                    9 -> intent = Intent(context, ShowOtherExams_Activity::class.java)
                    10 -> intent = Intent(context, PrivacyPolicy_Activity::class.java)
                }
                startActivity(intent)
            }
        }

        motivationRef = FirebaseDatabase.getInstance().getReference("motivation");

        // addValueEventListener returns the listener it was given, and keeping it lets onDestroy
        // unregister exactly this one. It fires once with the current data and again on every
        // change.
        motivationListener = motivationRef.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {

                // Expects "motivation" to hold a map of string fields, read here as "quote" and
                // "name". While it is absent the views keep what they show.
                val value = dataSnapshot.value as Map<String, String>? ?: return

                // Visibility is only switched on here. A later empty quote leaves both views
                // visible with the new empty text.
                if (!value.get("quote").equals("")) {
                    findViewById<TextView>(R.id.quote).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.name).visibility = View.VISIBLE
                }

                // Example: quote Work hard and name A display as " Work hard " and - A.
                findViewById<TextView>(R.id.quote).text = "\" " + value.get("quote").toString() + " \""
                findViewById<TextView>(R.id.name).text = "- " + value.get("name").toString()

            }

            // When a read fails, for example because access is denied, both views are hidden
            // again, whatever they showed before.
            override fun onCancelled(error: DatabaseError) {
                Log.w("ta 2", "Failed to read value.", error.toException())
                findViewById<TextView>(R.id.quote).visibility = View.GONE
                findViewById<TextView>(R.id.name).visibility = View.GONE
            }
        })
    }

    // Stops the quote updates, so a closed or recreated screen is neither kept nor updated.
    override fun onDestroy() {
        motivationRef.removeEventListener(motivationListener)
        super.onDestroy()
    }

    /**
     * finishAffinity closes this activity and every activity below it in the task with the same
     * affinity, so Back leaves the app instead of returning to an earlier screen.
     */
    override fun onBackPressed() {
        finishAffinity()
    }

    fun newIntent(context: Context): Intent {

        return Intent(this, Elligibility_Activity::class.java)
    }

}
