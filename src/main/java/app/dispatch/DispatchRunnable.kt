/*
 * Packs many unrelated deferred actions into one Runnable, choosing the work by the kind code
 * given at construction and casting target to the type that branch expects. A kind paired with the
 * wrong target fails with a ClassCastException only when run() executes, so every construction
 * must match them. Most branches forward to one method on the target. A few carry more logic:
 * recreating an activity, counting codec flushes, looping a connection cleanup, building emoji
 * font metadata and dispatching lifecycle pause and stop events. The secondary constructor wraps a
 * plain function as kind 7.
 */
package app.dispatch

import android.app.Activity
import android.os.Build
import android.widget.EditText
import androidx.activity.ComponentActivity
import androidx.room.InvalidationTracker
import app.actions.ActionRunnable
import app.adapters.SeasonPackAdapter
import app.barcode.BarcodeHolder
import app.billing.PackBillingSession
import app.codec.AsyncCodecCallback
import app.dialog.DialogBuilder
import app.fonts.TypefaceFactory
import app.jobs.JobState
import app.media.state.ChannelState
import app.media.util.AppUtils
import app.media.util.SearchPanel
import app.net.ConnectionCleaner
import app.parser.MetadataReader
import app.refresh.RefreshTrigger
import app.trace.TraceSection
import app.ui.BarcodeViewHelper
import app.ui.DialogClickListener
import app.video.VideoSurfaceView
import app.work.DelayedTask
import app.work.ScheduledCall
import com.evrevo.xtreamplayeranddownloader.R
import com.evrevo.xtreamplayeranddownloader.exoplayer.ExoPlayerActivity
import com.evrevo.xtreamplayeranddownloader.settings.BackupAndRestoreActivity
import com.evrevo.xtreamplayeranddownloader.settings.ThemesActivity
import com.evrevo.xtreamplayeranddownloader.start.Add1StreamActivity
import com.evrevo.xtreamplayeranddownloader.start.AddApiActivity
import com.evrevo.xtreamplayeranddownloader.start.AddUrlActivity
import com.evrevo.xtreamplayeranddownloader.start.MyPlaylistsActivity
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.motion.MaterialBackOrchestrator
import com.google.firebase.inappmessaging.internal.ForegroundNotifier
import com.google.firebase.installations.FirebaseInstallations
import com.journeyapps.barcodescanner.BarcodeView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.views.YouTubePlayerSeekBar

/**
 * Holds only target and kind, so each run reads the target's state afresh and the same instance
 * can be posted more than once.
 */
class DispatchRunnable(val target: Any, val kind: Int) : Runnable {
    override fun run() {

        when (kind) {

            0 -> {
                val activity = target as Activity
                // A finishing activity is left alone rather than restarted while it closes.
                if (activity.isFinishing) return
                val sdk = Build.VERSION.SDK_INT
                // From API 28 the platform recreate() is used directly; older releases first try
                // the reflected relaunch path below.
                if (sdk >= Build.VERSION_CODES.P) { activity.recreate() }

                else {
                    // On API 26 and 27 the reflected relaunch method replaces recreate(); other
                    // pre-P releases still call recreate(), but wrapped in the lifecycle callbacks
                    // and posted steps.
                    val isApi26or27 = sdk == 26 || sdk == 27
                    val relaunchMethod = ActivityRecreateHelper.requestRelaunchMethod
                    // Relaunch through the activity thread via reflection; any failure falls back to recreate()
                    val relaunched = run relaunch@{
                        // The reflected path is tried only if the needed reflected methods were
                        // found: the relaunch method on API 26 and 27, and at least one of the two
                        // perform-stop methods on every pre-P release.
                        if ((!isApi26or27 || relaunchMethod != null) &&
                            (ActivityRecreateHelper.performStopMethod != null || ActivityRecreateHelper.performStopLegacyMethod != null)
                        ) {
                            try {
                                // A missing token or activity thread returns false, which falls
                                // through to a plain recreate().
                                val token = ActivityRecreateHelper.tokenField.get(activity) ?: return@relaunch false
                                val activityThread = ActivityRecreateHelper.mainThreadField.get(activity) ?: return@relaunch false
                                val application = activity.application
                                val callbacks = RecreateLifecycleCallbacks(activity)
                                // The callbacks are registered before step 0 is posted, so they
                                // are in place for this activity's lifecycle events during the
                                // relaunch.
                                application.registerActivityLifecycleCallbacks(callbacks)
                                val handler = ActivityRecreateHelper.mainHandler
                                handler.post(RecreateStepRunnable(0, callbacks, token))
                                try {
                                    if (isApi26or27) {
                                        // The activity thread is the receiver; the token and nine
                                        // fixed arguments follow.
                                        relaunchMethod!!.invoke(activityThread, token, null, null, 0, false, null, null, false, false)
                                    } else {
                                        activity.recreate()
                                    }
                                } finally {
                                    // Posted in finally, so step 1 is queued even when the
                                    // relaunch call throws.
                                    handler.post(RecreateStepRunnable(application, 1, callbacks, false))
                                }
                                return@relaunch true
                            } catch (e: Throwable) {
                                // Any reflection failure returns false, and the activity is then
                                // recreated the ordinary way.
                                return@relaunch false
                            }
                        }
                        false
                    }
                    if (!relaunched) { activity.recreate() }
                }
            }


            1 -> {
                val callback = target as AsyncCodecCallback
                // The decrement and its check run under the callback's lock, so they cannot
                // interleave with other threads touching the count.
                synchronized(callback.lock) {
                    // Once shut down, queued runs leave the count untouched.
                    if (!callback.shutDown) {
                        // With two pending flushes, the first run drops the count to 1 and does
                        // nothing, and the second drops it to 0 and calls flushInternal(); one
                        // more run would reach -1 and record an IllegalStateException.
                        callback.pendingFlushCount--
                        val l = callback.pendingFlushCount
                        if (l <= 0) {
                            if (l < 0) {
                                callback.setInternalException(IllegalStateException())
                            } else {
                                callback.flushInternal()
                            }
                        }
                    }
                }
            }


            2 -> {
                val delayedTask = target as DelayedTask
                // The controller is cancelled only when its job has neither completed nor been
                // cancelled; pending is cleared in every case.
                delayedTask.controller?.let { controller ->
                    val state = controller.state as JobState
                    if (!state.completed && !state.cancelled) {
                        controller.cancel()
                    }
                }
                delayedTask.pending = null
            }


            3 -> {
                val scheduler = (target as ScheduledCall).owner
                // The work is handed to the scheduler's executor as ActionRunnable kind 14 instead
                // of running on this thread.
                scheduler.executor.execute(ActionRunnable(scheduler, 14))
            }


            4 -> {
                val view = target as VideoSurfaceView
                val surface = view.surface
                // Players drop their video output before the surface is released, so none of them
                // keeps drawing into a released surface.
                if (surface != null) {
                    for (listener in view.listeners) {
                        listener.player.setVideoOutput(null)
                    }
                }
                view.surfaceTexture?.release()
                surface?.release()
                // Nulling both fields after release makes a later run skip both releases.
                view.surfaceTexture = null
                view.surface = null
            }


            5 -> BarcodeViewHelper.resume((target as BarcodeHolder).view as BarcodeView)


            6 -> {
                val state = (target as RefreshTrigger).state
                // scheduled is cleared before refresh() runs, so the state no longer reads as
                // scheduled during the refresh.
                state.scheduled = false
                state.refresh()
            }


            7 -> (target as () -> Any?).invoke()


            8 -> {
                val cleaner = target as ConnectionCleaner

                // Run cleanup until it reports nothing left, waiting the returned number of nanoseconds in between
                while (true) {
                    val a1 = cleaner.cleanup(System.nanoTime())
                    // A result of -1 ends both the loop and the runnable, while 0 calls cleanup
                    // again at once.
                    if (a1 == -1L) { return }

                    if (a1 > 0L) {
                        // The delay is split for Object.wait(millis, nanos): for 2_500_000_123 ns,
                        // l is 2500 ms and l1 is 123 ns.
                        val l = a1 / 1_000_000L
                        val l1 = a1 - (l * 1_000_000L)
                        // wait needs the cleaner's monitor; an interrupt only ends the wait early,
                        // and the loop then calls cleanup again.
                        synchronized(cleaner) {
                            try {
                                (cleaner as java.lang.Object).wait(l, l1.toInt())
                            } catch (e: InterruptedException) {
                            }
                        }
                    }
                }
            }


            9 -> {
                val timeText = (target as YouTubePlayerSeekBar).j
                timeText.setText("")
            }


            10 -> (target as ComponentActivity).invalidateMenu()


            11 -> {
                val executor = target as androidx.activity.k_2
                executor.d?.run()
                executor.d = null
            }


            12 -> androidx.activity.l_2.a(target as androidx.activity.l_2)


            13 -> {
                // Builds the emoji metadata from the fetched font and reports it to the loader's callback
                val loader = target as androidx.emoji2.text.m_2
                // Nothing is loaded if p is already null; the same monitor guards every later read
                // of p.
                synchronized(loader.g) { if (loader.p == null) return }
                try {
                    val fontInfo = loader.d()
                    val resultCode = fontInfo.resultCode

                    if (resultCode == 2) {
                        synchronized(loader.g) {}
                    }

                    // Any non-zero result code, 2 included, aborts the load; the exception is
                    // reported through the catch below.
                    if (resultCode != 0) {
                        throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
                    }

                    val metadata = try {
                        // The trace sections nest: the inner one covers metadata parsing, and each
                        // finally ends exactly one section, so begin and end stay paired even when
                        // parsing throws.
                        TraceSection.begin("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")

                        val typeface = TypefaceFactory.impl.createFromFontInfo(loader.c, arrayOf(fontInfo), 0)

                        val buffer = ChannelState.mapFile(loader.c, fontInfo.uri)
                        // A missing buffer or typeface throws, so the failure path reports it and
                        // no metadata is built.
                        if (buffer == null || typeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }

                        try {
                            TraceSection.begin("EmojiCompat.MetadataRepo.create")
                            PackBillingSession(typeface, MetadataReader.read(buffer))
                        } finally {
                            TraceSection.end()
                        }
                    } finally {
                        TraceSection.end()
                    }

                    synchronized(loader.g) {
                        loader.p?.q(metadata)
                    }
                    // b() runs on both the success and failure paths, after the result has been
                    // reported.
                    loader.b()
                } catch (th: Throwable) {
                    synchronized(loader.g) {
                        loader.p?.p(th)
                    }
                    loader.b()
                }
            }


            14 -> {
                val owner = target as androidx.lifecycle.J_2
                val resumedCount = owner.d
                val registry = owner.j
                // ON_PAUSE goes out when d is zero and sets f; ON_STOP goes out only when c is
                // also zero and f is set, which needs a pause from this run or an earlier one.
                if (resumedCount == 0) {
                    owner.f = true
                    registry.e(androidx.lifecycle.m_2.ON_PAUSE)
                }

                if (owner.c == 0 && owner.f) {
                    registry.e(androidx.lifecycle.m_2.ON_STOP)
                    owner.g = true
                }
            }


            15 -> InvalidationTracker.a(target as InvalidationTracker)


            16 -> WorkInitializer.b(target as WorkInitializer)


            17 -> CarouselLayoutManager.d(target as CarouselLayoutManager)


            18 -> {
                val editText = target as EditText
                com.google.android.material.datepicker.d_2.b(editText)
            }


            19 -> {
                (target as MaterialBackOrchestrator).startListeningForBackCallbacksWithPriorityOverlay()
            }


            20 -> ForegroundNotifier.a(target as ForegroundNotifier)


            21 -> FirebaseInstallations.d(target as FirebaseInstallations)


            22 -> {
                (target as ExoPlayerActivity).hideSystemUi()
            }


            23 -> (target as SearchPanel).binding.searchInput.requestFocus()


            24 -> (target as SeasonPackAdapter).notifyDataSetChanged()


            25 -> {

                val activity = target as BackupAndRestoreActivity
                activity.hideStatusCard()
                activity.setButtonsEnabled(true)
                // apply() writes 0 under the key "refreshed" asynchronously, before the dialog
                // appears.
                activity.getSettings().sharedPreferences.edit().putLong("refreshed", 0L).apply()

                // The dialog cannot be cancelled, so it closes only through its positive button,
                // which DialogClickListener kind 1 handles.
                DialogBuilder(activity)
                    .setTitle(activity.getString(R.string.restart))
                    .setMessage(activity.getString(R.string.restore_completed))
                    .setPositiveButton(activity.getString(R.string.ok), DialogClickListener(activity, 1))
                    .setCancelable(false)
                    .setIcon(R.drawable.ic_done)
                    .show()
            }


            26 -> {
                val activity = target as ThemesActivity
                // The flag is set before recreate(), so it is already in place when recreation
                // starts.
                activity.refreshSuppressed = true
                activity.recreate()
            }


            27 -> {
                val activity = target as Add1StreamActivity
                // A playlistId below 1, such as 0, opens MyPlaylistsActivity before finishing;
                // otherwise the activity just finishes.
                if (activity.playlistId < 1) {
                    AppUtils.openActivity(activity, MyPlaylistsActivity::class.java)
                }
                activity.finish()
            }


            28 -> {
                val activity = target as AddApiActivity
                // Same rule as kind 27: below 1 opens the playlist list first, and the activity
                // finishes in both cases.
                if (activity.playlistId < 1) {
                    AppUtils.openActivity(activity, MyPlaylistsActivity::class.java)
                }
                activity.finish()
            }


            else -> {
                // Every kind not matched above, including any value outside 0 to 28, lands here
                // and casts target to AddUrlActivity.
                val activity = target as AddUrlActivity
                if (activity.playlistId < 1) {
                    AppUtils.openActivity(activity, MyPlaylistsActivity::class.java)
                }
                activity.finish()
            }
        }
    }

    /**
     * Passing only a function selects kind 7, which invokes it and discards its result.
     */
    constructor(function: () -> Any?) : this(function, 7)
}
