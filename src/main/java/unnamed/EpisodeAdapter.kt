/*
 * Binds a list of episodes to RecyclerView rows. Each row shows a Glide-loaded poster, the title,
 * duration, release date and a watch-progress bar. The progress is read from PreferenceStore,
 * keyed by the play URL that playlist builds for the episode. Callers fill episodes and the name
 * fields before rows are bound, and the item count follows the list size. The row, the download
 * button and a long press on that button each get their own listener, and the adapter and episode
 * are passed to them.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.EpisodeItemBinding
import com.bumptech.glide.Glide
import com.evrevo.xtreamplayeranddownloader.R
import com.evrevo.xtreamplayeranddownloader.database.Episode
import com.evrevo.xtreamplayeranddownloader.database.Playlist
import app.listener.StreamClickListener
import app.media.util.ActionHandler
import app.media.util.EpisodeViewHolder
import app.media.util.PreferenceStore

class EpisodeAdapter(
    val playlist: Playlist,
    val prefsX: PreferenceStore
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Rows are read from this list by position, and its size is the item count.
     */
    val episodes = ArrayList<Episode>()

    /**
     * Glide loads this when the episode's own image fails to load.
     */
    var fallbackImage: String = ""
    var seriesName: String = ""
    var seasonName: String = ""
    var seasonId: String = ""

    var viewHolderBinder: ActionHandler? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = EpisodeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return EpisodeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds because onCreateViewHolder creates only EpisodeViewHolder instances.
        val viewHolder = holder as EpisodeViewHolder
        val episode = episodes[position]
        val binding = viewHolder.binding
        val poster = binding.poster

        poster.apply {
            Glide.with(this)
                .load(episode.info?.movie_image)
                .error(
                    Glide
                        .with(poster)
                        .load(fallbackImage)
                )
                .centerCrop()
                .into(poster)
        }

        binding.title.text = episode.title
        binding.duration.text = binding.root.context.getString(R.string.epi_duration, episode.info?.duration)
        binding.releaseDate.text = binding.root.context.getString(R.string.release_date, episode.info?.releasedate)

        // The play URL is also the key under which playback progress is stored.
        val episodePlayUrl = playlist.getEpisodePlayUrl(episode.id, episode.container_extension)

        val progress = prefsX.getProgress(episodePlayUrl)
        // A stored value of 0.5 hides the bar, while 42.7 shows it and sets it to 42, since toInt
        // truncates.
        binding.progress.visibility = if (progress >= 1f) View.VISIBLE else View.GONE
        binding.progress.progress = progress.toInt()

        binding.root.setOnClickListener(StreamClickListener(this, 1, episode, viewHolder))
        val onViewClickListener = DispatchClickListener(0, this, episode)
        binding.btnDownload.setOnClickListener(onViewClickListener)
        binding.btnDownload.setOnLongClickListener(EpisodeLongClickListener())
    }

    override fun getItemCount(): Int = episodes.size
}
