package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.listener.StreamClickListener
import app.media.util.PreferenceStore
import app.media.util.ProgramCallback
import app.media.util.SheetLauncher
import com.bumptech.glide.Glide
import com.evrevo.xtreamplayeranddownloader.database.LiveTvStream
import com.evrevo.xtreamplayeranddownloader.database.MyModificationsHelper
import com.evrevo.xtreamplayeranddownloader.database.Playlist
import com.evrevo.xtreamplayeranddownloader.databinding.ItemPosterBinding

/**
 * A row of live channels (home favourites, watch history, the live categories' rows). A tap plays
 * the channel (StreamClickListener 6); a long press opens the item's action sheet. A poster shows
 * the channel's current programme unless the settings turn it off. layoutType,
 * fixed and showList pick the poster variant, which shares one layout here.
 */
class TvRowAdapter(val layoutType: Int, val fixed: Boolean, val showList: Boolean) :
    RecyclerView.Adapter<TvRowAdapter.Holder>() {
    class Holder(val binding: ItemPosterBinding) : RecyclerView.ViewHolder(binding.root)

    var categoryId: String? = null
    lateinit var playlist: Playlist
    var prefs: PreferenceStore? = null
    var preferenceStore: PreferenceStore?
        get() = prefs
        set(value) { prefs = value }
    /** The row's category, as StreamClickListener hands it to the player. */
    val title: String get() = categoryId ?: ""
    val streams = ArrayList<LiveTvStream>()

    fun profile(): PreferenceStore = prefs!!

    fun setItems(newList: List<*>, immediate: Boolean) {
        streams.clear()
        newList.forEach { if (it is LiveTvStream) streams.add(it) }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = streams.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemPosterBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val stream = streams[position]
        holder.binding.tvName.text = stream.name
        holder.binding.ivFavorite.visibility = if (stream.favorite) View.VISIBLE else View.GONE
        try {
            Glide.with(holder.binding.ivLogo).load(stream.streamIcon ?: "").into(holder.binding.ivLogo)
        } catch (_: Throwable) {
        }
        // The channel's current programme, unless the settings turn it off.
        holder.binding.tvProgramName.visibility = View.GONE
        holder.binding.pbProgress.visibility = View.GONE
        prefs?.let { p ->
            if (p.showEPGWithChannelPoster && !p.shouldHideEpg()) {
                MyModificationsHelper.getProgram(holder.binding.root.context, stream, ProgramCallback(0, p, holder))
            }
        }
        holder.binding.root.setOnClickListener(StreamClickListener(this, 6, stream, holder))
        holder.binding.root.setOnLongClickListener { v ->
            val sheet = StreamActionsSheet()
            sheet.callback = UpdateCallback(v, this, holder.adapterPosition, 3)
            sheet.item = stream
            SheetLauncher.show(sheet, v.context, "more_sheet")
            true
        }
    }
}
