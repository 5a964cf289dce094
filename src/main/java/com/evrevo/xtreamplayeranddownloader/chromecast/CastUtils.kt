/*
 * Gathers Cast helpers that gate setup on device type and Play Services, load media into the
 * current session's receiver, and report session state. The load helpers and state checks reach
 * Cast through the no-argument getSharedInstance(), which yields an instance only once one was
 * created with a context, as setupCast does. With no current session the load helpers do nothing,
 * and the state checks return false.
 */
package com.evrevo.xtreamplayeranddownloader.chromecast

import android.annotation.SuppressLint
import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration

import com.evrevo.xtreamplayeranddownloader.MyUtils
import com.evrevo.xtreamplayeranddownloader.business.parser.M3UItem
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

class CastUtils {
    companion object {
        /**
         * onSuccess runs synchronously and only when isCastApiAvailable is true; otherwise the
         * caller gets no callback at all.
         */
        fun setupCast(context: Context, onSuccess: (CastContext) -> Unit) {
            if (isCastApiAvailable(context)) {
                onSuccess(CastContext.getSharedInstance(context))
            }
        }

        /**
         * Registers WatchOnChromeCastCallback on the current session's client before sending the
         * autoplay load; each call adds another callback.
         */
        fun watchOnChromeCast(context: Context, mediaInfo: MediaInfo) {
            CastContext.getSharedInstance()?.sessionManager?.currentCastSession?.remoteMediaClient?.let {
                it.registerCallback(WatchOnChromeCastCallback(context, it))
                it.load(
                    MediaLoadRequestData.Builder()
                        .setMediaInfo(mediaInfo)
                        .setAutoplay(true)
                        .build()
                )
            }
        }

        /**
         * Live variant: builds the MediaInfo from the M3U item through toLiveMediaInfo and
         * registers its callback only after the load request is sent.
         */
        fun watchLiveOnChromeCast(context: Context, item: M3UItem) {
            CastContext.getSharedInstance()?.sessionManager?.currentCastSession?.remoteMediaClient?.let {
                it.load(
                    MediaLoadRequestData.Builder()
                        .setMediaInfo(item.toLiveMediaInfo())
                        .setAutoplay(true)
                        .build()
                )

                it.registerCallback(WatchLiveOnChromeCastCallback(context, it))
            }
        }

        /**
         * Returns false on a TV or when Play Services is not SUCCESS. getSharedInstance(context)
         * still runs here, and if Cast initialisation throws, the result is false instead of a
         * crash in the caller.
         */
        private fun isCastApiAvailable(context: Context): Boolean {
            val isCastEnabled = !isTv(context) && GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
            return try {
                CastContext.getSharedInstance(context)
                isCastEnabled
            } catch (e: Exception) {
                false
            }
        }

        /**
         * A null context, a missing session or a missing client all end as false, since == true
         * maps null to false.
         */
        fun CastContext?.isConnecting(): Boolean {
            val isConnecting = this?.sessionManager?.currentCastSession?.isConnecting == true
            return isConnecting
        }

        fun CastContext?.isConnected(): Boolean {
            val isConnected = this?.sessionManager?.currentCastSession?.isConnected == true
            return isConnected
        }

        /** The call form of the channel lists (CastUtils.isConnected(castContext)). */
        @JvmName("isConnectedContext")
        fun isConnected(castContext: CastContext?): Boolean = castContext.isConnected()

        /**
         * On the companion, the extension isConnected and isConnecting each compile to a method
         * taking one CastContext, the same JVM signature as these wrappers, so JvmName gives the
         * wrappers distinct names.
         */
        @JvmName("isConnectingContext")
        fun isConnecting(castContext: CastContext?): Boolean = castContext.isConnecting()

        fun CastContext?.isPlayingConnected(): Boolean {
            val isPlaying = this?.sessionManager?.currentCastSession?.remoteMediaClient?.isPlaying == true
            return isPlaying
        }

        /**
         * Counts as TV only when UiModeManager reports UI_MODE_TYPE_TELEVISION; each call logs
         * which kind of device was found.
         */
        @SuppressLint("ObsoleteSdkInt")
        fun isTv(context: Context): Boolean {
            val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
            return if (uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION) {
                MyUtils.log("Running on a TV Device")
                true
            } else {
                MyUtils.log("Running on a non-TV Device")
                false
            }
        }
    }


}
