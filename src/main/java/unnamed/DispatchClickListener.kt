/*
 * Routes many of the app's clicks through one View.OnClickListener: the integer action picks a
 * branch, and that branch casts target and payload to the types it expects. Branches open info or
 * category screens with a Bundle wrapped in Pair2, toggle favorites and hand the stream to a sheet
 * callback, launch billing flows, save player preferences, or forward the click to a handler
 * lambda. Adapter-backed branches read the holder's adapterPosition when the click happens, so the
 * item looked up is whatever the list holds at that moment. If the action does not match the
 * target and payload types, the cast fails with a ClassCastException when the view is clicked, not
 * when the listener is built.
 */
package unnamed

import actions.DialogAction
import adapters.ClickableStreamAdapter
import app.adapters.MovieListAdapter
import app.adapters.SeasonPackAdapter
import adapters.SeasonSelectedHandler
import adapters.SeriesAdapter
import app.adapters.StreamActionsSheet
import app.adapters.StreamListAdapter
import alerts.AlertDialogBuilder
import billing.ProductParamsBuilder
import app.binding.ItemBinding
import app.browse.categories.CategoryListFragment
import app.browse.categories.MoviesFragment
import app.browse.categories.SeriesFragment
import app.adapter.PackClickHandler
import dialogs.PermissionDialog
import languages.ActivityHolder
import listeners.DialogListener
import lists.CatchupItem
import app.catchup.ui.CatchupListAdapter
import app.catchup.ui.MultiTypeAdapter
import m3u.M3UItemBuilder
import navigation.Pair2
import app.billing.ui.PackViewHolder
import app.player.TrackListAdapter
import app.player.TrackViewHolder
import app.playlist.add.ClickCallback
import app.playlist.add.ClickableViewHolder
import purchases.BillingFlowParamsBuilder
import seasons.SeasonsDialog
import tasks.ChainTask
import app.media.util.AppUtils
import utils.CatchupItemHolder
import app.media.util.PreferenceStore
import utils.SearchItemHolder
import utils.StreamItemHolder

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup

import com.evrevo.xtreamplayeranddownloader.R
import com.evrevo.xtreamplayeranddownloader.catchup.CatchupChannelsActivity
import com.evrevo.xtreamplayeranddownloader.database.Category
import com.evrevo.xtreamplayeranddownloader.database.Episode
import com.evrevo.xtreamplayeranddownloader.database.LiveTvStream
import com.evrevo.xtreamplayeranddownloader.database.MovieStream
import com.evrevo.xtreamplayeranddownloader.database.Result
import com.evrevo.xtreamplayeranddownloader.database.SeriesStream
import com.evrevo.xtreamplayeranddownloader.home.MainActivity
import com.evrevo.xtreamplayeranddownloader.inAppBilling.AboutPackActivity
import com.evrevo.xtreamplayeranddownloader.inAppBilling.AboutPackInAppActivity
import com.evrevo.xtreamplayeranddownloader.inAppBilling.ObsoleteActivity
import com.evrevo.xtreamplayeranddownloader.inAppBilling.Pack
import com.evrevo.xtreamplayeranddownloader.inAppBilling.PacksActivity
import com.evrevo.xtreamplayeranddownloader.infos.M3UItemInfoActivity
import com.evrevo.xtreamplayeranddownloader.infos.MovieCategoryInfoActivity
import com.evrevo.xtreamplayeranddownloader.infos.MovieInfoActivity
import com.evrevo.xtreamplayeranddownloader.infos.SeriesCategoryInfoActivity
import com.evrevo.xtreamplayeranddownloader.infos.SeriesInfoActivity
import com.evrevo.xtreamplayeranddownloader.infos.TvsCategoryInfoActivity
import com.evrevo.xtreamplayeranddownloader.parent.ParentAuthenticateActivity
import com.evrevo.xtreamplayeranddownloader.parent.ParentControlActivity
import com.evrevo.xtreamplayeranddownloader.radio.RadioCatsActivity
import com.evrevo.xtreamplayeranddownloader.radio.StationsActivity
import com.evrevo.xtreamplayeranddownloader.settings.AppPickerActivity
import com.evrevo.xtreamplayeranddownloader.settings.LanguagesActivity
import com.evrevo.xtreamplayeranddownloader.vionPlayer.YoutubePlayerActivity
import com.google.android.material.snackbar.Snackbar

/** Generic click wrapper: delegates to the bound target/payload pair selected by [action]. */
class DispatchClickListener(
    val action: Int,
    val target: Any?,
    val payload: Any?,
) : View.OnClickListener {
    /**
     * Unchecked casts are suppressed because branches 21, 22 and 27 cast to generic or function
     * types (Set<String>, (Category) -> Unit) that the runtime cannot check after erasure.
     */
    @Suppress("UNCHECKED_CAST", "RETURN_VALUE")
    override fun onClick(v: View) {
        // Actions 0 to 28 each have their own branch. Any other value, including a negative one,
        // falls into the track-selection branch at the end. A new action number therefore needs
        // its own branch before else, or it will be handled as a track click.
        when (action) {
            0 -> {
                val ctx = v.context
                val ep = payload as Episode
                val holder = target as EpisodeAdapter
                // The episode work runs through AppUtils.runWithContext with the view's context.
                // The adapter, the clicked view and the episode are bundled together into
                // EpisodeClickHandler.
                AppUtils.runWithContext(ctx, EpisodeClickHandler(holder, v, ep))
            }

            1 -> {
                val dlg = target as PermissionDialog
                val task = payload as ChainTask
                // The permission dialog is dismissed before the chained task runs, so the task
                // starts with the dialog already closed.
                dlg.dismiss()
                task.run()
            }

            2 -> {
                val a0 = target as CatchupListAdapter
                val holder = payload as CatchupItemHolder
                // NO_POSITION (-1) means the holder is detached or waiting for layout. Indexing
                // items with -1 would throw, so the click is dropped.
                val pos = holder.adapterPosition
                if (pos == androidx.recyclerview.widget.RecyclerView.NO_POSITION) return
                // The item is converted to a Bundle and passed under an empty key, the same
                // convention every Pair2 extra in this listener uses for its main object.
                val item = a0.items[pos] as CatchupItem
                AppUtils.startActivityFromContext(
                    v.context, CatchupChannelsActivity::class.java,
                    Pair2("", item.toBundle())
                )
            }

            3 -> {
                // The caller's listener runs first and the snackbar is dismissed afterwards.
                val snack = target as Snackbar
                // Snackbar's own action handler
                (payload as View.OnClickListener).onClick(v); snack.dismiss()
            }

            4 -> {
                val type = target as String?
                val act = payload as MainActivity
                // Only "movies", "series" and "tv" open a screen; null or any other string does
                // nothing. Each case builds a Category with id "-30" and name "All", differing
                // only in the third argument (1, 2 or 3), and adds an open_search extra set to
                // true.
                when (type) {
                    "movies" -> AppUtils.startActivity(
                        act, MovieCategoryInfoActivity::class.java,
                        Pair2("", Category.new("-30", "All", 1).toBundle()),
                        Pair2("open_search", true)
                    )

                    "series" -> AppUtils.startActivity(
                        act, SeriesCategoryInfoActivity::class.java,
                        Pair2("", Category.new("-30", "All", 2).toBundle()),
                        Pair2("open_search", true)
                    )

                    "tv" -> AppUtils.startActivity(
                        act, TvsCategoryInfoActivity::class.java,
                        Pair2("", Category.new("-30", "All", 3).toBundle()),
                        Pair2("open_search", true)
                    )
                }
            }

            5 -> {
                // Only the first element of the Pair2 payload is used, and it must be a Category.
                // Branches 5, 6 and 7 differ only in the fragment type they cast target to and the
                // activity they start.
                val cat = (payload as Pair2<*, *>).first as Category
                AppUtils.startFragmentActivity(
                    target as MoviesFragment, MovieCategoryInfoActivity::class.java,
                    Pair2("", cat.toBundle())
                )
            }

            6 -> {
                val cat = (payload as Pair2<*, *>).first as Category
                AppUtils.startFragmentActivity(
                    target as SeriesFragment, SeriesCategoryInfoActivity::class.java,
                    Pair2("", cat.toBundle())
                )
            }

            7 -> {
                val cat = (payload as Pair2<*, *>).first as Category
                AppUtils.startFragmentActivity(
                    target as CategoryListFragment, TvsCategoryInfoActivity::class.java,
                    Pair2("", cat.toBundle())
                )
            }

            8 -> {
                val holder = target as StreamItemHolder
                val adapter = payload as StreamListAdapter
                val streamPos = holder.adapterPosition
                if (streamPos == androidx.recyclerview.widget.RecyclerView.NO_POSITION) return
                // The element is dispatched by runtime type; a stream that is neither a
                // MovieStream nor a SeriesStream is ignored.
                val stream = adapter.streams[streamPos]
                val ctx = v.context
                when (stream) {
                    is MovieStream -> {
                        // playlist is nullable here. Comparing with == true sends a null playlist
                        // down the same M3U path as a non-API playlist.
                        if (adapter.playlist?.isApiPlaylist == true) {
                            AppUtils.startActivityFromContext(
                                ctx, MovieInfoActivity::class.java,
                                Pair2("", stream.toBundle())
                            )
                        } else {
                            // For non-API playlists an M3U item is assembled from the stream's
                            // name, URL, icon and category. Every branch of this listener sets
                            // type 1 for movie streams and type 2 for series streams.
                            val builder = M3UItemBuilder()
                            builder.name = stream.name
                            builder.url = stream.itemUrl
                            builder.icon = stream.streamIcon
                            builder.categoryId = stream.categoryId
                            builder.type = 1
                            val item = builder.toBundle()
                            AppUtils.startActivityFromContext(
                                ctx, M3UItemInfoActivity::class.java,
                                Pair2("", item)
                            )
                        }
                    }

                    is SeriesStream -> {
                        if (adapter.playlist?.isApiPlaylist == true) {
                            AppUtils.startActivityFromContext(
                                ctx, SeriesInfoActivity::class.java,
                                Pair2("", stream.toBundle())
                            )
                        } else {
                            val builder = M3UItemBuilder()
                            builder.name = stream.name
                            builder.url = stream.itemUrl
                            // Series streams supply cover as the icon, where movie streams supply
                            // streamIcon.
                            builder.icon = stream.cover
                            builder.categoryId = stream.categoryId
                            builder.type = 2
                            val item = builder.toBundle()
                            AppUtils.startActivityFromContext(
                                ctx, M3UItemInfoActivity::class.java,
                                Pair2("", item)
                            )
                        }
                    }
                }
            }

            9 -> {
                val stream = target as MovieStream
                // The favorite flag is flipped on the stream object itself before the callback
                // runs, so the callback receives the new state. The sheet is dismissed only after
                // that. Branches 10 and 11 do the same for series and live TV streams.
                stream.favorite = !stream.favorite
                val sheet = payload as StreamActionsSheet
                sheet.callback.invoke(v, stream)
                sheet.dismiss()
            }

            10 -> {
                val stream = target as SeriesStream
                stream.favorite = !stream.favorite
                val sheet = payload as StreamActionsSheet
                sheet.callback.invoke(v, stream)
                sheet.dismiss()
            }

            11 -> {
                val stream = target as LiveTvStream
                stream.favorite = !stream.favorite
                val sheet = payload as StreamActionsSheet
                sheet.callback.invoke(v, stream)
                sheet.dismiss()
            }

            12 -> {
                val holder = target as androidx.recyclerview.widget.RecyclerView.ViewHolder
                val adapter = payload as MovieListAdapter
                val pos = holder.adapterPosition
                if (pos == androidx.recyclerview.widget.RecyclerView.NO_POSITION) return
                // Unlike branch 8, this branch reads adapter.playlist directly rather than through
                // a safe call, and it treats every element as a MovieStream.
                val stream = adapter.movies[pos] as MovieStream
                val ctx = v.context
                if (adapter.playlist.isApiPlaylist) {
                    AppUtils.startActivityFromContext(
                        ctx, MovieInfoActivity::class.java,
                        Pair2("", stream.toBundle())
                    )
                } else {
                    val builder = M3UItemBuilder()
                    builder.name = stream.name
                    builder.url = stream.itemUrl
                    builder.icon = stream.streamIcon
                    builder.categoryId = stream.categoryId
                    builder.type = 1
                    val item = builder.toBundle()
                    AppUtils.startActivityFromContext(
                        ctx, M3UItemInfoActivity::class.java,
                        Pair2("", item)
                    )
                }
            }

            13 -> {
                val adapter = target as SeasonPackAdapter
                // listener is nullable. When it is unset the click is ignored; otherwise it
                // receives the payload string.
                adapter.listener?.invoke(payload as String)
            }

            14 -> {
                val holder = target as androidx.recyclerview.widget.RecyclerView.ViewHolder
                val adapter = payload as SeriesAdapter
                val pos = holder.adapterPosition
                if (pos == androidx.recyclerview.widget.RecyclerView.NO_POSITION) return
                // This follows the same pattern as branch 12, but for series. The playlist comes
                // from mPlaylist, and M3U items use the cover and type 2.
                val item = adapter.items[pos] as SeriesStream
                val ctx = v.context
                if (adapter.mPlaylist.isApiPlaylist) {
                    AppUtils.startActivityFromContext(
                        ctx, SeriesInfoActivity::class.java,
                        Pair2("", item.toBundle())
                    )
                } else {
                    val builder = M3UItemBuilder()
                    builder.name = item.name
                    builder.url = item.itemUrl
                    builder.icon = item.cover
                    builder.categoryId = item.categoryId
                    builder.type = 2
                    val bundle = builder.toBundle()
                    AppUtils.startActivityFromContext(
                        ctx, M3UItemInfoActivity::class.java,
                        Pair2("", bundle)
                    )
                }
            }

            15 -> {
                // Here target is the stream itself rather than a holder, so no position lookup or
                // NO_POSITION check is made. A target that is neither stream type does nothing.
                val stream = target
                val adapter = payload as ClickableStreamAdapter
                val ctx = v.context
                if (stream is MovieStream) {
                    if (adapter.playlist.isApiPlaylist) {
                        AppUtils.startActivityFromContext(
                            ctx, MovieInfoActivity::class.java,
                            Pair2("", stream.toBundle())
                        )
                    } else {
                        val builder = M3UItemBuilder()
                        builder.name = stream.name
                        builder.url = stream.itemUrl
                        builder.icon = stream.streamIcon
                        builder.categoryId = stream.categoryId
                        builder.type = 1
                        val item = builder.toBundle()
                        AppUtils.startActivityFromContext(
                            ctx, M3UItemInfoActivity::class.java,
                            Pair2("", item)
                        )
                    }
                } else if (stream is SeriesStream) {
                    if (adapter.playlist.isApiPlaylist) {
                        AppUtils.startActivityFromContext(
                            ctx, SeriesInfoActivity::class.java,
                            Pair2("", stream.toBundle())
                        )
                    } else {
                        val builder = M3UItemBuilder()
                        builder.name = stream.name
                        builder.url = stream.itemUrl
                        builder.icon = stream.cover
                        builder.categoryId = stream.categoryId
                        builder.type = 2
                        val item = builder.toBundle()
                        AppUtils.startActivityFromContext(
                            ctx, M3UItemInfoActivity::class.java,
                            Pair2("", item)
                        )
                    }
                }
            }

            16 -> {
                val a0 = target as CatchupListAdapter
                val holder = payload as SearchItemHolder
                val pos = holder.adapterPosition
                if (pos == androidx.recyclerview.widget.RecyclerView.NO_POSITION) return
                // The search result at the current position is read from the same items list used
                // by branch 2, but cast to Result instead.
                val result = a0.items[pos] as Result
                val ctx = v.context
                val key = result.key
                // Results with a null key are skipped. Otherwise the key goes into the video_id
                // extra of an Intent started directly on the view's context.
                if (key != null) {
                    val intent = Intent(ctx, YoutubePlayerActivity::class.java)
                    intent.putExtra("video_id", key)
                    ctx.startActivity(intent)
                }
            }

            17 -> {
                val act = target as AboutPackActivity
                val hold = payload as Pack
                // billingSession is nullable, so the click does nothing without a session. A
                // one-product list is built from the pack's sku with product type "subs", which
                // the Play Billing library uses for subscriptions, and then launched.
                act.billingSession?.let { ses ->
                    val flow = BillingFlowParamsBuilder().setProductList(
                        listOf(
                            ProductParamsBuilder().setProductId(hold.sku)
                                .setProductType("subs").build()
                        )
                    ).build()
                    ses.launchFlow(flow)
                }
            }

            18 -> {
                val act = target as AboutPackInAppActivity
                val hold = payload as Pack
                // This is the same flow as branch 17, but on AboutPackInAppActivity with product
                // type "inapp" for a one-time purchase.
                act.billingSession?.let { ses ->
                    val flow = BillingFlowParamsBuilder().setProductList(
                        listOf(
                            ProductParamsBuilder().setProductId(hold.sku)
                                .setProductType("inapp").build()
                        )
                    ).build()
                    ses.launchFlow(flow)
                }
            }

            19 -> {
                val prefs = target as PreferenceStore
                val act = payload as ObsoleteActivity
                val intent = Intent("android.intent.action.VIEW")
                // The URL is read from the versionObsoleteAction preference. getString's default
                // covers a missing key, and ?: covers a null return, so parse never receives null.
                // The intent is a plain VIEW action with that data.
                intent.data = Uri.parse(prefs.prefs.getString("versionObsoleteAction", "") ?: "")
                act.startActivity(intent)
            }

            20 -> {
                val hold = payload as PackViewHolder
                val handler = target as PackClickHandler
                // The handler receives the holder's raw adapterPosition together with the clicked
                // view; what the position means is left to the handler.
                handler.invoke(hold.adapterPosition, v)
            }

            21 -> {
                val nums = target as Set<String>
                // The set is copied into a list for the seasons adapter, so the seasons appear in
                // the set's iteration order.
                val adapter = nums.toList()
                val dialog = SeasonsDialog()
                dialog.seasonsAdapter.setList(adapter)
                val act = payload as SeriesInfoActivity
                // The selection handler receives the activity and the dialog, so a chosen season
                // can reach the activity and close the dialog.
                dialog.seasonsAdapter.onClick = SeasonSelectedHandler(2, act, dialog)
                // show is called only when the new dialog is not already added, visible, in a
                // layout or being removed. This keeps the fragment manager from being asked to add
                // it twice.
                if (!dialog.isAdded && !dialog.isVisible && !dialog.isInLayout && !dialog.isRemoving) {
                    dialog.show(act.supportFragmentManager, "DialogSeasons")
                }
            }

            22 -> {
                val a0 = target as MultiTypeAdapter
                // In this branch MultiTypeAdapter.stream holds a (Category) -> Unit. Branch 27
                // reads the same field as an ActivityHolder, so what it holds depends on how that
                // adapter was set up.
                val handler = a0.stream as (Category) -> Unit
                handler.invoke(payload as Category)
            }

            23 -> {
                val expected = payload as String?
                val act = target as ParentAuthenticateActivity
                val entered = act.binding.passwordField.text.toString()
                // Kotlin == on strings compares content. entered is never null, so a null expected
                // value never matches. On a match ParentControlActivity starts and this screen
                // finishes; otherwise the field shows the wrong_password error and the screen
                // stays open.
                if (entered == expected) {
                    AppUtils.startActivity(act, ParentControlActivity::class.java)
                    act.finish()
                } else {
                    act.binding.passwordField.error = act.getString(R.string.wrong_password)
                }
            }

            24 -> {
                val act = target as RadioCatsActivity
                // A cancel-radio-playback broadcast is sent first. Then every child of the binding
                // root's parent is removed, not only this item's view; branch 25 does the same
                // from StationsActivity.
                act.sendBroadcast(Intent("com.evrevo.xtreamplayeranddownloader.cancelradioplayback"))
                val parent = payload as ItemBinding
                (parent.rootView.parent as ViewGroup).removeAllViews()
            }

            25 -> {
                val act = target as StationsActivity
                act.sendBroadcast(Intent("com.evrevo.xtreamplayeranddownloader.cancelradioplayback"))
                val parent = payload as ItemBinding
                (parent.rootView.parent as ViewGroup).removeAllViews()
            }

            26 -> {
                val act = target as AppPickerActivity
                val pkg = payload as String
                // The package is accepted when the user is premium, owns any pack, or picked the
                // app's own package. Otherwise PacksActivity opens and no preference is changed.
                if (act.preferences().isPremium() || act.preferences()
                        .hasAnyPack() || pkg == "com.evrevo.xtreamplayeranddownloader"
                ) {
                    // pickerType 1 to 4 chooses which player or download preference stores the
                    // package: movies, series, TV or downloads.
                    when (act.pickerType) {
                        1 -> act.preferences().moviesPlayerPackage = pkg
                        2 -> act.preferences().seriesPlayerPackage = pkg
                        3 -> act.preferences().tvsPlayerPackage = pkg
                        4 -> act.preferences().downloadsPackage = pkg
                        else -> act.finish()
                    }
                    // finish runs after the preference is saved, so the picker closes whichever
                    // pickerType was used.
                    act.finish()
                } else {
                    AppUtils.startActivity(act, PacksActivity::class.java)
                }
            }

            27 -> {
                val a0 = target as MultiTypeAdapter
                // Here the stream field holds a nullable ActivityHolder. When it is null no dialog
                // is shown.
                val owner = a0.stream as ActivityHolder?
                owner?.let {
                    val hold = payload as DialogListener
                    // The held activity must be a LanguagesActivity, since it supplies both the
                    // strings and the host for the confirmation dialog.
                    val activity = it.activity as LanguagesActivity
                    AlertDialogBuilder(activity, 3).apply {
                        setTitleText(activity.getString(R.string.restore_all))
                        setMessage(activity.getString(R.string.are_you_sure))
                        setPositiveButton(activity.getString(R.string.yes))
                        // Confirming is handled by DialogAction 9, which receives the activity and
                        // the DialogListener from the payload. Nothing here runs the restore
                        // directly.
                        onPositiveClick = DialogAction(9, activity, hold)
                        cancelEnabled = true
                        show()
                    }
                }
            }

            28 -> {
                val holder = payload as ClickableViewHolder
                val handler = target as ClickCallback
                // As in branch 20, the position and clicked view go straight to the callback and
                // the holder's item is not read here.
                handler.invoke(holder.adapterPosition, v)
            }

            else -> {
                val a0 = target as TrackListAdapter
                val holder = payload as TrackViewHolder
                // runCatching swallows any exception thrown inside, such as an index out of range
                // from get, and leaves the selection as it was. The return inside exits onClick
                // when tracks or the element is null.
                runCatching {
                    val track = a0.tracks?.get(holder.adapterPosition) ?: return
                    // selectedId is set before the callback, which is passed the new id.
                    // notifyDataSetChanged then rebinds every row, so both the old and the new
                    // selection redraw.
                    a0.selectedId = track.id
                    a0.onTrackSelected.invoke(a0.selectedId)
                    a0.notifyDataSetChanged()
                }
            }
        }
    }
}
