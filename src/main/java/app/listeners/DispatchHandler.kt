/*
 * Routes callbacks from many unrelated interfaces to one target object: activity results, dialogs,
 * libVLC player events, file selection, listener attachment, and playback request, state and
 * update handling. Each callback casts target to the type it needs, so the callback invoked must
 * match what target really is, or the cast throws ClassCastException. Only applyPlayerState and
 * invoke read kind to choose between behaviours; every other callback assumes a single target
 * type. The handler holds nothing but target and kind, and all changes land on target or on the
 * objects passed in.
 */
package app.listeners

import app.concurrency.AppDispatchers
import app.concurrency.CoroutineBuilders
import permissions.DialogScope
import app.media.util.AppUtils
import app.media.util.ChannelUtils
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.view.View
import android.widget.ImageView
import com.evrevo.xtreamplayeranddownloader.multiscreen.ChooseMultiScreenActivity
import com.evrevo.xtreamplayeranddownloader.settings.BackupAndRestoreActivity
import com.evrevo.xtreamplayeranddownloader.settings.TvSettingsActivity
import com.evrevo.xtreamplayeranddownloader.start.LoginOptionsActivity
import com.evrevo.xtreamplayeranddownloader.vionPlayer.TVPlayerLayout1Activity
import com.evrevo.xtreamplayeranddownloader.vionPlayer.VionPlayerActivity
import java.io.File
import dialogs.AlertDialogBuilder
import dialogs.DialogCallback
import permissioncallbacks.ResultResolver
import filepicker.FileSelectionListener
import playercommon.ListenerAdapter
import playercommon.Listener
import playercommon.Registration
import playercommon.Registry
import playercommon.Selection
import playertext.Option
import tuples.Pair2
import playerutil.ActionCallback
import playerutil.AndroidUtil
import playerutil.ListenerAttacher
import playerutil.UpdateSink
import org.videolan.libvlc.MediaPlayer
import app.player.probeVideoWidth
import app.player.QueryVideoSizeJob
import geometry.Step
import drawing.Cursor
import drawing.Host
import playback.PlayerState
import playback.PlaybackPosition
import playback.RequestForwarder
import playback.Resolver
import playback.ResolveAdapter
import playback.ResolveSource
import playback.ResolveTarget
import playback.Request
import playback.StateApplier
import playback.StateUpdate
import playback.TimeRules
import playback.UpdateDispatcher
import playback.UpdateEvent

class DispatchHandler(val target: Any, val kind: Int) : ActivityResultCallback<Any?>, DialogCallback, ResultResolver,
    MediaPlayer.EventListener, FileSelectionListener, ListenerAttacher, ActionCallback, RequestForwarder,
    StateApplier, UpdateDispatcher, ResolveTarget {

    /**
     * The Host argument is not kept; the instance behaves exactly like one built from target and
     * kind alone.
     */
    constructor(host: Host, target: Any, kind: Int) : this(target, kind)

    /**
     * Requires target to be a LoginOptionsActivity. Title, message and a third label all come from
     * its string resources and are passed with dialogMap to the scope's reason dialog.
     */
    override fun showDialog(dialogScope: DialogScope, dialogMap: ArrayList<*>) {
        val i = LoginOptionsActivity.DEFAULT_VALUE
        val d = target as LoginOptionsActivity
        val title = d.getString(2131951969)
        val msg = d.getString(2131952233)
        dialogScope.showReasonDialog(dialogMap,title,msg, d.getString(2131951708))
    }

    /**
     * Wraps the request and index in a ResolveAdapter with a fixed third argument of 1. It then
     * hands everything to Resolver.resolve with target cast to ResolveTarget and returns whatever
     * that call returns.
     */
    override fun resolveResult(
        u0: ResolveSource,
        m0: Request,
        i: Int
    ): Any? {
        val w = ResolveAdapter(m0, i, 1)
        return Resolver.resolve(u0, m0, i, target as ResolveTarget, w)
    }

    /**
     * Kind 11 treats target as a Selection to install; every other kind treats it as a
     * PlaybackPosition to move to. Both paths do nothing unless the state reports it is connected.
     */
    override fun applyPlayerState(q: PlayerState) {
        when (kind) {
            11 -> {
                if (q.isConnected()) {
                    val r = q.currentSelection
                    val d = target as Selection
                    // An equal selection stops here, so repeating the same selection sends
                    // nothing.
                    if (!AndroidUtil.areEqual(r, d)) {
                        q.currentSelection = d
                        val s1 = q.previousSelection
                        // previousSelection is recomputed from the source and the new selection. A
                        // StateUpdate message with code 13 goes to the handler only when that
                        // derived value changed.
                        q.previousSelection = PlayerState.computeSelection(q.source, d)
                        if (q.previousSelection != s1) {
                            val b = StateUpdate(q, 7)
                            q.handler.send(13, b)
                        }
                    }
                }
            }
            else -> {
                // Position updates are skipped while pendingQueue holds entries.
                if (q.isConnected() && q.pendingQueue.isEmpty()) {
                    val f1 = q.playback.position
                    val f2 = f1.timeMs
                    val d = target as PlaybackPosition
                    // Forward moves only. With a current time of 5000 ms, a target of 4000 or 5000
                    // is rejected, and a target of 6000 is applied only if TimeRules.isCompatible
                    // accepts the pair.
                    if (f2 < d.timeMs && TimeRules.isCompatible(d, f1)) {
                        q.playback = q.playback.withPosition(d)
                    }
                }
            }
        }
    }

    /**
     * Only the event reaches target, cast to UpdateSink; the request argument is not used.
     */
    override fun dispatchUpdate(
        m1: UpdateEvent,
        m0: Request
    ) {
        (target as UpdateSink).accept(m1)
    }

    /**
     * Delegates the request to target, cast to ResolveSource.
     */
    override fun forwardRequest(m0: Request) {
        (target as ResolveSource).handleRequest(m0)
    }

    /**
     * The dialog is dismissed first. The multi-screen chooser then opens from the
     * TvSettingsActivity target with an empty extras array.
     */
    override fun onChooseMultiScreen(d: AlertDialogBuilder) {
        val i = TvSettingsActivity.initialValue
        d.dismiss()
        val eS = arrayOf<Pair2>()
        AppUtils.openActivityWithExtras(target as TvSettingsActivity, ChooseMultiScreenActivity::class.java, eS)
    }

    /**
     * A null result starts nothing; a non-null Uri starts a restore from that location.
     */
    override fun onActivityResult(o1: Any?) {
        val uri = o1 as Uri?
        val i = BackupAndRestoreActivity.defaultValue
        if (uri != null) {
            (target as BackupAndRestoreActivity).startRestore(uri)
        }
    }

    /**
     * o1 must be a Registry; the listener is registered wrapped in a ListenerAdapter.
     */
    override fun attachListener(
        o1: Any?,
        p: Listener
    ) {
        val x = o1 as Registry
        x.handleEvents(ListenerAdapter(p))
    }

    /**
     * Kind 5 applies target as an Option to the Registry and kind 6 applies it as a Registration.
     * Kind 7 does nothing. Any other kind treats o1 as a Cursor and offsets it by target's Step.
     */
    override fun invoke(o1: Any?) {
        when (kind) {
            5 -> (o1 as Registry).applyOption(target as Option)
            6 -> (o1 as Registry).applyRegistration(target as Registration)
            7 -> {}
            else -> {
                val j = o1 as Cursor
                // The step is added, not assigned: a cursor at (10, 4) with step (2, -1) ends at
                // (12, 3), and each further call moves it again.
                j.x += (target as Step).dx
                j.y += (target as Step).dy
            }
        }
    }

    /**
     * Only the first selected file is used, and an empty list does nothing.
     */
    override fun onFilesSelected(list: ArrayList<*>) {
        val d = target as VionPlayerActivity
        val l01 = VionPlayerActivity.DEFAULT_VALUE
        if (list.isNotEmpty()) {
            try {
                val mediaPlayer = d.mediaPlayer
                // Attaches the file to the current player with type argument 0 and select set to
                // true. With no player the call is skipped, and any exception becomes a short
                // on-screen message instead of propagating.
                mediaPlayer?.addSlave(
                    0,
                    Uri.fromFile(list[0] as File?),
                    true
                )
            } catch (e: Exception) {
                ChannelUtils.showMessage(d, "Error....")
            }
        }
    }

    /**
     * Dispatches libVLC event type codes for the TVPlayerLayout1Activity target. The handled types
     * update its two live-data flags, the play/pause icon, the status text and the pip parameters;
     * unlisted types are ignored.
     */
    override fun onEvent(event: MediaPlayer.Event) {
        val event1 = event
        val i = TVPlayerLayout1Activity.DEFAULT_INT
        val d = target as TVPlayerLayout1Activity
        when (event1.type) {
            0x103 -> {
                val value = d.playbackActive.value
                // Posting only when the value differs avoids a redundant post to observers.
                if (value != true)
                    d.playbackActive.postValue(true)
            }

            0x104 -> {
                val value = d.isLocked.value
                if (value != false)
                    d.isLocked.postValue(false)
                // Hides the status text and sets one play/pause drawable. updatePipParams is
                // called after the icon change.
                d.getBinding().statusText.setVisibility(View.GONE)
                (d.getBinding().controls.playPauseButton as ImageView).setImageResource(2131231634)
                d.updatePipParams()
            }

            // Both type codes share this handling: the other drawable, then updatePipParams.
            0x105, 0x106 -> {
                (d.getBinding().controls.playPauseButton as ImageView).setImageResource(2131231633)
                d.updatePipParams()
            }

            0x109 -> {
                d.playbackActive.postValue(false)
                // The player's current media is set again on the same player, then the reference
                // returned by getMedia is released. If getMedia returns null, null is set and
                // nothing is released.
                d.mediaPlayer?.let { val m = it.getMedia(); it.setMedia(m); m?.release() }
            }

            // The network is classified into netstatus. Type 0 gives 1, 1 gives 2 and 9 gives 3;
            // any other type or no active network gives -1, and anything thrown gives -2.
            0x10a -> {
                d.getBinding().statusText.setVisibility(View.VISIBLE)
                var netstatus: Int
                try {
                    val systemService =  d.getSystemService("connectivity")
                    val connectivityManager = systemService as ConnectivityManager
                    val activeNetworkInfo: NetworkInfo? = connectivityManager.getActiveNetworkInfo()
                    netstatus = when (activeNetworkInfo?.getType()) {
                        null -> -1
                        0 -> 1
                        1 -> 2
                        9 -> 3
                        else -> -1
                    }
                } catch (unused: Throwable) {
                    netstatus = -2
                }
                if (netstatus >= 1) {
                    d.getBinding().statusText.setText(d.getString(2131952225))
                } else {
                    d.getBinding().statusText.setText(d.getString(2131952225))
                }
                // Unlike the other branches, both flags are posted here without comparing against
                // their current values.
                d.isLocked.postValue(true)
                d.playbackActive.postValue(false)
                try {
                    val systemService = d.getSystemService("connectivity")
                    val connectivityManager = systemService as ConnectivityManager
                    val activeNetworkInfo2: NetworkInfo? = connectivityManager.getActiveNetworkInfo()
                    if (activeNetworkInfo2 != null) {
                        when (activeNetworkInfo2.getType()) {
                            0 -> {
                            }

                            1 -> {
                            }

                            9 -> {
                            }
                        }
                    }
                } catch (unused2: Throwable) {
                }
            }

            // inputPending makes sure hideInputRunnable is scheduled only once at a time, 10000 ms
            // ahead, until the flag is cleared.
            0x10b -> {
                if (!d.inputPending) {
                    d.uiHandler.postDelayed(
                        d.hideInputRunnable,
                        10000
                    )
                    d.inputPending = true
                }
                val c = d.playbackActive
                if (c.getValue() != false) {
                    c.postValue(false)
                }
                val c1 = d.isLocked
                if (c1.getValue() != false) {
                    c1.postValue(false)
                }
                // Each background job is throttled by its own timestamp to once per
                // CONTROLS_HIDE_DELAY ms. With a delay of 3000 and lastTapTime 10000, an event at
                // 12000 is skipped, while one at 13000 launches the job and stores 13000.
                val currentTimeMillis = System.currentTimeMillis()
                val f0 = d.isSeeking
                val j0 = d.CONTROLS_HIDE_DELAY
                // No size query is launched while isSeeking is set. Both jobs run on
                // lifecycleScope with the io dispatcher.
                if (!f0 && currentTimeMillis - d.lastTapTime >= j0) {
                    d.lastTapTime = currentTimeMillis
                    CoroutineBuilders.launch(
                        d.lifecycleScope,
                        AppDispatchers.io,
                        { QueryVideoSizeJob(d) },
                        2
                    )
                }
                // The second job runs only when not in landscape and keeps its own lastEpgTime, so
                // the two throttles never block each other.
                if (!d.isLandscape) {
                    if (currentTimeMillis - d.lastEpgTime >= j0) {
                        d.lastEpgTime = currentTimeMillis
                        CoroutineBuilders.launch(
                            d.lifecycleScope,
                            AppDispatchers.io,
                            { d.probeVideoWidth() },
                            2
                        )
                    }
                }
            }
        }
    }
}
