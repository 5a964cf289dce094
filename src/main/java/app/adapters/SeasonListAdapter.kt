package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.SeasonItemBinding
import app.listener.StreamClickListener
import app.media.util.SeasonViewHolder
import com.evrevo.xtreamplayeranddownloader.database.Category

/**
 * MixedListAdapter's season list (its type 0, the app part), joined here under the names
 * StreamClickListener kind 2 reads: that merged class is mostly media3-ui and stays out of the
 * build. A row shows "name (count)"; the selected season (icons) gets the selected colour.
 */
class SeasonListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /** The seasons. */
    var data: ArrayList<Category> = ArrayList()

    /** Called with the tapped season. */
    var descriptions: (Category) -> Unit = {}

    /** The selected season. */
    var icons: Any? = null

    override fun getItemCount(): Int = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        SeasonViewHolder(SeasonItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        holder as SeasonViewHolder
        val items = data[i]
        holder.binding.tvName.text = "${items.categoryName} (${items.count})"
        holder.binding.root.setOnClickListener(StreamClickListener(this, 2, holder, items))
        val res = holder.binding.root.context.resources
        holder.binding.tvName.setTextColor(if (items == icons) res.getColor(2131099760) else res.getColor(2131100561))
    }
}
