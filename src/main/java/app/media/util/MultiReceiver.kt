/*
 * Routes broadcasts to one of many handlers, picked by the kind given at construction, so one
 * BroadcastReceiver class serves activities, services and monitors. Each branch casts target to
 * the type it needs, so a target that does not match its kind fails with a ClassCastException when
 * a broadcast arrives. Most branches first check the intent action and ignore any other action.
 * The network branch turns the active connection into an integer code for a NetworkTypeObserver.
 * The last branch tells its listener only when connectivity flips.
 */
package app.media.util

import app.adapter.DelayedActivityAction
import app.adapter.DelayedRefreshAction
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.telephony.TelephonyManager
import android.util.Log
import android.view.KeyEvent
import app.binding.PlayerControlsBinding2
import com.evrevo.xtreamplayeranddownloader.downloaded.DownloadedActivity
import com.evrevo.xtreamplayeranddownloader.downloaded.DownloadedV2Activity
import com.evrevo.xtreamplayeranddownloader.radio.PlaybackService
import com.evrevo.xtreamplayeranddownloader.vionPlayer.TVPlayerLayout1Activity
import com.evrevo.xtreamplayeranddownloader.vionPlayer.TVPlayerLayout2Activity
import com.evrevo.xtreamplayeranddownloader.vionPlayer.VionPlayerActivity
import connectivity.ConnectivityMonitor
import download.DownloadIntentParser
import download.DownloadObserver
import listeners.ConnectivityListener
import platform.AndroidUtil
import platform.NetworkTypeObserver
import platform.TelephonyStateCallback
import refresh.DataRefresher
import rss.IntentConsumer
import rss.NetworkStateTracker
import session.MediaSessionHost

/**
 * target is the object each branch acts on. Any kind outside 0 to 13 falls to the
 * ConnectivityMonitor branch.
 */
class MultiReceiver(val target: Any, val kind: Int): BroadcastReceiver() {
	override fun onReceive(context: Context?, intent: Intent?) {
		when (kind) {
			0 -> {
				if (intent?.action == "com.evrevo.xtreamplayeranddownloader.refresh") {
					// Any Throwable from recreate is caught, so a failed recreate leaves the
					// activity as it was.
					try {
						(target as BaseActivity).recreate()
					} catch (ignored: Throwable) {
					}
				}
			}
			1 -> {
				// A null intent is dropped rather than forwarded.
				if (intent != null) (target as IntentConsumer).consume(intent)
			}
			2 -> {
				if (intent != null) {
					if (intent.action != null) {
						if (intent.action == ConnectivityManager.CONNECTIVITY_ACTION) {
							// Logs the receipt first. The tracker is then updated with whatever
							// currentState reports at that moment.
							androidx.work.o_2.c().a(
								NetworkStateTracker.TAG, "Network broadcast received"
							)
							(target as NetworkStateTracker).update((target).currentState())
						}
					}
				}
			}
			3 -> {
				if (intent?.action == "com.evrevo.xtreamplayeranddownloader.downloadcompleted") {
					(target as DownloadedActivity).run {
						// Three steps are queued on the activity's main handler at 1, 3 and 5
						// seconds after the completion broadcast, with step codes 1, 2 and 3.
						mainHandler.postDelayed(
							DelayedActivityAction(
								this,
								1
							), 1000
						)
						mainHandler.postDelayed(
							DelayedActivityAction(
								this,
								2
							), 3000
						)
						mainHandler.postDelayed(
							DelayedActivityAction(
								this,
								3
							), 5000
						)
					}
				}
			}
			4 -> {
				if (intent?.action == "com.evrevo.xtreamplayeranddownloader.downloadcompleted") {
					(target as DownloadedV2Activity).run {
						// Uses the same 1, 3 and 5 second schedule as kind 3, but with step codes
						// 0, 1 and 2.
						mainHandler.postDelayed(
							DelayedRefreshAction(
								this,
								0
							), 1000
						)
						mainHandler.postDelayed(
							DelayedRefreshAction(
								this,
								1
							), 3000
						)
						mainHandler.postDelayed(
							DelayedRefreshAction(
								this,
								2
							), 5000
						)
					}
				}
			}
			5 -> {
				(target as android.support.v4.media.c_2).h()
			}
			6 -> {
				if (intent?.action == "com.evrevo.xtreamplayeranddownloader.cancelradioplayback") {
					(target as PlaybackService).run {
						// Teardown runs in this order: leave the foreground, stop and release the
						// player, release the session if there is one, then stop the service.
						stopForeground(true)
						exoPlayer.stop()
						exoPlayer.release()
						mediaSession?.release()
						stopSelf()  // Stop the service itself
					}
				}
			}
			7 -> {
				// Classify the active network, then report the type to the observer.
				var networkType = 0
				val cm = context!!.getSystemService(Context.CONNECTIVITY_SERVICE) as
						ConnectivityManager?
				if (cm != null) {
					try {
						val info = cm.activeNetworkInfo
						// No active network, or one that is not connected, gives 1.
						if (info == null || !info.isConnected) {
							networkType = 1
						} else {
							when (info.type) {
								ConnectivityManager.TYPE_WIFI -> {
									networkType = 2
								}
								ConnectivityManager.TYPE_MOBILE,
								ConnectivityManager.TYPE_MOBILE_DUN,
								ConnectivityManager.TYPE_MOBILE_HIPRI -> {
									// Mobile networks are graded by subtype: GPRS and EDGE give 3,
									// the UMTS-to-TD_SCDMA list gives 4, LTE gives 5, IWLAN gives
									// 2 like Wi-Fi, and any unlisted subtype gives 6.
									when (info.subtype) {
										TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE-> networkType = 3
										TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_EVDO_0, TelephonyManager.NETWORK_TYPE_EVDO_A, TelephonyManager.NETWORK_TYPE_1xRTT, TelephonyManager.NETWORK_TYPE_HSDPA, TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_HSPA, TelephonyManager.NETWORK_TYPE_IDEN, TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_EHRPD, TelephonyManager.NETWORK_TYPE_HSPAP, TelephonyManager.NETWORK_TYPE_TD_SCDMA -> networkType = 4
										TelephonyManager.NETWORK_TYPE_LTE -> networkType = 5
										TelephonyManager.NETWORK_TYPE_IWLAN -> networkType = 2
										// NR gives 9 only on SDK 29 or later. On older SDKs the
										// value keeps its initial 0.
										TelephonyManager.NETWORK_TYPE_NR ->
											if (AndroidUtil.SDK_INT >= 29) networkType = 9
										else -> networkType = 6
									}
								}
								ConnectivityManager.TYPE_WIMAX -> {
									networkType = 5
								}
								ConnectivityManager.TYPE_ETHERNET -> {
									networkType = 7
								}
								else -> {
									networkType = 8
								}
							}
						}
					} catch (ignored: SecurityException) {
						// The network type stays unknown.
					}
				}
				// A 5 on SDK 31 or later is not dispatched here. Instead, a TelephonyStateCallback
				// wrapping the observer is registered on the main executor and then unregistered.
				// Only if this throws a RuntimeException, such as from a null telephony service
				// failing the cast, is 5 dispatched directly. For example, LTE on SDK 33 goes
				// through the callback, while LTE on SDK 30 dispatches 5 at once.
				if (AndroidUtil.SDK_INT >= 31 && networkType == 5) {
					try {
						val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE)
								as TelephonyManager
						val callback = TelephonyStateCallback(
							target as NetworkTypeObserver
						)
						telephonyManager.registerTelephonyCallback(context.mainExecutor, callback)
						telephonyManager.unregisterTelephonyCallback(callback)
					} catch (ignored: RuntimeException) {
						NetworkTypeObserver.dispatch(
							5, target as NetworkTypeObserver
						)
					}
				} else {
					NetworkTypeObserver.dispatch(networkType, target as NetworkTypeObserver)
				}
			}
			8 -> {
				if (intent?.action == "com.evrevo.xtreamplayeranddownloader.PIP_CONTROL") {
					// A missing control_type extra reads as 0, which matches no branch, so nothing
					// happens. 1 means previous, 2 toggles play and pause, and 3 means next.
					val controlType = intent!!.getIntExtra("control_type", 0)
					(target as TVPlayerLayout1Activity).run {
						when (controlType) {
							1 -> {
								moveToPreviousItem()
							}
							2 -> {
								// With no player, the check is false and the safe-call play does
								// nothing.
								if (mediaPlayer?.isPlaying == true) {
									mediaPlayer?.pause()
								} else {
									mediaPlayer?.play()
								}
							}
							3 -> {
								moveToNextItem()
							}
						}
					}
				}
			}
			9 -> {
				if (intent?.action == "com.evrevo.xtreamplayeranddownloader.PIP_CONTROL") {
					val controlType = intent!!.getIntExtra("control_type", 0)
					(target as TVPlayerLayout2Activity).run {
						when (controlType) {
							// These controls work by clicking the bound buttons, so each button's
							// own click handler decides the effect.
							1 -> {
								(binding.includedBinding as PlayerControlsBinding2).previousButtonTv.performClick()
							}
							2 -> {
								(binding.includedBinding as PlayerControlsBinding2).playPauseButton.performClick()
							}
							3 -> {
								(binding.includedBinding as PlayerControlsBinding2).nextButtonTv.performClick()
							}
						}
					}
				}
			}
			10 -> {
				if (intent?.action == "com.evrevo.xtreamplayeranddownloader.PIP_CONTROL") {
					val controlType = intent!!.getIntExtra("control_type", 0)
					(target as VionPlayerActivity).run {
						when (controlType) {
							// Uses the same mapping as kind 9, but the episode buttons handle 1
							// and 3.
							1 -> {
								(binding.includedBinding as PlayerControlsBinding2).previousEpisodeButton.performClick()
							}
							2 -> {
								(binding.includedBinding as PlayerControlsBinding2).playPauseButton.performClick()
							}
							3 -> {
								(binding.includedBinding as PlayerControlsBinding2).nextEpisodeButton.performClick()
							}
						}
					}
				}
			}
			11 -> {
				// Skips the sticky broadcast replayed at registration, so only broadcasts sent
				// later are parsed.
				if (!isInitialStickyBroadcast) {
					val downloadObserver = (target as DownloadObserver)
					// The parser gets the observer's own filter and callback, and its result goes
					// back to that same observer.
					downloadObserver.onParsed(DownloadIntentParser.parse(context, intent, downloadObserver.filter, downloadObserver.callback))
				}
			}
			12 -> {
				// A null intent throws here because of the non-null assertion.
				val action = intent!!.action
				if (AndroidUtil.objectsEqual(action, Intent.ACTION_MEDIA_BUTTON)) {
					val uri = intent.data
					if (AndroidUtil.objectsEqual(uri, uri)) {
						// Only an ACTION_MEDIA_BUTTON intent that carries a KeyEvent extra reaches
						// the host's media session. Any other intent is dropped.
						val keyEvent = intent.getParcelableExtra<KeyEvent>(Intent.EXTRA_KEY_EVENT)
						if (keyEvent != null) {
							((target as MediaSessionHost).sessionHolder.compatHolder.session as android.support.v4.media.session.i)
								.a.dispatchMediaButtonEvent(keyEvent)
						}
					}
				}
			}
			// This kind ignores the intent and always refreshes.
			13 -> (target as DataRefresher).refresh()
			else -> {
				val monitor = target as ConnectivityMonitor
				val wasConnected: Boolean = monitor.isConnected
				// The stored flag is replaced before the comparison, so the listener gets the new
				// value. For example, if the stored flag is false and the query returns true, the
				// flag becomes true, a debug line is logged if that tag is loggable, and
				// onConnectivityChanged(true) is called. A repeat broadcast that still reads true
				// does nothing.
				monitor.isConnected = monitor.queryConnected()
				if (wasConnected != monitor.isConnected) {
					if (Log.isLoggable("ConnectivityMonitor", Log.DEBUG)) {
						Log.d("ConnectivityMonitor", "connectivity changed, isConnected: " + monitor.isConnected)
					}
					(monitor.listener as ConnectivityListener).onConnectivityChanged(monitor.isConnected)
				}
			}
		}
	}
}
