/*
 * Binds catch-up programme listings to list rows, showing each row's title decoded from Base64 and
 * a start–end time cut from the listing's timestamps. setList has to supply both the listings and
 * the live stream, because the row and download-button handlers read that stream when tapped. Each
 * handler builds a time-shift URL through App.playlist. A row tap opens CatchupExoPlayerActivity
 * with it, and the download button shows DownloadersSheet after the storage-permission check.
 */
package com.evrevo.xtreamplayeranddownloader.catchup

import android.util.Base64
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.evrevo.xtreamplayeranddownloader.App
import com.evrevo.xtreamplayeranddownloader.MyUtils
import com.evrevo.xtreamplayeranddownloader.confirmStoragePermissions
import com.evrevo.xtreamplayeranddownloader.database.LiveTvStream
import com.evrevo.xtreamplayeranddownloader.downloaded.DownloadersSheet
import com.evrevo.xtreamplayeranddownloader.justShow
import com.google.android.gms.cast.framework.CastContext

import java.util.ArrayList

import kotlin.text.Charsets

class CatchupProgramsAdapter : RecyclerView.Adapter<VhProgram>() {
    private var items: List<Epg_listings> = ArrayList()
    var mCastContext: CastContext? = null

    private var liveTvStream: LiveTvStream? = null

    /**
     * Replaces the whole list and redraws every row; the stored stream is shared by all rows'
     * click handlers and is read only at click time.
     */
    fun setList(otherItems: ArrayList<Epg_listings>, liveTvStream: LiveTvStream) {
        this.items = otherItems
        this.liveTvStream = liveTvStream
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VhProgram {
        return VhProgram.getNewInstance(parent)
    }


    override fun onBindViewHolder(holder: VhProgram, position: Int) {
        try {
            // The title is Base64-decoded with DEFAULT flags, then read as UTF-8; malformed Base64
            // throws IllegalArgumentException, which the catch below turns into a blank row.
            items[position].let { item ->
                holder.binding.tvName.text = String(
                    Base64.decode(item.title, Base64.DEFAULT),
                    Charsets.UTF_8
                )
                // Takes characters 11 to 15 of each timestamp; a string shorter than 16 characters
                // throws and blanks the row, while a null start or end prints as "null" in the
                // template.
                val start = item.start?.substring(11, 16)
                val end = item.end?.substring(11, 16)
                holder.binding.tvTime.text = "$start - $end"

                holder.binding.root.setOnClickListener {
                    val title = String(
                        Base64.decode(item.title, Base64.DEFAULT),
                        Charsets.UTF_8
                    )
                    // streamURL stays null when setList has not supplied a stream, and the player
                    // is then started with that null URL.
                    val streamURL = liveTvStream?.let {
                        App.playlist!!.getTimeShiftStream(
                            it,
                            item
                        )
                    }
                    CatchupExoPlayerActivity.start(
                        it.context,
                        CatchupStream(
                            title, streamURL
                        )
                    )
                }
                holder.binding.btnDownload.setOnClickListener { view ->
                    val title = String(
                        Base64.decode(item.title, Base64.DEFAULT),
                        Charsets.UTF_8
                    )
                    val streamURL = liveTvStream?.let {
                        App.playlist!!.getTimeShiftStream(
                            it,
                            item
                        )
                    }
                    // The sheet opens only after the permission callback runs, and only when a URL
                    // could be built.
                    view.context.confirmStoragePermissions {
                        streamURL?.let {
                            DownloadersSheet(it, title).justShow(view.context)
                        }
                    }
                }
            }


        } catch (e: Throwable) {
            // Holders are reused, so clearing both texts and both listeners stops a failed row
            // from showing or acting on the previous item bound to it.
            MyUtils.log("errr ${e.message}")
            holder.binding.tvName.text = ""
            holder.binding.tvTime.text = ""
            holder.binding.root.setOnClickListener(null)
            holder.binding.btnDownload.setOnClickListener(null)
        }
    }

    override fun getItemCount(): Int {
        return try {
            items.size
        } catch (e: Throwable) {
            0
        }
    }
}
