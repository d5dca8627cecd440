/*
 * Lists items by name, and each row has a placement label that opens PlacementRecord_Activity.
 * Rows are built from the list passed in, and getItemId is just the position. A tap passes on only
 * the row's index, so the opened activity gets a position in this list rather than any field of
 * the item.
 */
package com.example.user1.nimcet.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.example.user1.nimcet.GetterSetter.Coachin_Getset
import com.example.user1.nimcet.R
import com.rajat.nimcet.PlacementRecord_Activity

class PartNit_Adapter(
    context: Context,
    list: ArrayList<Coachin_Getset>
) : BaseAdapter() {
    var MainList: ArrayList<Coachin_Getset> = ArrayList()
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
        val myView = inflater.inflate(R.layout.partnit_layout, null)

        val name = myView.findViewById(R.id.catname) as TextView
        name.text = item.name!!

        myView.findViewById<TextView>(R.id.placement).setOnClickListener {

            val intent = Intent(context,PlacementRecord_Activity::class.java)
            // The lambda captures this call's position, so the third row always sends 2, whatever
            // the item holds.
            intent.putExtra("no", position)
            context!!.startActivity(intent)

        }


        return myView
    }


}
