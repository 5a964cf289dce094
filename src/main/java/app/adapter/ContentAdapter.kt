/*
 * Backs a RecyclerView with one of two row layouts, fixed for the whole adapter by the
 * constructor's viewType: download rows when it equals VIEW_TYPE_DOWNLOADS, playlist cards for any
 * other value. onCreateViewHolder inflates the layout, looks up each required child and wraps them
 * in a binding. onBindViewHolder casts the item at the position to DownloadItem or Playlist and
 * fills the row. Download rows report clicks with the bound position, while playlist cards report
 * the item itself, so the listeners receive different argument types in each mode.
 */
package app.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.DownloadItemBinding
import app.media.util.MediaUtils
import app.playlist.add.ClickableViewHolder
import app.playlist.binding.PlaylistItemBinding
import app.views.ViewFinder
import com.bumptech.glide.Glide
import com.evrevo.xtreamplayeranddownloader.database.Playlist
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import kotlin.random.Random
import kotlin.random.nextInt

class ContentAdapter(
    private val viewType: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Must be assigned before the RecyclerView first asks for the count, since reading an unset
     * lateinit throws UninitializedPropertyAccessException. Elements must match the mode,
     * DownloadItem or Playlist, or the casts in onBindViewHolder throw ClassCastException.
     */
    lateinit var items: ArrayList<Any>

    /**
     * Receives the bound position as an Int in download mode and the Playlist item in playlist
     * mode; while null, taps do nothing.
     */
    var primaryListener: ((Any?) -> Unit)? = null
    /**
     * Fired by the download row's more button with the position, or by a long press on a playlist
     * card with the item.
     */
    var secondaryListener: ((Any?) -> Unit)? = null

    override fun getItemCount(): Int {
        return when (viewType) {
            VIEW_TYPE_DOWNLOADS -> items.size
            else -> items.size
        }
    }

    /**
     * Branches on the adapter's own mode (this.viewType) and ignores the viewType parameter, so
     * every row in one adapter uses the same layout.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder = when (this.viewType) {
        VIEW_TYPE_DOWNLOADS -> {
            val view = LayoutInflater.from(parent.context).inflate(2131558585, parent, false)
            // Each lookup is cast to its expected widget type, and an absent child makes
            // missingView throw a NullPointerException naming the resource, so a layout mismatch
            // fails when the holder is created rather than at bind.
            val frameLayout = ViewFinder.findChildViewById(2131361869, view) as FrameLayout?
                ?: missingView(view, 2131361869)
            val moreBtn = ViewFinder.findChildViewById(2131361989, view) as ImageView?
                ?: missingView(view, 2131361989)
            val resumeSupported = ViewFinder.findChildViewById(2131362152, view) as LinearLayout?
                ?: missingView(view, 2131362152)
            val progressContainer = ViewFinder.findChildViewById(2131362163, view) as LinearLayout?
                ?: missingView(view, 2131362163)
            // Required by the layout but not kept in the binding
            ViewFinder.findChildViewById(2131362370, view) as ImageView?
                ?: missingView(view, 2131362370)
            val itemImage = ViewFinder.findChildViewById(2131362426, view) as ShapeableImageView?
                ?: missingView(view, 2131362426)
            val progressBar = ViewFinder.findChildViewById(2131362707, view) as ProgressBar?
                ?: missingView(view, 2131362707)
            val secondaryProgressBar = ViewFinder.findChildViewById(2131362708, view) as ProgressBar?
                ?: missingView(view, 2131362708)
            // The inflated root itself becomes the binding's root, so this layout's top element
            // must be a ConstraintLayout, just as the playlist layout's must be a
            // MaterialCardView, or the cast throws.
            val root = view as ConstraintLayout
            val downloadSize = ViewFinder.findChildViewById(2131363058, view) as TextView?
                ?: missingView(view, 2131363058)
            val title = ViewFinder.findChildViewById(2131363085, view) as TextView?
                ?: missingView(view, 2131363085)
            val downloadProgress = ViewFinder.findChildViewById(2131363106, view) as TextView?
                ?: missingView(view, 2131363106)
            val downloadSpeed = ViewFinder.findChildViewById(2131363120, view) as TextView?
                ?: missingView(view, 2131363120)
            val binding = DownloadItemBinding(
                root, frameLayout, moreBtn, resumeSupported, progressContainer, itemImage,
                progressBar, secondaryProgressBar, downloadSize, title, downloadProgress, downloadSpeed, 1
            )
            DownloadViewHolder(binding)
        }
        else -> {
            val view = LayoutInflater.from(parent.context).inflate(2131558579, parent, false)
            // Required by the layout but not kept in the binding
            ViewFinder.findChildViewById(2131362380, view) as ImageView?
                ?: missingView(view, 2131362380)
            val firstIcon = ViewFinder.findChildViewById(2131362426, view) as ImageView?
                ?: missingView(view, 2131362426)
            val secondIcon = ViewFinder.findChildViewById(2131362860, view) as ImageView?
                ?: missingView(view, 2131362860)
            val thirdIcon = ViewFinder.findChildViewById(2131362994, view) as ImageView?
                ?: missingView(view, 2131362994)
            val firstText = ViewFinder.findChildViewById(2131363085, view) as TextView?
                ?: missingView(view, 2131363085)
            val secondText = ViewFinder.findChildViewById(2131363134, view) as TextView?
                ?: missingView(view, 2131363134)
            val card = view as MaterialCardView
            val binding = PlaylistItemBinding(card, firstIcon, secondIcon, thirdIcon, firstText, secondText, 10)
            // Listeners are attached once per holder rather than on every bind, and they read
            // adapterPosition at click time so a moved or recycled holder reports the item it
            // currently shows.
            ClickableViewHolder(binding).apply {
                binding.root.setOnClickListener {
                    // NO_POSITION (-1) occurs while the item is being removed or a layout is
                    // pending; the tap is dropped instead of indexing items with -1.
                    if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    val item = items[adapterPosition]
                    primaryListener?.invoke(item)
                }

                binding.root.setOnLongClickListener {
                    // Returning false leaves the long press unconsumed; the true below marks it
                    // handled after the listener runs.
                    if (adapterPosition == RecyclerView.NO_POSITION) return@setOnLongClickListener false
                    val item = items[adapterPosition]
                    secondaryListener?.invoke(item)
                    true
                }
            }
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        when (viewType) {
            VIEW_TYPE_DOWNLOADS -> {
                val downloadViewHolder = holder as DownloadViewHolder
                val item = items[position] as DownloadItem
                downloadViewHolder.binding.apply {
                    title.text = item.title
                    val downloadFileSize = item.totalBytes
                    downloadSize.text = MediaUtils.formatFileSize(downloadFileSize) + "  | "
                    // Hidden for any secondaryProgress of 1 or less.
                    resumeSupported.visibility = if (item.secondaryProgress > 1) View.VISIBLE else View.GONE
                    secondaryProgressBar.progress = item.secondaryProgress.toInt()
                    val currentDownloadSize = item.downloadedBytes
                    // Percentage as a Float: 25 MB of 100 MB gives 0.25 * 100 = 25.0, shown as
                    // 25%. With totalBytes 0 the result is NaN when nothing is downloaded (toInt
                    // gives 0) or Infinity otherwise (toInt gives Int.MAX_VALUE).
                    val progress = (currentDownloadSize.toFloat() / item.totalBytes) * 100
                    downloadSpeed.text =
                        when (item.status) {
                            1 -> "Waiting..."
                            2 -> "Downloading..."
                            4 -> "Paused"
                            8 -> "Completed"
                            16 -> "Error occurred"
                            else -> item.status.toString()
                        }
                    downloadProgress.text =
                        "Progress | ${MediaUtils.formatFileSize(currentDownloadSize)} | ${progress.toInt()}%"
                    progressBar.progress = progress.toInt()
                    // Visible for every status except 8, the code labelled Completed above.
                    progressContainer.visibility =
                        if (item.status != 8) View.VISIBLE else View.GONE
                    // Glide ties the request to the view, so a recycled row's earlier load is
                    // replaced; the placeholder shows while item.url loads.
                    Glide.with(itemImage).load(item.url).placeholder(2131231431).centerCrop().into(itemImage)
                    // These lambdas capture this bind's position and pass that Int, not the item,
                    // to the listeners; they are replaced on every bind.
                    root.setOnClickListener {
                        primaryListener?.invoke(position)
                    }
                    moreBtn.setOnClickListener {
                        secondaryListener?.invoke(position)
                    }
                }
            }

            else -> {

                val viewHolder = holder as ClickableViewHolder
                val item = items[position] as Playlist
                viewHolder.binding.run {
                    // The API flag is checked before type, so an API playlist gets its own image
                    // whatever its type.
                    image.setImageResource(
                        if (item.isApiPlaylist) {
                            2131231127
                        } else if (item.type == 2) {
                            2131231401
                        } else {
                            2131231400
                        }
                    )
                    title.text = item.name
                    // API playlists show the account username here; others show their URL.
                    url.text = if (item.isApiPlaylist) item.username else item.url

                    // Determine the icon based on type
                    val typeIcon = when (item.type) {
                        1 -> 2131231129
                        2 -> 2131231401
                        else -> 2131231400
                    }
                    view.setImageResource(typeIcon)

                    // Random tint: light green, orange, light red or light gray
                    val randomWeight = Random.nextInt(1..4)
                    val randomColor = when (randomWeight) {
                        1 -> Color.argb(
                            255,
                            Random.nextInt(144..180),
                            Random.nextInt(200..255),
                            Random.nextInt(144..180)
                        )
                        2 -> Color.argb(
                            255,
                            Random.nextInt(230..255),
                            Random.nextInt(165..200),
                            Random.nextInt(100..150)
                        )
                        3 -> Color.argb(
                            255,
                            Random.nextInt(230..255),
                            Random.nextInt(140..180),
                            Random.nextInt(140..180)
                        )
                        else -> {
                            // One value shared by all three channels gives a neutral gray, e.g.
                            // 215 yields argb(255, 215, 215, 215).
                            val gray = Random.nextInt(200..230)
                            Color.argb(255, gray, gray, gray)
                        }
                    }
                    // One state spec, enabled, mapped to the chosen color; the same list then
                    // tints all three icons of the card.
                    val tintList = ColorStateList(
                        arrayOf(intArrayOf(android.R.attr.state_enabled)), // default state
                        intArrayOf(randomColor)
                    )
                    image.imageTintList = tintList
                    view.imageTintList = tintList
                    indicator.imageTintList = tintList
                }
            }
        }
    }

    // Same error that generated view bindings throw for a missing child view
    private fun missingView(view: View, id: Int): Nothing =
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

    companion object {
        private const val VIEW_TYPE_DOWNLOADS = 0
    }
}
