/*
 * Holds the views of one pack row and attaches its tap handler; rows are only made through
 * getInstance, which inflates item_pack against the parent without attaching it, leaving
 * attachment to the RecyclerView.
 */
package com.evrevo.xtreamplayeranddownloader.inAppBilling

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evrevo.xtreamplayeranddownloader.R

class VhPack private constructor(itemView: View) :RecyclerView.ViewHolder(itemView){
    val rootView:View = itemView.findViewById(R.id.root_view)
    val tvDiscount:TextView=itemView.findViewById(R.id.tv_discount)
    val tvName:TextView=itemView.findViewById(R.id.tv_name)
    val tvPrice:TextView=itemView.findViewById(R.id.tv_price)
    val tvOldPrice:TextView=itemView.findViewById(R.id.tv_old_price)
    val tvTag:TextView=itemView.findViewById(R.id.tv_tag)
    fun setOnClickListener(onClick:(Int, View) -> Unit): VhPack {
        // Position is read when the tap happens, not when the listener is set, so it follows the
        // row across rebinds; returning this allows chaining.
        rootView.setOnClickListener { onClick(adapterPosition,it) }
        return this
    }
    companion object{
        @JvmStatic
        fun getInstance(parent: ViewGroup) :VhPack =
            VhPack(LayoutInflater.from(parent.context).inflate(R.layout.item_pack,parent,false))
    }
}
