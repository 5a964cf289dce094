/*
 * Adapts one target object to many callback interfaces, each method casting target to the type it
 * needs and forwarding to a static helper or member. Several methods branch on kind to choose
 * among targets, so one instance serves only the methods its kind and target fit; calling any
 * other method fails at the cast. Methods that ignore kind (b, c, e, h, the insets listener,
 * perform and both run overloads) always treat target as one fixed type. No call order is needed
 * and no state is kept beyond the two constructor values.
 */
package app.ui

import android.content.Context
import android.graphics.Canvas
import android.os.Bundle
import android.view.Display
import android.view.View

import androidx.core.graphics.Insets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

import B0.A_2
import B0.F_2
import B0.G
import B0.r_2

import com.evrevo.xtreamplayeranddownloader.R
import com.evrevo.xtreamplayeranddownloader.SubtitlesSettingsActivity
import com.evrevo.xtreamplayeranddownloader.database.PlaylistDbHelper
import com.evrevo.xtreamplayeranddownloader.home.FragmentMore
import com.evrevo.xtreamplayeranddownloader.home.MainActivity
import com.evrevo.xtreamplayeranddownloader.home.MainActivityLand
import com.evrevo.xtreamplayeranddownloader.infos.MovieInfoActivity
import com.evrevo.xtreamplayeranddownloader.multiscreen.MultiScreenActivity
import com.google.android.datatransport.Transformer
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.canvas.CanvasCompat
import com.google.android.material.navigation.NavigationView
import com.google.common.collect.ImmutableList
import com.google.firebase.crashlytics.AnalyticsDeferredProxy
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.inappmessaging.internal.AnalyticsEventsManager
import com.google.firebase.inappmessaging.internal.DisplayCallbacksImpl
import com.google.firebase.inappmessaging.internal.ImpressionStorageClient
import com.google.firebase.inappmessaging.internal.InAppMessageStreamManager
import com.google.firebase.inappmessaging.internal.ProgramaticContextualTriggers
import com.google.firebase.inappmessaging.internal.ProxyAnalyticsConnector
import com.google.firebase.inappmessaging.internal.RateLimiterClient
import com.google.firebase.inappmessaging.internal.injection.modules.ProgrammaticContextualTriggerFlowableModule
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.sessions.EventGDTLogger
import com.google.firebase.sessions.SessionEvent
import com.google.internal.firebase.inappmessaging.v1.CampaignProto
import com.google.internal.firebase.inappmessaging.v1.sdkserving.FetchEligibleCampaignsResponse

import java.util.ArrayList
import java.util.concurrent.CountDownLatch

import l0.j0_2

class ChannelListFragment(

  val target: Any,
  val kind: Int

): F_2, H0.p_2, O3.a_2, OnApplyWindowInsetsListener, ProgramaticContextualTriggers.Listener, M0.f_2, SynchronizationGuard.CriticalSection<Any?>, M.A_2, CanvasCompat.CanvasOperation, AnalyticsEventLogger, Deferred.DeferredHandler<Any?>, Continuation<Any?, Any?>, U4.a_2, U4.b_2, OnFailureListener, U4.c_2, Transformer<Any?, Any?>, J2.c_2, t3.b_2 {

  /**
   * Kind 17 sends a Throwable to ImpressionStorageClient, 18 a campaigns response to
   * AnalyticsEventsManager, and any other kind a Throwable to RateLimiterClient.
   */
  override fun a(o: Any?) {
    when(kind) {
      17 -> ImpressionStorageClient.c(target as ImpressionStorageClient,(o as Throwable) )
      18 -> (target as AnalyticsEventsManager).updateContextualTriggers(o as FetchEligibleCampaignsResponse)
      else -> RateLimiterClient.c(target as RateLimiterClient,(o as Throwable) )
    }
  }

  /**
   * Kind 20 expects target to be ThickContent and the argument a Boolean; every other kind expects
   * an EventGDTLogger and a SessionEvent.
   */
  override fun apply(o: Any?): Any? {
    when(kind) {
      20 -> return InAppMessageStreamManager.o(target as CampaignProto.ThickContent, o as Boolean )
      else -> return EventGDTLogger.a(target as EventGDTLogger,(o as SessionEvent) )
    }
  }

  /**
   * The target Context supplies the delete message, the confirmation text and the cancel label,
   * which go to scope.a together with the denied list.
   */
  override fun b(scope: R3.b_2, deniedList: ArrayList<*>) {
      val context = target as Context

    val deleteMessage = context.getString(R.string.delete_message)
    val areYouSure = context.getString(R.string.are_you_sure_delete_file)
    scope.a(deniedList, deleteMessage, areYouSure, context.getString(R.string.cancel))
  }

  /**
   * Returns 1 only when the codec's mime type equals channel.z or G.b(channel) and codec.c accepts
   * the channel; on a mime mismatch it returns 0 without calling codec.c.
   */
  override fun c(o: Any?): Int {
    val codec = o as r_2
    val channel = target as l0.r_2
    val mimeType = channel.z
    val codecMimeType = codec.b
    return if( codecMimeType != mimeType && codecMimeType != G.b(channel)){
      0
    } else {
      if (codec.c(channel,false)) 1  else 0
    }
  }

  /**
   * The time is multiplied by info.e before dividing by 1,000,000; for example 2,000,000 with e of
   * 48,000 gives 96,000, passed to o0.B_2.k with bounds 0 and info.j - 1.
   */
  override fun d(time: Long): Long {
    when(kind) {
      else -> {
        val info = target as M0.u_2
        return o0.B_2.k(time * info.e / 1_000000, 0, info.j - 1.toLong())
      }
    }
  }

  /**
   * k becomes the frame period in nanoseconds and l 80% of it: at 60 Hz k is 16,666,666 and l is
   * 13,333,332.
   */
  fun e(display: Display?) {
    val helper = target as K0.z_2
    if (display != null) {
      helper.k = (1E09 / display.refreshRate).toLong()
      helper.l = helper.k * 80L / 100L
    } else {
      o0.c_2.G("VideoFrameReleaseHelper", "Unable to query display refresh rate")
      // Without a display, a warning is logged and both fields get the same fixed value.
      helper.k = -9223372036854775807L
      helper.l = -9223372036854775807L
    }
  }

  override fun execute(): Any? {
    when(kind) {
      // Kind 8 runs the event store cleanup; any other kind delegates to Uploader.c.
      8 -> return (target as EventStore).cleanUp()
      else -> return Uploader.c(target as Uploader)
    }
  }

  override fun g(dialog: J2.d_2) {
    val owner = target
    when(kind) {
      // Kind 24 dismisses the dialog and opens MultiScreenActivity with restore set to true.
      24 -> {
        dialog.dismiss()
        I2.o_2.l(owner as FragmentMore, MultiScreenActivity::class.java, arrayOf("restore" to true))
      }
      // Kind 25 leaves dismissal to MainActivity.onDialogButtonClick.
      25 -> MainActivity.onDialogButtonClick(owner as MainActivity, dialog)
      26 -> {
        dialog.dismiss()
        val land = owner as MainActivityLand
        // Kind 26 dismisses the dialog and logs out, passing a callback built with the activity
        // and 4.
        PlaylistDbHelper.logout(land, androidx.activity.d_2(land, 4))
      }
      else -> {
        // Any other kind dismisses the dialog and saves understoodMaxCons as true in the movie
        // info settings.
        dialog.dismiss()
        A_2.v((owner as MovieInfoActivity).settings.preferences, "understoodMaxCons", true)
      }
    }
  }

  /**
   * Builds one entry per track, 0 until group.c, each paired with supports at the same index, so
   * supports needs at least group.c values; an empty group gives an empty list.
   */
  override fun h(groupIndex: Int, group: j0_2, supports: IntArray): ImmutableList<Any> {
      val builder = ImmutableList.builder<Any>()
      for( i in 0  until group.c) {
      val trackSupport = supports[i]
      val params = target
      val info = H0.h_2(groupIndex, group, i, params as H0.k_2, trackSupport)
      builder.add(info)
    }
    return builder.build()
  }

  override fun handle(provider: Provider<Any?>) {
    val owner = target
    when(kind) {
      // Kind 13 goes to the Crashlytics native component proxy; any other kind goes to
      // ProxyAnalyticsConnector.
      13 -> return CrashlyticsNativeComponentDeferredProxy.b(owner as CrashlyticsNativeComponentDeferredProxy, provider)
      else -> return ProxyAnalyticsConnector.a(owner as ProxyAnalyticsConnector, provider)
    }
  }

  override fun logEvent(name: String, params: Bundle?) {
    val deferredProxy = target
    when(kind) {
      else -> return AnalyticsDeferredProxy.b(deferredProxy as AnalyticsDeferredProxy, name, params)
    }
  }

  override fun onApplyWindowInsets(root: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
      // The container gets the side and bottom insets but no top padding, leaving the top inset to
      // the top bar.
      val systemBarsAndCutout: Insets = windowInsets.getInsets(135)
      val activity = target as SubtitlesSettingsActivity
      activity.binding.container.setPadding(systemBarsAndCutout.left, 0, systemBarsAndCutout.right, systemBarsAndCutout.bottom)
      // The top bar keeps its own left, right and bottom padding and gets the top inset plus 20.
      activity.binding.topBar.setPadding(
          activity.binding.topBar.paddingLeft, 20 + systemBarsAndCutout.top, activity.binding.topBar.paddingRight,
          activity.binding.topBar.paddingBottom
      )
      // Returning CONSUMED reports the insets as used up rather than passing them on.
      return WindowInsetsCompat.CONSUMED
  }

  override fun onEventTrigger(trigger: String) {
    val emitter = target as P4.e_2
    when(kind) {
      else -> return ProgrammaticContextualTriggerFlowableModule.a(emitter,  trigger)
    }
  }

  override fun onFailure(e: Exception) {
    when(kind) {
        else -> return InAppMessageStreamManager.f(target as P4.i, e)
    }
  }

  override fun onPause() {
    // Nothing to do when paused.
  }

  override fun perform(view: View, arguments: M.s_2?): Boolean {
    val target = target as BottomSheetDragHandleView
    // The drag handle's result decides whether the canvas operation counts as handled.
    return BottomSheetDragHandleView.c(target, view  )
  }

  override fun run() {
    // The callbacks object is handed to DisplayCallbacksImpl.g.
    return DisplayCallbacksImpl.g (target as DisplayCallbacksImpl)
  }

  override fun then(task: Task<Any?>): Any? {
    val any = target
    when(kind) {
      // Kind 14 passes the task to the session reporting coordinator; any other kind passes a
      // CountDownLatch target to Utils.b.
      14 -> return SessionReportingCoordinator.b(any as SessionReportingCoordinator, task)
      else -> return Utils.b(any as CountDownLatch, task)
    }
  }

  override fun run(canvas: Canvas) {
    // The canvas is drawn through NavigationView.a with the view as target.
    return NavigationView.a(target as NavigationView, canvas)
  }
  
}
