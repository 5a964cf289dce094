/*
 * Row holder for a language entry. It looks up the root and name views once, and tints the name
 * green while the row has focus and white otherwise. Instances come only from getNewInstance,
 * which inflates item_language inside the given parent.
 */
package com.evrevo.xtreamplayeranddownloader.settings

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evrevo.xtreamplayeranddownloader.R

class VhLanguage private constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val rootView: View = itemView.findViewById(R.id.root_view)
    val tvName: TextView = itemView.findViewById(R.id.tv_name)

    init {
        rootView
            .setOnFocusChangeListener { v, hasFocus ->
            try {
                if (hasFocus) {
                    tvName.setTextColor(v.context.resources.getColor(R.color.green))
                } else {
                    tvName.setTextColor(Color.WHITE)
                }

            } catch (_: Throwable) {
            }
        }
    }

    companion object {
        fun getNewInstance(parent: ViewGroup): VhLanguage {
            return VhLanguage(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_language, parent, false)
            )
        }
    }
}
