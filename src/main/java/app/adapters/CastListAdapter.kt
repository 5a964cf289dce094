/*
 * Shows a mixed list of Cast entries, Crew entries and image URL strings in compact grid cells,
 * choosing the title text, picture and click target for each item type. submitItems replaces the
 * whole backing list on the main thread and redraws every cell. onBindViewHolder then reads items
 * by position, so a cell's behaviour follows the list contents at bind time. Cast and Crew cells
 * open a person screen through PersonClickListener, and string cells open a full-screen image
 * viewer over the whole list.
 */
package app.adapters

import app.media.util.AppUtils
import app.media.util.ChannelUtils
import app.media.util.CompactGridHolder

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.evrevo.xtreamplayeranddownloader.database.Cast
import com.evrevo.xtreamplayeranddownloader.database.Crew
import com.evrevo.xtreamplayeranddownloader.database.Profiles
import com.evrevo.xtreamplayeranddownloader.infos.FullscreenImageActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CastListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds Cast, Crew or String items. The String branch hands this whole list to the viewer as
     * strings.
     */
    val items = ArrayList<Any>()
    fun submitItems(list: List<Any>) {
        // The clear, addAll and notifyDataSetChanged steps all run in one block on the main
        // thread, so no bind sees a half-filled list. An empty list leaves the grid empty.
        CoroutineScope(Dispatchers.Main).launch {
            items.clear()
            items.addAll(list)
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        val gridHolder = (holder as CompactGridHolder).binding
        // Cells are recycled. Clearing any pending Glide load and the drawable first keeps an
        // earlier item's picture out of this cell, which matters because people without a profile
        // path load nothing here.
        Glide.with(gridHolder.poster).clear(gridHolder.poster)
        gridHolder.poster.setImageDrawable(null)
        val imageView = gridHolder.poster
        val title = gridHolder.title
        val root = gridHolder.root
        when(item){
            is Cast->{
                title.text=item.name
                val profilePath = item.profile_path
                if (profilePath != null) {
                    Glide.with(imageView).load("http://image.tmdb.org/t/p/w300/" + profilePath).into(imageView)
                }
                // Type 0 makes PersonClickListener cast the item to Cast; the Crew branch passes
                // 1.
                root.setOnClickListener(PersonClickListener(item,0))
            }
            is Crew->{
                // Crew titles put the job on the first line and the name on the second.
                title.text=item.job + "\n" + item.name
                val profilePath = item.profile_path
                if (profilePath != null) {
                    Glide.with(imageView).load("http://image.tmdb.org/t/p/w300/" + profilePath).into(imageView)
                }
                root.setOnClickListener(PersonClickListener(item,1))
            }
            is String->{
                title.visibility= View.GONE
                // Image cells show only the picture, loaded straight from the string as a URL.
                Glide.with(root).load(item).into(imageView)
                // ItemClickListener2's adapter branch: the whole list and the clicked position go to
                // the full-screen viewer.
                root.setOnClickListener {
                    AppUtils.openActivity(it.context, FullscreenImageActivity::class.java, "position" to position, "bundle" to Profiles.listToBundle(items as ArrayList<String>))
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ChannelUtils.createCompactGridHolder(parent)
    }

}
