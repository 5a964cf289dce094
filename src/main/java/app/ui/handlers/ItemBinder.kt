package app.ui.handlers

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.view.View
import app.adapters.ItemClickListener2
import app.adapters.ItemLongClickListener
import app.binding.AppPickerItemBinding
import app.binding.RadioCountryItemBinding
import app.binding.RadioStationItemBinding
import app.binding.TvSettingsItemBinding
import app.listener.StreamClickListener
import app.listeners.TvSettingsClickListener
import app.media.util.BaseActivity
import app.media.util.ChannelUtils
import app.state.ChannelState
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.evrevo.xtreamplayeranddownloader.R
import com.evrevo.xtreamplayeranddownloader.database.LiveTvStream
import com.evrevo.xtreamplayeranddownloader.multiscreen.PickActivity
import com.evrevo.xtreamplayeranddownloader.radio.Country
import com.evrevo.xtreamplayeranddownloader.radio.RadioCatsActivity
import com.evrevo.xtreamplayeranddownloader.radio.RadioStation
import com.evrevo.xtreamplayeranddownloader.radio.StationsActivity
import com.evrevo.xtreamplayeranddownloader.settings.AppPickerActivity
import com.evrevo.xtreamplayeranddownloader.settings.SettingTv
import com.evrevo.xtreamplayeranddownloader.settings.TvSettingsActivity
import com.evrevo.xtreamplayeranddownloader.vionPlayer.TVPlayerLayout2Activity

/**
 * The type fixes how p1 to p3 are cast and which activity this must be built with. A mismatch
 * throws ClassCastException.
 */
class ItemBinder(
    val activity: BaseActivity,
    val type: Int,
) : (Any?, Any?, Any?) -> Unit {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (type) {
            0 -> {
                // For type 0, p1 is the stream list and p2 the picked index. The picked stream's
                // bundle goes back to the caller as the result.
                val items = p1 as List<LiveTvStream>
                val position = p2 as Int
                val activity = activity as PickActivity
                val data = Intent().apply {
                    putExtras(items[position].toBundle())
                }
                // The result is set before finish so the calling activity receives it.
                activity.setResult(Activity.RESULT_OK, data)
                activity.finish()

            }

            1 -> {
                val binding = p1 as RadioCountryItemBinding
                val item = p2 as Country
                // p3 is only checked to be an Int; its value is not used.
                p3 as Int
                val activity = activity as RadioCatsActivity

                binding.tvName.apply {
                    text = item.name
                    isSelected = true
                }
                // A count of -1 or lower shows an empty field, and so does any other failure in
                // the block. For example, 12 shows "12" and -1 shows "".
                binding.tvCount.text = try {
                    if (item.stationcount > -1) item.stationcount.toString() else throw Exception("count was null")
                } catch (e: Throwable) {
                    ""
                }
                val listener = StreamClickListener(item, 7, activity, binding)
                binding.container.setOnClickListener(listener)
            }

            2 -> {
                val binding = p1 as RadioStationItemBinding
                val item = p2 as RadioStation
                val position = p3 as Int
                val activity = activity as StationsActivity
                binding.apply {
                    tvName.text = item.name
                    tvName.isSelected = true
                    // The old logo is cleared before loading so a reused row never shows the
                    // previous station's image while the new one loads.
                    ivLogo.setImageDrawable(null)
                    favoriteIndicator.visibility = if (item.isFavorite) View.VISIBLE else View.GONE
                    val options = Glide.with(root).load(item.favicon)
                        .placeholder(R.drawable.logo_placeholder) as RequestBuilder<*>
                    options.into(ivLogo)
                    root.setOnClickListener(
                        ItemClickListener2(
                            position,
                            1,
                            activity
                        )
                    )
                    // A tap passes only the position, while a long press also passes the station
                    // itself.
                    root.setOnLongClickListener(
                        ItemLongClickListener(
                            item,
                            activity,
                            position,
                            2
                        )
                    )
                }
            }

            3 -> {
                val binding = p1 as AppPickerItemBinding
                val item = p2 as String
                p3 as Int
                val activity = activity as AppPickerActivity

                // getApplicationInfo throws NameNotFoundException when the package is not
                // installed, and nothing here catches it.
                val appInfo = activity.packageManager.getApplicationInfo(item, 0)
                val appName = activity.packageManager.getApplicationLabel(appInfo).toString()
                val appIcon = activity.packageManager.getApplicationIcon(appInfo)

                binding.apply {
                    ivIcon.setImageDrawable(appIcon)
                    tvName.text = appName
                    // Action 26 carries the package name as its argument.
                    root.setOnClickListener(
                        DispatchClickListener(
                            26,
                            activity = activity,
                            action = item
                        )
                    )
                }

            }

            4 -> {

                val binding = p1 as TvSettingsItemBinding
                val item = p2 as SettingTv
                p3 as Int
                val activity = activity as TvSettingsActivity

                binding.apply {
                    tvName.text = item.name
                    val icon = item.icon
                    ivIcon.setImageResource(icon)
                    val color = item.color
                    // The tint is reset to null when there is no color so a reused row drops the
                    // previous setting's tint.
                    if (color != null) {
                        ivIcon.imageTintList = ColorStateList.valueOf(color)
                    } else {
                        ivIcon.imageTintList = null
                    }
                    root.tag = item.tag
                    clickArea.tag = item.tag
                    premiumBadge.visibility = if (item.isPremium) View.VISIBLE else View.GONE
                    clickArea.setOnClickListener(
                        TvSettingsClickListener(
                            activity,
                            1
                        )
                    )

                }

            }

            else -> {
                // p1 must be an ArrayList because of the cast below, p2 is the index to play, and
                // p3 the category id.
                val items = p1 as List<LiveTvStream>
                val position = p2 as Int
                val category = p3 as String
                val activity = activity as TVPlayerLayout2Activity
                activity.apply {
                    parentCategoryId = category
                    channels = items as ArrayList<LiveTvStream>
                    // Category, list and index are set before playCurrentChannel, which reads
                    // them.
                    channelPosition = position
                    playCurrentChannel()
                    // Remember the number of the channel now playing
                    val current = currentStream
                    if (current != null) {
                        // A stream without num stores -1.
                        ChannelState.currentToRestore = current.num?.toInt() ?: -1
                        ChannelUtils.showMessage(activity, current.name.orEmpty())
                    }
                }
            }
        }
    }
}
