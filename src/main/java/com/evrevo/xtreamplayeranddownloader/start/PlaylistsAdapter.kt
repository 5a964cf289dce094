/*
 * Backs a RecyclerView of saved playlists. changeList copies a new list in and redraws every row.
 * Each row shows an icon, a name and a second line chosen by the playlist's kind. Taps and long
 * presses go through VhPlaylist to the click and longClick callbacks.
 */
package com.evrevo.xtreamplayeranddownloader.start

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evrevo.xtreamplayeranddownloader.MyUtils
import com.evrevo.xtreamplayeranddownloader.R
import com.evrevo.xtreamplayeranddownloader.database.Playlist

class PlaylistsAdapter : RecyclerView.Adapter<VhPlaylist>() {

    private val list = ArrayList<Playlist>()
    var click: (Playlist)->Unit = {}
    var longClick: (Playlist)->Unit = {}

    fun changeList(list : List<Playlist>) {
        this.list.clear()
        this.list.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VhPlaylist {
        // Listeners are attached once per holder and look up the playlist by position at tap time.
        // getOrNull drops taps whose position is -1 or past the end of the list.
        return VhPlaylist.getNewInstance(parent).setOnClickListener({
            i, _ -> val playlist = list.getOrNull(i)
            if (playlist != null) click(playlist)
        },{
            i, _ -> val playlist = list.getOrNull(i)
            if (playlist != null) longClick(playlist)
        })
    }

    override fun onBindViewHolder(holder: VhPlaylist, position: Int) {
        val p = list[position]
        holder.binding.ivLogo.setImageResource(
            if (p.isApiPlaylist) R.drawable.ic_customer_fill else if (p.type==2) R.drawable.ic_url_w else R.drawable.ic_url_1stream_w
        )
        holder.binding.tvName.text = p.name
        // API playlists show their username on the second line, and other playlists show their
        // URL.
        holder.binding.tvUsername.text = if(p.isApiPlaylist) p.username else p.url
        holder.binding.sTvUsername.setImageResource(
            if (p.type==1) R.drawable.ic_customer_w else if (p.type==2) R.drawable.ic_url_w else R.drawable.ic_url_1stream_w
        )
        // A new random tint is picked on every bind, so a row's colour can change whenever it is
        // rebound. Its three icons share that one tint.
        val tintList = MyUtils.randomTintList()
        holder.binding.ivLogo.imageTintList = tintList
        holder.binding.sTvUsername.imageTintList = tintList
        holder.binding.textView2.imageTintList = tintList
    }

    override fun getItemCount() = list.size
}
