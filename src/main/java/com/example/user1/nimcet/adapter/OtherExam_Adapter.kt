/*
 * Shows a numbered list of exam entries, one inflated row per item, each with a web icon that
 * opens the item's link. The adapter reads straight from the list it was given, so getCount,
 * getItem and getView all see the caller's list. The number shown in a row comes from its
 * position, not from the item. Tapping the icon shows a short toast, then passes the parsed link
 * to whatever activity handles ACTION_VIEW.
 */
package com.example.user1.nimcet.adapter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import android.widget.Toast

import com.example.user1.nimcet.FontAwesome
import com.example.user1.nimcet.GetterSetter.CoachingNew_Getset
import com.example.user1.nimcet.R

class OtherExam_Adapter(
    context: Context,
    list: ArrayList<CoachingNew_Getset>
) : BaseAdapter() {
    /**
     * Holds the caller's list itself, not a copy, so the caller's changes show once the adapter is
     * told the data changed.
     */
    var MainList: ArrayList<CoachingNew_Getset> = ArrayList()
    var context: Context? = null

    init {
        this.context = context
        MainList = list
    }

    override fun getCount(): Int {
        return MainList.size
    }

    override fun getItem(position: Int): Any {
        return MainList[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val item = MainList[position]
        val inflater = context!!
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val myView = inflater.inflate(R.layout.otherexam_layout, null)


        val compname = myView.findViewById(R.id.name) as TextView
        // Numbering starts at one: position 2 shows " 3.  " before the name. A null name throws
        // here.
        compname.text = " " + (position + 1) + ".  " + item.name!!


        myView.findViewById<FontAwesome>(R.id.web).setOnClickListener {
            Toast.makeText(context, "Please wait.", Toast.LENGTH_SHORT).show()
            // item.web is read when the icon is tapped, not when the row is drawn.
            val webpage = Uri.parse(item.web)

            val intent = Intent(Intent.ACTION_VIEW,webpage)
            context!!.startActivity(intent)
        }

        return myView
    }


}
