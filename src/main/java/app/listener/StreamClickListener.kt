package app.listener

import coroutine.AppDispatchers
import coroutine.CoroutineBuilders
import dispatch.DispatcherHolder
import app.media.util.BaseActivity
import app.media.util.CategoryViewHolder
import app.media.util.ChannelUtils
import app.media.util.EpisodeViewHolder
import app.media.util.AppUtils
import app.media.util.ShowMessageCoroutine
import app.adapters.CastUrlCallback
import unnamed.EpisodeAdapter
import app.adapters.MixedListAdapter
import app.adapters.StreamActionsSheet
import app.adapters.TvRowAdapter
import app.binding.RadioCountryItemBinding
import app.player.PlayerLauncher
import app.player.PlayerLauncher2
import com.evrevo.xtreamplayeranddownloader.chromecast.CastUtils
import com.evrevo.xtreamplayeranddownloader.chromecast.CastUtils.Companion.isConnected
import com.evrevo.xtreamplayeranddownloader.chromecast.CastUtils.Companion.isConnecting
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.evrevo.xtreamplayeranddownloader.R
import com.evrevo.xtreamplayeranddownloader.database.Category
import com.evrevo.xtreamplayeranddownloader.database.Episode
import com.evrevo.xtreamplayeranddownloader.database.LiveTvStream
import com.evrevo.xtreamplayeranddownloader.database.MovieStream
import com.evrevo.xtreamplayeranddownloader.database.SeriesStream
import com.evrevo.xtreamplayeranddownloader.inAppBilling.PacksActivity
import com.evrevo.xtreamplayeranddownloader.radio.Country
import com.evrevo.xtreamplayeranddownloader.radio.RadioCatsActivity
import com.evrevo.xtreamplayeranddownloader.radio.StationsActivity
import com.evrevo.xtreamplayeranddownloader.vionPlayer.TVPlayerLayout2Activity
import com.evrevo.xtreamplayeranddownloader.vionPlayer.VionPlayerActivity
import com.google.android.gms.cast.framework.CastContext
import egcodes.com.speedtest.MainActivity
import kotlin.jvm.internal.Ref
import java.text.DecimalFormat

/**
 * The branch number decides what item, secondary and tertiary must be; each branch casts them to
 * fixed types, so a mismatched combination throws ClassCastException only when the view is
 * clicked.
 */
class StreamClickListener(
    val item: Any?,
    val branch: Int,
    val secondary: Any?,
    val tertiary: Any?
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (branch) {
            0 -> {
                val targetAngle = MainActivity.targetAngle
                val btn = item as Button
                // The button is disabled before the test starts, so a second tap cannot launch
                // another run alongside this one.
                btn.isEnabled = false
                val mainActivity = secondary as MainActivity
                // The speed thread is created and started only when none is stored yet; later
                // clicks reuse the existing one.
                mainActivity.speedThread ?: SpeedTestThread().let { mainActivity.speedThread = it; it.start() }
                Thread(SpeedTestTask(mainActivity, btn, tertiary as DecimalFormat)).start()
            }

            1 -> {
                val adapter = item as EpisodeAdapter
                val position = secondary as Episode?
                val viewHolderBinder = adapter.viewHolderBinder
                // The binder callback runs before any playback choice, so it fires whether the
                // episode is cast, waiting on a connection or played locally.
                viewHolderBinder?.invoke(position)
                val sharedInstance: CastContext? = CastContext.getSharedInstance()
                // Casting takes precedence. A connected session plays on the receiver, a
                // connecting one only shows a message, and local playback happens only with no
                // session. position!! throws if the episode is null.
                if (sharedInstance.isConnected()) {
                    CastUtils.watchOnChromeCast(
                        view.context,
                        position!!.toMediaInfo(
                            adapter.playlist,
                            adapter.fallbackImage
                        )
                    )
                } else if (sharedInstance.isConnecting()) {
                    val context = view.context
                    val activity = context as? BaseActivity
                    // The toast is shown only when the context is a BaseActivity; otherwise the
                    // click has no visible effect.
                    if (activity != null) ChannelUtils.showToast(
                        activity,
                        view.context.getString(R.string.connecting_your_device)
                    )
                } else {
                    val prefs = adapter.prefsX
                    // The built-in player is used when the preferred player package equals the
                    // app's own package; any other value is tried as an external player.
                    val useVionPlayer = prefs.packageName() == "com.evrevo.xtreamplayeranddownloader"
                    val episode = adapter.episodes
                    val holder = tertiary as EpisodeViewHolder
                    if (useVionPlayer) {
                        var isTouchScreen = false
                        try {
                            // If the feature query throws, the device counts as non-touch and
                            // falls under the play limit.
                            isTouchScreen = view.context.packageManager.hasSystemFeature("android.hardware.touchscreen")
                        } catch (_: Exception) {
                        }
                        // Non-touch devices without premium or trial get a limited number of plays
                        if (isTouchScreen || prefs.isPremium || prefs.isTrialActive()) {
                            VionPlayerActivity.DEFAULT_VALUE
                            PlayerLauncher.launchSeries(
                                view.context,
                                adapter.seriesName,
                                adapter.seasonName,
                                episode,
                                holder.adapterPosition,
                                adapter.seasonId
                            )
                        } else if (prefs.getCounter("btnWatchSeason") < 50) {
                            prefs.incrementCounter("btnWatchSeason")
                            VionPlayerActivity.DEFAULT_VALUE
                            PlayerLauncher.launchSeries(
                                view.context,
                                adapter.seriesName,
                                adapter.seasonName,
                                episode,
                                holder.adapterPosition,
                                adapter.seasonId
                            )
                        } else {
                            // With the limit reached, nothing plays; a message is posted and the
                            // packs screen is opened.
                            val messageContext = view.context
                            AppDispatchers.defaultDispatcher
                            CoroutineBuilders.launch(
                                CoroutineBuilders.scopeOf(DispatcherHolder.dispatcher),
                                null,
                                ShowMessageCoroutine(messageContext, "Unlock Premium First", null),
                                3
                            )
                            AppUtils.startActivityFrom(view.context, PacksActivity::class.java)
                        }
                    } else {
                        val url = adapter.playlist.getEpisodePlayUrl(position!!.id, position.container_extension)
                        val fullUrl = Intent("android.intent.action.VIEW")
                        fullUrl.setDataAndType(Uri.parse(url), "video/*")
                        fullUrl.putExtra("android.intent.extra.TITLE", adapter.seriesName)
                        // Restricting the intent to the configured package makes startActivity
                        // throw when that app is missing; the catch then falls back to the
                        // built-in player.
                        fullUrl.setPackage(prefs.packageName())
                        // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving
                        // player read the URI.
                        fullUrl.addFlags(1)
                        try {
                            view.context.startActivity(fullUrl)
                        } catch (t: Throwable) {
                            VionPlayerActivity.DEFAULT_VALUE
                            PlayerLauncher.launchSeries(
                                view.context,
                                adapter.seriesName,
                                adapter.seasonName,
                                episode,
                                holder.adapterPosition,
                                adapter.seasonId
                            )
                        }
                    }
                }
            }

            2 -> {
                val adapter = item as MixedListAdapter
                val holder = secondary as CategoryViewHolder
                val category = tertiary as Category
                try {
                    // Any exception here, such as an out-of-range adapter position for a row that
                    // was just removed, is swallowed and the click is ignored.
                    adapter.descriptions.invoke(adapter.data[holder.adapterPosition])
                    // notifyDataSetChanged rebinds every row so they all reflect the new category.
                    adapter.icons = category
                    adapter.notifyDataSetChanged()
                } catch (t: Throwable) {
                }
            }

            3 -> {
                val sheet = secondary as Ref.BooleanRef
                val callback = tertiary as StreamActionsSheet
                val movie = item as MovieStream
                // A true flag clears the watched state (0); otherwise the current time, converted
                // by toWatchedTime, is stored. The callback receives the updated item before the
                // sheet closes.
                movie.watched = sheet.let { if (it.element) 0 else AppUtils.toWatchedTime(System.currentTimeMillis()) }
                callback.callback.invoke(view, movie)
                callback.dismiss()
            }

            4 -> {
                val sheet = secondary as Ref.BooleanRef
                val callback = tertiary as StreamActionsSheet
                val series = item as SeriesStream
                series.watched = sheet.let { if (it.element) 0 else AppUtils.toWatchedTime(System.currentTimeMillis()) }
                callback.callback.invoke(view, series)
                callback.dismiss()
            }

            5 -> {
                val sheet = secondary as Ref.BooleanRef
                val callback = tertiary as StreamActionsSheet
                val tv = item as LiveTvStream
                tv.watched = sheet.let { if (it.element) 0 else AppUtils.toWatchedTime(System.currentTimeMillis()) }
                callback.callback.invoke(view, tv)
                callback.dismiss()
            }

            6 -> {
                val adapter = item as TvRowAdapter
                val holder = secondary as LiveTvStream?
                val context = holder
                val applicationContext: Context = view.context
                val castContext = CastContext.getSharedInstance()
                // The cast URL is resolved asynchronously and handed to CastUrlCallback; the
                // return skips local playback.
                if (castContext != null && castContext.sessionManager?.currentCastSession?.isConnected == true) {
                    adapter.playlist.getTVPlayUrlChromeCast(adapter.profile(), holder, CastUrlCallback(0, holder, view))
                    return
                }
                if (castContext != null && castContext.sessionManager?.currentCastSession?.isConnecting == true) {
                    val message = view.context.getString(R.string.connecting_your_device)
                    AppDispatchers.defaultDispatcher
                    CoroutineBuilders.launch(
                        CoroutineBuilders.scopeOf(DispatcherHolder.dispatcher),
                        null,
                        ShowMessageCoroutine(applicationContext, message, null),
                        3
                    )
                    return
                }
                val viewHolder = tertiary as RecyclerView.ViewHolder
                val it = viewHolder.adapterPosition
                val useVionPlayer = adapter.profile().livePlayerPackage() == "com.evrevo.xtreamplayeranddownloader"
                val streams = adapter.streams
                if (useVionPlayer) {
                    TVPlayerLayout2Activity.pendingChannels
                    PlayerLauncher2.launchPlayer(
                        view.context,
                        streams,
                        viewHolder.adapterPosition,
                        adapter.title
                    )
                } else {
                    // API playlists build the URL from streamId, and others use the stored
                    // itemUrl. context!! throws if the stream is null.
                    val url = if (adapter.playlist.isApiPlaylist) {
                        adapter.playlist.getTVPlayUrl(adapter.profile(), context!!.streamId.toString())
                    } else {
                        context!!.itemUrl ?: ""
                    }
                    val fullUrl = Intent("android.intent.action.VIEW")
                    fullUrl.setDataAndType(Uri.parse(url), "video/*")
                    fullUrl.putExtra("android.intent.extra.TITLE", context!!.name)
                    fullUrl.setPackage(adapter.profile().livePlayerPackage())
                    fullUrl.addFlags(1)
                    try {
                        view.context.startActivity(fullUrl)
                    } catch (t: Throwable) {
                        TVPlayerLayout2Activity.pendingChannels
                        PlayerLauncher2.launchPlayer(
                            view.context,
                            streams,
                            viewHolder.adapterPosition,
                            adapter.title
                        )
                    }
                }
            }

            else -> {
                val country = item as Country
                val activity = secondary as RadioCatsActivity
                val binding = tertiary as RadioCountryItemBinding
                // The key includes the country's ISO code, so each country keeps its own count.
                val countryRadioCount = "radioCats_${country.iso_3166_1}"
                val counter = activity.prefs().getCounter(countryRadioCount)
                // Without premium or trial, each country can be opened a limited number of times
                if (activity.prefs().isPremium || activity.prefs().isTrialActive() || counter < 5) {
                    // Only non-premium, non-trial opens are counted. Since the check is counter <
                    // 5, opens at counts 0 through 4 succeed: five per country.
                    if (!activity.prefs().isPremium && !activity.prefs().isTrialActive()) {
                        activity.prefs().incrementCounter(countryRadioCount)
                    }
                    val intent = Intent(activity, StationsActivity::class.java)
                    intent.putExtras(country.toBundle())
                    binding.rowView.context.startActivity(intent)
                } else {
                    AppUtils.launchActivity(activity, PacksActivity::class.java)
                }
            }
        }
    }
}
