/*
 * Adapts a list of CoachingNew_Getset entries for a list view. Each row shows a numbered name and
 * a web icon that opens the entry's address. Positions index straight into MainList, and each row
 * id equals its position.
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

import java.util.ArrayList

class Books_Adapter(context: Context, list:ArrayList<CoachingNew_Getset>): BaseAdapter() {
    /**
     * Holds the caller's own list rather than a copy, so outside edits change what getCount and
     * getView return.
     */
    var MainList:ArrayList<CoachingNew_Getset> = list
    var context:Context?= context

    override fun getCount(): Int {
        return MainList.size
    }

    override fun getItem(position: Int): Any {
        return MainList.get(position)
    }

    override fun getItemId(position:Int): Long {
        return position.toLong()
    }

    override fun getView(position:Int, convertView: View?, parent: ViewGroup?): View {
        var item: CoachingNew_Getset = MainList.get(position)
        var inflater: LayoutInflater = context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        var rowView: View = inflater.inflate(R.layout.books_layout, null)


        var titleTextView = rowView.findViewById<TextView>(R.id.name)

        // Numbering is 1-based, so position 0 shows " 1. name".
        titleTextView.setText(" "+(position+1)+". "+item.name!!)
        var webimg = rowView.findViewById<FontAwesome>(R.id.web)
        // The listener captures item, so each row's icon opens that row's own address.
        webimg.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                Toast.makeText(context, "Please wait.", Toast.LENGTH_SHORT).show()
                // item.web is parsed as it is and handed to whatever app handles ACTION_VIEW.
                val openURL = Intent(Intent.ACTION_VIEW,Uri.parse(item.web))
                context!!.startActivity(openURL)
            }
        })
        return rowView
    }




}
