/*
 * Inflates an episode row and looks up its poster, title, duration, release date, progress bar and
 * download button once.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.evrevo.xtreamplayeranddownloader.R

/** Typed references for an episode row (R.layout.item_episode). */
class EpisodeItemBinding private constructor(private val rootView: LinearLayout) : ViewBinding {
    /**
     * The poster lives under the id iv_logo in this layout.
     */
    val poster: ImageView = rootView.findViewById(R.id.iv_logo)
    val title: TextView = rootView.findViewById(R.id.tv_name)
    val duration: TextView = rootView.findViewById(R.id.tv_duration)
    val releaseDate: TextView = rootView.findViewById(R.id.tv_release_date)
    val progress: ProgressBar = rootView.findViewById(R.id.pb_progress)
    val btnDownload: ImageView = rootView.findViewById(R.id.btn_download)

    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * Inflates with attach false and then adds the row to the parent by hand when asked. This
         * way the returned binding's root is the row itself, not the parent.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): EpisodeItemBinding {
            val root: View = inflater.inflate(R.layout.item_episode, parent, false)
            if (attachToParent) parent?.addView(root)
            // Throws ClassCastException if item_episode's root is not a LinearLayout.
            return EpisodeItemBinding(root as LinearLayout)
        }
    }
}
