/*
 * Binds a list of Language items to focus-aware rows and reports taps through languageListener.
 * The list is replaced as a whole with setList, which redraws every row.
 */
package com.evrevo.xtreamplayeranddownloader.settings

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class LanguagesAdapter : RecyclerView.Adapter<VhLanguage>() {
    var languageListener: LanguageListener? = null
    private var items: ArrayList<Language> = ArrayList()

    fun setList(otherItems: ArrayList<Language>) {
        // This keeps the caller's list object itself, so later changes to it only show after
        // another notify.
        items = otherItems
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VhLanguage {
        return VhLanguage.getNewInstance(parent)
    }

    override fun onBindViewHolder(holder: VhLanguage, position: Int) {
        val item = items[position]

        holder.tvName.text = item.name
        // The row's selected state mirrors item.selected at bind time, so flipping the flag has no
        // visible effect until the list is re-bound.
        holder.rootView.isSelected = item.selected

        holder.rootView.setOnClickListener {
            languageListener?.onLanguageSelected(item)
        }
    }

    override fun getItemCount(): Int {
        var out: Int
        try {
            out = items.size
        } catch (th: Throwable) {
            out = 0
        }
        return out
    }
}
