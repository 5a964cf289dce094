/*
 * Lists categories with their name and count and, on a tap, opens a details screen picked by
 * category type. setList swaps the contents on the main thread, and the click handler looks up the
 * row's current adapter position at the moment of the tap.
 */
package com.evrevo.xtreamplayeranddownloader.home.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evrevo.xtreamplayeranddownloader.VhCat
import com.evrevo.xtreamplayeranddownloader.database.Category
import com.evrevo.xtreamplayeranddownloader.infos.MovieCategoryInfoActivity
import com.evrevo.xtreamplayeranddownloader.infos.SeriesCategoryInfoActivity
import com.evrevo.xtreamplayeranddownloader.infos.TvsCategoryInfoActivity
import com.evrevo.xtreamplayeranddownloader.startAct
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CatsAdapter : RecyclerView.Adapter<VhCat>() {
    private var list = ArrayList<Category>()

    /**
     * The clear-and-refill runs on the main thread, so callers may call this from a background
     * thread, but the change lands later, not by the time setList returns.
     */
    fun setList(newList: List<Category>) {
        CoroutineScope(Dispatchers.Main).launch {
            list.clear(); list.addAll(newList)
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VhCat {
        return VhCat.getNewInstance(parent)
    }

    override fun onBindViewHolder(holder: VhCat, position: Int) {
        val category = list[position]
        holder.binding.tvName.text = category.categoryName
        holder.binding.tvCount.text = category.count.toString()

        holder.binding.root.setOnClickListener { v ->
            val pos = holder.adapterPosition
            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
            // 1 = movies, 2 = series, 3 = live TV
            val cat = list[pos]; when (category.type) {
                1 -> v.context.startAct(MovieCategoryInfoActivity::class.java, "" to cat.toBundle())
                2 -> v.context.startAct(SeriesCategoryInfoActivity::class.java, "" to cat.toBundle())
                3 -> v.context.startAct(TvsCategoryInfoActivity::class.java, "" to cat.toBundle())
            }
        }
    }

    override fun getItemCount() = list.size
}
