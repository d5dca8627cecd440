/*
 * Builds list rows for coaching entries. Each row shows a numbered name, a web icon that opens the
 * entry's address and a call icon that opens the dialer with its contact. init sets the list and
 * context from the constructor, and getView reads them for each position it is asked for.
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

class Coaching_Adapter(context: Context, list: ArrayList<CoachingNew_Getset>) : BaseAdapter() {
    var context: Context? = null
    /**
     * Starts as an empty list, but init replaces it with the caller's list, which is shared rather
     * than copied.
     */
    var MainList: ArrayList<CoachingNew_Getset> = ArrayList()

    init {
        this.context = context
        this.MainList = list
    }

    override fun getCount(): Int {
        return MainList.size
    }

    override fun getItem(position: Int): Any {
        return MainList.get(position)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position:Int, convertView: View?, parent: ViewGroup?): View {
        var item: CoachingNew_Getset = MainList.get(position)
        var inflater: LayoutInflater = context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        var rowView: View = inflater.inflate(R.layout.coaching_layout, null)

        var titleTextView = rowView.findViewById<TextView>(R.id.name)
        // Two spaces follow the period here, so position 2 shows " 3.  name".
        titleTextView.setText(" "+(position+1) + ".  " + item.name!!)
        var webimg = rowView.findViewById<FontAwesome>(R.id.web)
        webimg.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                Toast.makeText(context, "Please wait.", Toast.LENGTH_SHORT).show()
                // The ACTION_VIEW intent is created first and its data Uri is set afterwards.
                // Whatever app handles that Uri's scheme then opens item.web.
                val openURL = Intent(Intent.ACTION_VIEW)
                openURL.data = Uri.parse(item.web)
                context!!.startActivity(openURL)
            }
        })
        var Call = rowView.findViewById<FontAwesome>(R.id.call)
        Call.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // ACTION_DIAL only fills the dialer with the number and the user still places the
                // call, so this needs no call permission.
                var call = Intent(Intent.ACTION_DIAL)
                call.setData(Uri.parse("tel:" + item.cont))
                context!!.startActivity(call)
            }
        })
        return rowView
    }
}
