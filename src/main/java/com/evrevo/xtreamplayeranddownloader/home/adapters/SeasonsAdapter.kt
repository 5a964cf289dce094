/*
 * Lists season keys as rows labelled "Season <key>" and passes the tapped key to onClick, which
 * the host assigns. setList replaces all keys and redraws, posting that work to the main thread.
 */
package com.evrevo.xtreamplayeranddownloader.home.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evrevo.xtreamplayeranddownloader.VhSeason
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SeasonsAdapter : RecyclerView.Adapter<VhSeason>() {

    private val list = ArrayList<String>()

    /**
     * Defaults to doing nothing, so taps are ignored until the host sets a handler.
     */
    var onClick: (String) -> Unit = {}


    fun setList(keys: List<String>) {
        CoroutineScope(Dispatchers.Main).launch {
            this@SeasonsAdapter.list.clear()
            this@SeasonsAdapter.list.addAll(keys)
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VhSeason {
        return VhSeason.getNewInstance(parent)
    }

    var selected: String? = null

    override fun onBindViewHolder(holder: VhSeason, position: Int) {
        val s = list[position]

        // A key "3" is shown as "Season 3".
        holder.binding.tvName.text = "Season $s"

        holder.binding.root.setOnClickListener {
            onClick(s)
        }

    }

    override fun getItemCount(): Int {
        return list.size
    }

}
