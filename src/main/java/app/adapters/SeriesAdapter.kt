/*
 * Shows SeriesStream items as grid or list rows, chosen once at construction. setItems replaces
 * the list either at once or through a diff computed on an IO coroutine and applied on Main. A
 * generation counter lets only the newest request take effect. Each bind sets the title, favourite
 * marker and Glide cover, shows titles according to a preference, and attaches click and
 * long-click listeners. The long click leads to the series branch of ItemLongClickListener2.
 * onCreateViewHolder records the display density, which every bind reads.
 */
package app.adapters

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.adapter.StreamItemDiffCallback
import app.binding.SeriesItemBinding
import app.media.util.PreferenceStore
import app.media.util.SeriesGridHolder
import app.media.util.SeriesListHolder
import com.bumptech.glide.Glide
import com.evrevo.xtreamplayeranddownloader.database.Playlist
import com.evrevo.xtreamplayeranddownloader.database.SeriesStream
import com.google.android.material.imageview.ShapeableImageView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.properties.Delegates
import unnamed.DispatchClickListener

class SeriesAdapter(val gridMode: Boolean):RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This must be set before mPlaylist is read, since mPlaylist asserts it is non-null.
     */
    var playlist: Playlist?=null
    var prefs: PreferenceStore?=null
    /** The hubs' name for [playlist]. */
    val mPlaylist: Playlist get() = playlist!!

    fun setItems(newList:List<Any>,immediate:Boolean){
        // Both paths take a new generation. An immediate set therefore also stops any pending diff
        // from being applied.
        val generation = ++listGeneration
        if (immediate){
            items.clear(); items.addAll(newList)
            notifyDataSetChanged()
        }
        else{
            // compute the diff off the main thread, then apply it on the main thread
            val oldList = ArrayList(items)
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    // Diffs against a snapshot of the current items; the list is replaced on Main
                    // just before dispatch so the adapter's contents match the notifications. Any
                    // failure leaves the list unchanged.
                    val diffResult=DiffUtil.calculateDiff(StreamItemDiffCallback(oldList,newList))
                    withContext(Dispatchers.Main){
                        // Stale results are dropped. If call A gets generation 1 and call B gets
                        // 2, A's diff finishing later sees 2 and is discarded.
                        if (generation != listGeneration) return@withContext
                        items.clear(); items.addAll(newList)
                        diffResult.dispatchUpdatesTo(this@SeriesAdapter)
                    }
                }
                catch (_:Throwable){}
            }
        }
    }


    /**
     * Both setItems paths change this list only on the main thread, then notify.
     */
    val items=ArrayList<Any>()
    private var listGeneration = 0

    override fun getItemCount(): Int = items.size
    /**
     * Reading this before onCreateViewHolder sets it throws IllegalStateException. Binding always
     * follows creation, so binds can read it.
     */
    private var density by Delegates.notNull<Float>()


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
       // Every item must be a SeriesStream, or the cast throws.
       val item=items[position] as SeriesStream

       var binding:SeriesItemBinding?=null
       var textview:TextView?=null
       var iconimage:ShapeableImageView?=null
        // Both holder kinds expose a SeriesItemBinding. Any other holder leaves the views null,
        // and the safe calls below then skip.
        if(holder is SeriesGridHolder) {
            binding=holder.binding
            textview=binding.title
            iconimage=binding.cover
            binding.favoriteIcon.visibility=if(item.favorite) View.VISIBLE else View.GONE
        }
        else if(holder is SeriesListHolder){
            binding=holder.binding
            textview=binding.title
            iconimage=binding.cover
            binding.favoriteIcon.visibility=if(item.favorite) View.VISIBLE else View.GONE
        }

        //listeners
        binding?.container?.setOnClickListener(DispatchClickListener(14,holder,this))
        // Type 0 sends the long press to the series actions sheet, with this adapter passed for
        // the lookup.
        binding?.container?.setOnLongClickListener(ItemLongClickListener2(0,holder,this))

       //title
        textview?.text=item.name

        //icon
        val iconurl=item.cover?:""

        iconimage?.let { view->
            // density is captured in onCreateViewHolder
            density
            try {
                // Any Glide failure is swallowed, so a bad cover never stops the row from binding.
                Glide.with(view)
                    .load(iconurl)
                    .centerCrop()
                    .placeholder(2131099688)
                    .into(view)
            }
            catch (_:Throwable){}
        }

        // Titles default to hidden when the preference store exists. If prefs or its inner prefs
        // is null, they are shown.
        val showtitles=prefs?.prefs?.getBoolean("seriesTitle",false)?:true

        textview?.visibility=if(showtitles) View.VISIBLE else View.GONE


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        density=parent.context.resources.displayMetrics.density
        // gridMode is fixed per adapter and viewType is ignored, so all rows share one holder
        // kind.
        if(gridMode){
           return SeriesGridHolder.create(parent)
        }
        else{
           return SeriesListHolder.create(parent)
        }
    }


}
