/*
 * Adapts one object to many callback interfaces: each override casts the stored target, and often
 * the incoming value, to the concrete types it expects and forwards the call. Where one interface
 * serves several purposes, kind selects the branch. Control arrives from whichever framework holds
 * the listener (window insets, dialogs, task success, subscribe/consume/filter hooks, VLC player
 * events, permission results, a Retrofit converter) and leaves through the target. The pairing of
 * kind and target is an unchecked contract set by whoever builds the listener, so a mismatch shows
 * up as a ClassCastException at call time rather than at construction. The player branches keep
 * their throttling state on the activity, because TimeChanged events arrive over and over.
 */
package app.listener

import android.content.ClipData
import android.graphics.Canvas
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View
import androidx.appcompat.widget.A_2
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import app.content.InputContentInfoImpl
import app.dialog.AppDialog
import app.dialog.DialogActionListener
import app.http.ResponseBody
import app.inputcontent.ContentInfoHolder
import app.media.PlayerListener
import app.media.PlayerUpdate
import app.media.util.ActionHandler
import app.media.util.AppUtils
import app.media.util.BaseActivity
import app.media.util.ChannelUtils
import app.media.util.GridAdapter
import app.mediautil.ListenerCallback
import app.mediautil.ListenerEvent
import app.model.Item
import app.permission.PermissionResultCallback
import app.permission.RationaleCallback
import app.player.HideControlsRunnable
import app.player.PlayerActionTask
import app.player.SavedPositionLoader
import app.player.TrackInfoHelper
import app.prefs.PreferenceExtensions
import app.request.RationaleScope
import app.rx.Emitter
import app.rx.OnSubscribe
import app.rx.ResultEmitter
import app.rxfunctions.RxAction
import app.rxfunctions.RxConsumer
import app.rxfunctions.RxPredicate
import app.rxinternal.BufferedEmitter
import app.tuple.Pair2
import com.evrevo.xtreamplayeranddownloader.App
import com.evrevo.xtreamplayeranddownloader.R
import com.evrevo.xtreamplayeranddownloader.home.MainActivityLand
import com.evrevo.xtreamplayeranddownloader.home.ManualRefreshActivity
import com.evrevo.xtreamplayeranddownloader.multiscreen.MultiScreenActivity
import com.evrevo.xtreamplayeranddownloader.settings.TvSettingsActivity
import com.evrevo.xtreamplayeranddownloader.start.LoginOptionsActivity
import com.evrevo.xtreamplayeranddownloader.vionPlayer.TVPlayerLayout2Activity
import com.evrevo.xtreamplayeranddownloader.vionPlayer.VionPlayerActivity
import com.google.android.datatransport.Transport
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.material.canvas.CanvasCompat
import com.google.android.material.carousel.MaskableFrameLayout
import com.google.common.collect.ImmutableList
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import com.google.firebase.inappmessaging.internal.CampaignCacheClient
import com.google.firebase.inappmessaging.internal.DisplayCallbacksImpl
import com.google.firebase.inappmessaging.internal.ImpressionStorageClient
import com.google.firebase.inappmessaging.internal.InAppMessageStreamManager
import com.google.firebase.inappmessaging.internal.MetricsLoggerClient
import com.google.firebase.inappmessaging.internal.TestDeviceHelper
import com.google.firebase.inappmessaging.internal.injection.modules.ProgrammaticContextualTriggerFlowableModule
import com.google.firebase.inappmessaging.internal.injection.modules.TransportClientModule
import com.google.firebase.inappmessaging.model.TriggeredInAppMessage
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.internal.firebase.inappmessaging.v1.CampaignProto
import com.google.internal.firebase.inappmessaging.v1.sdkserving.CampaignImpressionList
import com.google.internal.firebase.inappmessaging.v1.sdkserving.FetchEligibleCampaignsResponse
import java.util.ArrayList
import kotlinx.coroutines.launch
import org.videolan.libvlc.MediaPlayer
import retrofit2.Converter

/**
 * One listener object for many callbacks; [kind] picks the behaviour and [target] is the object it acts on.
 */
class DispatchListener(
    val target: Any,
    val kind: Int,
) : OnApplyWindowInsetsListener, DialogActionListener, OnSuccessListener<Any?>, RationaleCallback, OnSubscribe,
    MetricsLoggerClient.EngagementMetricsLoggerInterface, SynchronizationGuard.CriticalSection<Any?>,
    CanvasCompat.CanvasOperation, Deferred.DeferredHandler<Any?>, RxConsumer, RxPredicate, RxAction, ListenerEvent,
    Converter<Any?, Any?>, PermissionResultCallback, MediaPlayer.EventListener, ListenerCallback {

    @Suppress("UNCHECKED_CAST")
    override fun acceptValue(value: Any?) {
        // Kinds 13, 16 and 17 each cast both target and value to in-app-messaging types. Any other
        // kind treats target as a list builder, so a value that is not an Item throws
        // ClassCastException.
        when (kind) {
            13 -> FirebaseInAppMessaging.a(target as FirebaseInAppMessaging, value as TriggeredInAppMessage)
            16 -> ImpressionStorageClient.a(target as ImpressionStorageClient, value as CampaignImpressionList)
            17 -> (target as TestDeviceHelper).processCampaignFetch(value as FetchEligibleCampaignsResponse)
            else -> (target as ImmutableList.Builder<Any?>).add(value as Item)
        }
    }

    /**
     * The dialog text comes from three string resources read through the target activity. The
     * permission list is passed through unchanged and may be null.
     */
    override fun showRationale(scope: RationaleScope, list: ArrayList<*>?) {
        val activity = target as BaseActivity
        scope.showReasonDialog(list, activity.getString(2131951969), activity.getString(2131952233), activity.getString(2131951708))
    }

    /**
     * Turns an IME content commit into a receive-content call on the target view. It returns true
     * only when performReceiveContent returns null, meaning the view consumed all of the content.
     */
    fun commitContent(info: ContentInfoHolder, flags: Int, opts: Bundle?): Boolean {
        var extras = opts
        // Bit 1 of flags asks for read permission on the content URI. On API 25 and above that
        // permission is requested first, and if the request throws, the commit stops with false.
        if (Build.VERSION.SDK_INT >= 25 && (flags and 1) != 0) {
            try {
                (info.impl as InputContentInfoImpl).requestPermission()
            } catch (e: Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                return false
            }
            val parcelable = (info.impl as InputContentInfoImpl).unwrap() as Parcelable
            // Copies the caller's bundle instead of changing it, so the extra added on the next
            // line never appears in opts.
            extras = if (extras == null) Bundle() else Bundle(extras)
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable)
        }
        val content = info.impl as InputContentInfoImpl
        val clip = ClipData(content.getDescription(), ClipData.Item(content.getContentUri()))
        // Both paths carry a clip holding the single content URI and the value 2. API 31 and above
        // use one builder type, and older levels fill the other type's fields with the same data.
        val builder: androidx.core.view.e_2 = when {
            Build.VERSION.SDK_INT >= 31 -> ContentInfoHolder(clip, 2)
            else -> androidx.core.view.f_2().also {
                it.d = clip
                it.f = 2
            }
        }
        builder.k(content.getLinkUri())
        // Extras is still the caller's bundle, or null, when the permission branch did not run.
        builder.setExtras(extras)
        return ViewCompat.performReceiveContent(target as A_2, builder.build()) == null
    }

    @Suppress("UNCHECKED_CAST")
    override fun convert(value: Any?): Any? {
        // An empty body, with contentLength 0, maps to null without calling the delegate converter
        // held in target, so callers must accept a null result. Any other length goes to the
        // delegate.
        val rb = value as ResponseBody
        if (rb.contentLength() == 0L) return null
        return (target as Converter<Any?, Any?>).convert(rb)
    }

    /**
     * Only a denial reacts. The message appears only while the login activity reports itself
     * running, and any exception thrown while showing it is swallowed.
     */
    override fun onLoginResult(granted: Boolean, grantedList: ArrayList<*>?, deniedList: ArrayList<*>?) {
        if (!granted) {
            val activity = target as LoginOptionsActivity
            if (activity.isMyActivityRunning) {
                try {
                    ChannelUtils.showMessage(activity, activity.getString(R.string.cantbeblank4))
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * The result of this critical section is what the synchronization guard returns to its caller.
     * Kind 9 loads client metrics from the store, and any other kind hands the WorkInitializer
     * target to its helper.
     */
    override fun execute(): Any? = when (kind) {
        9 -> (target as ClientHealthMetricsStore).loadClientMetrics()
        else -> WorkInitializer.a(target as WorkInitializer)
    }

    /**
     * Kind 14 tests each fetched response with the campaign cache client. Otherwise target is a
     * String passed together with each campaign's content to the stream manager.
     */
    override fun isEligible(value: Any?): Boolean = when (kind) {
        14 -> CampaignCacheClient.c(target as CampaignCacheClient, value as FetchEligibleCampaignsResponse)
        else -> InAppMessageStreamManager.j(target as String, value as CampaignProto.ThickContent)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onDialogAction(dialog: AppDialog) {
        // Kinds 1, 4 and 20 are explicit. Every other kind assumes target is a TvSettingsActivity.
        when (kind) {
            1 -> {
                // Kind 1 closes the dialog, then stores true under understoodMaxCons in the target
                // adapter's preferences.
                dialog.dismiss()
                PreferenceExtensions.putBoolean(
                    (target as unnamed.EpisodeAdapter).prefsX.sharedPreferences,
                    "understoodMaxCons",
                    true,
                )
            }
            // Kind 4 holds a no-argument lambda as target and runs it after dismissal. Its return
            // value is ignored.
            4 -> {
                dialog.dismiss()
                (target as () -> Any?).invoke()
            }
            // Kind 20 does not dismiss here; the dialog is handed to
            // MainActivityLand.dismissAndExit along with the activity.
            20 -> MainActivityLand.dismissAndExit(target as MainActivityLand, dialog)
            else -> {
                // The default kind opens MultiScreenActivity from the settings activity, passing a
                // restore extra set to true.
                dialog.dismiss()
                AppUtils.startActivity(
                    target as TvSettingsActivity,
                    MultiScreenActivity::class.java,
                    arrayOf(Pair2("restore", true)),
                )
            }
        }
    }

    override fun handle(provider: Provider<Any?>) {
        // Ignores kind and forwards each provided value together with the remote-config listener
        // held in target.
        RemoteConfigDeferredProxy.a(target as CrashlyticsRemoteConfigListener, provider)
    }

    /**
     * Here the incoming value is the listener and target is the update, the reverse of most
     * overrides in this class. Every listener passed in therefore receives the same stored update.
     */
    override fun invoke(value: Any?) {
        (value as PlayerListener).onPlayerUpdate(target as PlayerUpdate)
    }

    override fun logEvent(bytes: ByteArray) {
        // Ignores kind and forwards each byte array together with the Transport held in target.
        TransportClientModule.a(target as Transport, bytes)
    }

    /**
     * Both branches read the same inset rectangle and return CONSUMED, so descendants receive no
     * further insets. Kind 0 applies all four sides as padding on the view itself.
     */
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat = when (kind) {
        0 -> {
            val bars = insets.a.f(135)
            v.setPadding(bars.left, bars.top, bars.right, bars.bottom)
            WindowInsetsCompat.CONSUMED
        }
        else -> {
            // Splits the insets so each side is applied once. Content takes left, right and bottom
            // with a top of 0, and the header takes only the top while keeping its other padding.
            // Example: bars (0, 48, 0, 24) give content padding (0, 0, 0, 24) and a header top
            // padding of 48.
            val activity = target as ManualRefreshActivity
            val bars = insets.a.f(135)
            activity.getBinding().content.setPadding(bars.left, 0, bars.right, bars.bottom)
            activity.getBinding().header.setPadding(activity.getBinding().header.paddingLeft, bars.top, activity.getBinding().header.paddingRight, activity.getBinding().header.paddingBottom)
            WindowInsetsCompat.CONSUMED
        }
    }

    /**
     * Kind 26 drives TVPlayerLayout2Activity, and any other kind drives VionPlayerActivity. Both
     * turn VLC events into updates of the activity's isReady, isPlaying and loading flags.
     */
    override fun onEvent(event: MediaPlayer.Event) {
        when (kind) {
            26 -> {
                val activity = target as TVPlayerLayout2Activity
                when (event.type) {
                    MediaPlayer.Event.Buffering -> {
                        // Posts only when the current value is not already true. Because a post
                        // lands later, a quick burst of events can still post more than once.
                        if (activity.isReady.value != true) activity.isReady.postValue(true)
                    }
                    MediaPlayer.Event.Playing -> {
                        if (activity.isPlaying.value != true) activity.isPlaying.postValue(true)
                    }
                    MediaPlayer.Event.Paused, MediaPlayer.Event.Stopped -> {
                        activity.isPlaying.postValue(false)
                    }
                    // On end, isReady is posted while isPlaying is assigned directly. The current
                    // media is set on the player again and then released, the play-pause image is
                    // replaced, and PlayerActionTask mode 0 runs after 2000 ms.
                    MediaPlayer.Event.EndReached -> {
                        activity.isReady.postValue(false)
                        activity.isPlaying.value = false
                        activity.mediaPlayer?.let { val media = it.getMedia(); it.setMedia(media); media?.release() }
                        activity.binding.includedBinding.playPauseButton.setImageResource(2131231374)
                        activity.playerHandler().postDelayed(PlayerActionTask(activity, 0), 2000)
                    }
                    MediaPlayer.Event.EncounteredError -> activity.isLoading.postValue(true)
                    // A time update means playback is advancing, so the ready and loading flags
                    // are cleared, each only if not already false.
                    MediaPlayer.Event.TimeChanged -> {
                        if (activity.isReady.value != false) activity.isReady.postValue(false)
                        if (activity.isLoading.value != false) activity.isLoading.postValue(false)

                        // The flag lets the 10-second PlayerActionTask mode 1 be queued once until
                        // something resets it. Without the flag, every TimeChanged event would
                        // queue another task.
                        if (!activity.controlsHideScheduled) {
                            activity.controlsHandler().postDelayed(PlayerActionTask(activity, 1), 10_000L)
                            activity.controlsHideScheduled = true
                        }

                        // Track info is queried at most once per checkInterval ms and stops after
                        // the first track with non-zero width and height. Example: with
                        // checkInterval 1000 and the last check at 5000, events at 5400 and 6000
                        // lead only the one at 6000 to query the track.
                        val now = System.currentTimeMillis()
                        if (!activity.trackInfoShown && (now - activity.lastTrackInfoCheck >= activity.checkInterval)) {
                            activity.lastTrackInfoCheck = now
                            val track = activity.mediaPlayer?.getCurrentVideoTrack()
                            val width = track?.width
                            val height = track?.height
                            if (width != null && width != 0 && height != null && height != 0) {
                                TrackInfoHelper.showTrackInfo(activity.mediaPlayer, activity.binding.includedBinding.videoInfo)
                                activity.trackInfoShown = true
                            }
                        }

                        // With no track, or a width of 100 or less, the icon is hidden and checked
                        // again next interval. Example: if an early width yields sd_resolution,
                        // resolutionShown stays false, so a later check with a larger width can
                        // replace the icon.
                        if (!activity.resolutionShown && (now - activity.lastResolutionCheck >= activity.checkInterval)) {
                            activity.lastResolutionCheck = now
                            val track = activity.mediaPlayer?.getCurrentVideoTrack()
                            val width = track?.width
                            if (width != null && width > 100) {
                                val res = TrackInfoHelper.resolutionIcon(width)
                                activity.binding.includedBinding.resolutionIcon.setImageResource(res)
                                activity.binding.includedBinding.resolutionIcon.visibility = View.VISIBLE
                                // keep checking while only the SD badge could be shown
                                if (res != R.drawable.sd_resolution) {
                                    activity.resolutionShown = true
                                }
                            } else {
                                activity.binding.includedBinding.resolutionIcon.visibility = View.GONE
                            }
                        }
                    }
                    else -> {}
                }
            }
            else -> {
                val activity = target as VionPlayerActivity
                when (event.type) {
                    // Unlike kind 26, Buffering and Playing post on every event without checking
                    // the current value.
                    MediaPlayer.Event.Buffering -> activity.isReady.postValue(true)
                    MediaPlayer.Event.Playing -> {
                        activity.isPlaying.postValue(true)
                        // currentPosition receives the media length, not the playback time, both
                        // here and on LengthChanged.
                        activity.currentPosition.postValue(activity.mediaPlayer?.getLength())
                    }
                    MediaPlayer.Event.Paused, MediaPlayer.Event.Stopped -> activity.isPlaying.postValue(false)
                    MediaPlayer.Event.EndReached -> {
                        activity.isReady.postValue(false)
                        activity.isPlaying.value = false

                        // autoPlayNext is true when the preference is unset. Auto-advance happens
                        // only when the next-episode button is visible, by clicking it so its own
                        // handler switches media. Otherwise the media is set again and released,
                        // and the play-pause image is replaced.
                        val autoPlayNext = activity.prefs().sharedPreferences.getBoolean("autoPlayNext", true)
                        if (autoPlayNext && activity.binding.includedBinding.nextEpisodeButton.visibility == View.VISIBLE) {
                            activity.binding.includedBinding.nextEpisodeButton.performClick()
                        } else {
                            activity.mediaPlayer?.let { val media = it.getMedia(); it.setMedia(media); media?.release() }
                            activity.binding.includedBinding.playPauseButton.setImageResource(2131231374)
                        }
                    }
                    MediaPlayer.Event.EncounteredError -> {
                        // An error only sets isBuffering to true; playback is not restarted here.
                        activity.isBuffering.postValue(true)
                        event.getEsChangedType()
                        event.toString()
                    }
                    MediaPlayer.Event.TimeChanged -> {
                        if (activity.isReady.value != false) activity.isReady.postValue(false)

                        val now = System.currentTimeMillis()
                        // SavedPositionLoader is launched at most every 800 ms, and a
                        // lastProgressUpdate of 0 lets the first event through. It runs in
                        // lifecycleScope, so it is cancelled with the activity. Example: after a
                        // launch at 1000, an event at 1500 is skipped and one at 1800 launches
                        // again.
                        if (activity.lastProgressUpdate == 0L || (now - activity.lastProgressUpdate >= 800L)) {
                            activity.lastProgressUpdate = now
                            activity.lifecycleScope.launch { SavedPositionLoader(activity)() }
                        }

                        // Same one-shot pattern as kind 26: HideControlsRunnable mode 0 is queued
                        // once for 10 seconds until isControlsPending is reset elsewhere.
                        if (!activity.isControlsPending) {
                            activity.controlsHideHandler().postDelayed(HideControlsRunnable(activity, 0), 10_000L)
                            activity.isControlsPending = true
                        }

                        // Same throttled, one-shot track-info check as kind 26. This branch shows
                        // no resolution badge.
                        if (!activity.trackInfoShown && (now - activity.lastTrackInfoCheck >= activity.checkInterval)) {
                            activity.lastTrackInfoCheck = now
                            val track = activity.mediaPlayer?.getCurrentVideoTrack()
                            val width = track?.width
                            val height = track?.height
                            if (width != null && width != 0 && height != null && height != 0) {
                                TrackInfoHelper.showTrackInfo(activity.mediaPlayer, activity.binding.includedBinding.videoInfo)
                                activity.trackInfoShown = true
                            }
                        }
                    }
                    MediaPlayer.Event.LengthChanged -> activity.currentPosition.postValue(activity.mediaPlayer?.getLength())
                    else -> {}
                }
            }
        }
    }

    override fun onSuccess(value: Any?) {
        when (kind) {
            // Kinds 2 and 5 pass the result to the target. Other kinds treat target as a
            // ResultEmitter, handed to the stream manager together with the value.
            2 -> App.invokeCallback(target as GridAdapter, value)
            5 -> (target as ActionHandler).invoke(value)
            else -> InAppMessageStreamManager.m(target as ResultEmitter, value)
        }
    }

    override fun run() {
        // Ignores kind; every run call forwards the DisplayCallbacksImpl held in target to its
        // helper.
        DisplayCallbacksImpl.i(target as DisplayCallbacksImpl)
    }

    override fun subscribe(e: Emitter) {
        // The emitter is cast to BufferedEmitter, so subscribing with any other Emitter
        // implementation throws ClassCastException before the module receives it.
        ProgrammaticContextualTriggerFlowableModule.b(
            target as ProgrammaticContextualTriggerFlowableModule,
            e as BufferedEmitter,
        )
    }

    override fun run(canvas: Canvas) {
        // Ignores kind and forwards each canvas together with the MaskableFrameLayout held in
        // target.
        MaskableFrameLayout.b(target as MaskableFrameLayout, canvas)
    }
}
