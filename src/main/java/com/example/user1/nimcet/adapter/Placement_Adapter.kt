/*
 * Fills one table-like row per placement record by copying six fields from the item into six
 * TextViews of placement_layout. Nothing is formatted or computed here, so each cell shows exactly
 * the stored text, with no unit or percent sign added.
 */
package com.example.user1.nimcet.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.example.user1.nimcet.GetterSetter.Placement_Getset
import com.example.user1.nimcet.R

class Placement_Adapter(context: Context, list: ArrayList<Placement_Getset>) : BaseAdapter() {
    /**
     * Refers to the passed-in list itself; positions index straight into it.
     */
    var MainList: ArrayList<Placement_Getset> = ArrayList()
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

    /**
     * A fresh row is inflated on every call and convertView is not used, so every cell is set
     * again from the item at this position.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val item = MainList[position]
        val inflater = context!!
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val myView = inflater.inflate(R.layout.placement_layout, null)


        val year = myView.findViewById(R.id.year) as TextView
        year.text = item.year
        val eligible = myView.findViewById(R.id.eligible) as TextView
        eligible.text = item.eligible
        val placed = myView.findViewById(R.id.placed) as TextView
        placed.text = item.placed
        val avg = myView.findViewById(R.id.avg) as TextView
        avg.text = item.avg
        val max = myView.findViewById(R.id.max) as TextView
        max.text = item.max
        val percent = myView.findViewById(R.id.percent) as TextView
        percent.text = item.percent


        return myView
    }


}
