/*
 * Feeds Main_Getset entries to a list or grid view. It inflates main_layout for each row and fills
 * the row's image and caption from the entry. Row ids equal positions.
 */
package com.example.user1.nimcet.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import com.example.user1.nimcet.GetterSetter.Main_Getset
import com.example.user1.nimcet.R

import java.util.ArrayList

class Main_Adapter(context: Context, list:ArrayList<Main_Getset>): BaseAdapter() {
    var MainList:ArrayList<Main_Getset> = list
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
        var item: Main_Getset = MainList.get(position)
        var inflater: LayoutInflater = context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        var rowView: View = inflater.inflate(R.layout.main_layout, null)

        var catImageView = rowView.findViewById<ImageView>(R.id.catimg)
        // image holds a drawable resource id, so it goes straight to setImageResource.
        // Main_Getset's constructor always sets it, so the !! holds unless it is later set to
        // null.
        catImageView.setImageResource(item.image!!)


        var titleTextView = rowView.findViewById<TextView>(R.id.catname)
        // The caption shows the name as it is, without the position numbering the other adapters
        // add.
        titleTextView.text = item.name!!
        return rowView
    }




}
