/*
 * Routes many unrelated callbacks and factories through one object that implements all their
 * interfaces, each method casting the single shared field target to the type its role needs and
 * acting on that. Which role works depends on what target holds: the secondary constructors build
 * it from a view by SDK level or from an integer kind, while the primary one accepts any object.
 * Calling a method whose role does not match target fails with a ClassCastException, so target
 * must be set to the matching object before the delegate is handed to that caller. Apart from
 * target, no state is kept between calls.
 */
package app.ads

import support.ObserverHolder
import app.ui.SwitchCallback

import registry.Registration

import loader.LoadErrorAction
import loader.Loadable
import loader.Loader
import loader.LoaderCallback

import video.DisplayHelper

import extractor.MoreSheetAction

import events.EventObserver

import android.content.res.AssetManager
import android.media.browse.MediaBrowser
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.service.media.MediaBrowserService
import android.util.Log
import android.view.View
import android.view.WindowManager

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.K1_2
import androidx.appcompat.widget.S1_2
import androidx.appcompat.widget.v0_2
import androidx.core.view.F_2
import androidx.fragment.app.A_2
import androidx.transition.v_2

import com.android.billingclient.api.ProxyBillingActivityV2
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.internal.play_billing.zzc
import com.google.android.gms.internal.play_billing.zzie

import dash.UtcTimingCallback

import disposables.Disposable
import disposables.DisposableContainer

import engine.EngineJob
import engine.JobListener

import executor.TaskExecutor

import functions.ResultCallback

import id3.FramePredicate
import id3.Id3Decoder

import insets.LegacyInsetsController

import java.io.EOFException
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.ConcurrentModificationException
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong

import load.Encoder
import load.Options

import lists.ListUtils

import metadata.Metadata

import metrics.Counter

import model.AssetFetcherFactory
import model.AssetLoader
import model.ModelCache
import model.ModelLoader
import model.ModelLoaderFactory
import model.MultiModelLoaderFactory

import permission.PermissionRequest

import pool.ArrayPool

import reactive.CompletionObserver

import signals.CancelListener

import special.SpecialPermissions

import time.TimeSync

import timing.TimeWindow

import util.Logger
import util.ParsableBytes

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * One callback object for many roles; each role expects [target] to hold a matching object.
 */
class MultiDelegate(var target: Any? = null) :
    OnUserEarnedRewardListener,
    Registration,
    Callback<Any>,
    LoaderCallback,
    DisplayHelper,
    CompletionObserver,
    CancelListener,
    ActivityResultCallback<Any>,
    v0_2,
    K1_2,
    Counter,
    ModelLoaderFactory,
    AssetFetcherFactory,
    Encoder {

    constructor(f: View) : this(createTargetForView(f))

    /**
     * The kind picks the target object in createTargetForKind; for example kind 7 yields the
     * scratch buffer parseId3Tag needs, and kind 10 the set removeObserver edits.
     */
    constructor(h: Int) : this(createTargetForKind(h))

    constructor(list: List<Any?>, list2: List<Any?>) : this(list as java.util.AbstractCollection<*>)

    /**
     * Stores the disposable in the container held by the target's disposables field through its
     * set method.
     */
    override fun register(disposable: Disposable) {
        ((target as ObserverHolder).disposables as DisposableContainer).set(disposable)
    }

    /**
     * Builds the job from target's fields a through g: four executors in order a to d, then the
     * listeners in e and f, then the holder in g.
     */
    override fun createState(): Any {
        val o = target
        val firstExecutor = (o as S1_2).a
        val firstListener = o.e as JobListener
        val secondListener = o.f as JobListener
        return EngineJob(
            firstExecutor as TaskExecutor,
            o.b as TaskExecutor,
            o.c as TaskExecutor,
            o.d as TaskExecutor,
            firstListener,
            secondListener,
            o.g as ObserverHolder
        )
    }

    /**
     * The factory argument is not used; this delegate is passed on as the AssetFetcherFactory, so
     * its createAssetFetcher serves the loader.
     */
    override fun createDataFetcher(factory: MultiModelLoaderFactory): ModelLoader {
        return AssetLoader(0, target as AssetManager, this)
    }

    override fun onTimeOffsetLoaded(
        loadable: Loadable,
        elapsedMs: Long,
        durationMs: Long
    ) {
        val callback = target as UtcTimingCallback
        // The flag is read under TimeSync.LOCK so it is not read while another holder of that lock
        // is changing it.
        val initialized = synchronized(TimeSync.LOCK) {
            TimeSync.initialized
        }
        // If time sync has not finished, the manifest is processed with true just as in
        // onLoadError; otherwise the callback is told the timestamp is resolved.
        if (!initialized) {
            val source = callback.source
            Logger.warn("DashMediaSource", "Failed to resolve time offset.", IOException(ConcurrentModificationException()))
            source.processManifest(true)
        } else {
            callback.onTimestampResolved()
        }
    }

    override fun cancelTransition() {
        (target as v_2).cancel()
    }

    override fun incrementCounter() {
        val sharedLocalCounter = target as AtomicLong
        // getAndAdd makes the increment atomic, so concurrent calls are each counted once.
        sharedLocalCounter.getAndAdd(1)
    }

    override fun applyDefaultDisplay(callback: SwitchCallback) {
        callback.updateDisplayRefreshRate(
            (target as WindowManager).defaultDisplay
        )
    }

    /**
     * Copies the whole stream into the file, returning true on success and false on an
     * IOException; any other Throwable is rethrown. On every path the pooled buffer goes back to
     * the pool.
     */
    override fun writeStreamToFile(
        data: Any,
        file: File,
        options: Options
    ): Boolean {
        val inputStream = data as InputStream
        val temporaryBufferObject = target as ArrayPool

        // A 64 KiB buffer is borrowed from the pool; each read fills up to 65536 bytes, so a
        // 100,000-byte stream might arrive as 65536 then 34464 bytes before read returns -1.
        val buffer = temporaryBufferObject.get(
            ByteArray::class.java,
            65536
        ) as ByteArray
        var fileOutputStream: FileOutputStream? = null

        return try {
            fileOutputStream = FileOutputStream(file)
            while (true) {
                val read = inputStream.read(buffer)
                // -1 from read marks the end of the stream.
                if (read == -1) {
                    break
                }
                fileOutputStream.write(buffer, 0, read)
            }
            fileOutputStream.close()
            try {
                fileOutputStream.close()
            } catch (unused: IOException) {
            }
            temporaryBufferObject.put(buffer)
            true
        } catch (e: IOException) {
            // Level 3 is Log.DEBUG, so the failure is logged only when debug logging is enabled
            // for this tag.
            if (Log.isLoggable(
                    "StreamEncoder",
                    3
                )
            ) {
                Log.d(
                    "StreamEncoder",
                    "Failed to encode data onto the OutputStream",
                    e
                )
            }
            // The file is closed only if it was opened; a failing close is ignored, and the result
            // is false either way.
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close()
                    temporaryBufferObject.put(buffer)
                    false
                } catch (unused2: IOException) {
                    temporaryBufferObject.put(buffer)
                    false
                }
            } else {
                temporaryBufferObject.put(buffer)
                false
            }
        } catch (error: Throwable) {
            // For errors that are not IOExceptions, the stream is closed and the buffer returned
            // before the error is rethrown to the caller.
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close()
                } catch (unused3: IOException) {
                }
            }
            temporaryBufferObject.put(buffer)
            throw error
        }
    }

    /**
     * Reports the external offer flow result to the activity's result receiver, then finishes the
     * activity on every path.
     */
    override fun onActivityResult(o: Any) {
        val activity = target as ProxyBillingActivityV2
        val data = (o as ActivityResult).data
        var bundle = data?.extras
        val resultCode = o.resultCode
        // Any result code other than -1 adds error details to the bundle.
        if (resultCode != -1) {
            // The intent may have no extras, so a new bundle is made for the error keys.
            bundle = bundle ?: Bundle()
            zzc.zzn(
                "ProxyBillingActivityV2",
                "External offer flow finished with resultCode: $resultCode"
            )
            bundle.putInt(
                "INTERNAL_LOG_ERROR_REASON",
                zzie.ERROR_IN_ACTIVITY_RESULT.zza()
            )
            bundle.putString(
                "INTERNAL_LOG_ERROR_ADDITIONAL_DETAILS",
                "External offer flow finished with error resultCode: $resultCode"
            )
        }
        // The response code is derived from the result intent and sent to the receiver along with
        // the bundle.
        val responseCode = zzc.zzh(
            data,
            "ProxyBillingActivityV2"
        ).a
        val resultReceiver = activity.j
        // With no receiver in j, the result is not delivered.
        if (resultReceiver != null) {
            resultReceiver.send(responseCode, bundle)
        } else {
            zzc.zzn(
                "ProxyBillingActivityV2",
                "External offer flow result receiver is null"
            )
        }
        if (responseCode != 0) {
            zzc.zzn(
                "ProxyBillingActivityV2",
                "External offer flow finished with billing responseCode: $responseCode"
            )
        }
        activity.finish()
    }

    /**
     * Synchronized on this delegate; target must be the LinkedHashSet made for kind 10.
     */
    @Synchronized
    fun removeObserver(observer: EventObserver?) {
        @Suppress("UNCHECKED_CAST")
        (target as LinkedHashSet<Any?>).remove(observer)
    }

    override fun onLoadCanceled(
        loadable: Loadable,
        elapsedMs: Long,
        durationMs: Long,
        released: Boolean
    ) {
    }

    /**
     * Reads consecutive ID3 tags at the start of input by peeking, decodes only the first, then
     * leaves the peek position just past all of them. With two tags of body sizes 100 and 50,
     * peekedBytes ends at 110 + 60 = 170.
     */
    @Throws(IOException::class)
    fun parseId3Tag(
        input: MoreSheetAction,
        framePredicate: FramePredicate?
    ): Metadata? {
        // The scratch buffer must hold at least 10 bytes, as the one made for kind 7 does.
        val scratch = target as ParsableBytes
        var metadata: Metadata? = null
        var peekedBytes = 0
        while (true) {
            try {
                // Peeks a 10-byte header; hitting the end of input ends the scan.
                input.peekFully(
                    scratch.data,
                    0,
                    10,
                    false
                )
            } catch (e: EOFException) {
                break
            }
            scratch.setPosition(0)
            // 0x494433 is the "ID3" tag header
            if (scratch.readUnsignedInt24() != 4801587) {
                break
            }
            // Skips the version and flags bytes so the next four bytes are the tag size.
            scratch.skipBytes(3)
            // The size is synchsafe, using 7 bits of each byte, and excludes the 10-byte header,
            // so the full length adds 10.
            val tagSize = scratch.readSynchSafeInt()
            val tagLength = tagSize + 10
            if (metadata == null) {
                // The header is copied in front of the peeked body so the decoder receives the
                // whole tag.
                val tagBytes = ByteArray(tagLength)
                System.arraycopy(
                    scratch.data,
                    0,
                    tagBytes,
                    0,
                    10
                )
                input.peekFully(
                    tagBytes,
                    10,
                    tagSize,
                    false
                )
                metadata = Id3Decoder(framePredicate).decode(
                    tagLength,
                    tagBytes
                )
            } else {
                // Tags after the first are skipped over without being decoded.
                input.advancePeekPosition(
                    tagSize,
                    false
                )
            }
            peekedBytes += tagLength
        }
        // Resets then advances the peek position by the total length, so the next peek starts
        // after the last tag.
        input.peekPosition = 0
        input.advancePeekPosition(
            peekedBytes,
            false
        )
        return metadata
    }

    override fun createAssetFetcher(
        manager: AssetManager,
        str: String
    ): com.bumptech.glide.load.data.e_2 {
        return com.bumptech.glide.load.data.k_2(
            manager,
            str,
            1
        )
    }

    /**
     * Splits the permissions into special and normal sets and returns a request with empty result
     * sets. The LinkedHashSets drop duplicates and keep the given order. A null target throws
     * NullPointerException.
     */
    fun createPermissionRequest(vararg permissions: String): PermissionRequest {
        val permissionList = ListUtils.asList(*permissions)
        val normalPermissions = LinkedHashSet<String>()
        val specialPermissions = LinkedHashSet<String>()
        val sdkInt = Build.VERSION.SDK_INT
        val activity = target as A_2?
        if (activity == null) {
            throw NullPointerException()
        }
        val targetSdkVersion = activity.applicationInfo.targetSdkVersion
        val it = permissionList.iterator()
        while (it.hasNext()) {
            val permission = it.next() as String
            if (SpecialPermissions.all.contains(permission)) {
                specialPermissions.add(permission)
            } else {
                normalPermissions.add(permission)
            }
        }
        if (specialPermissions.contains("android.permission.ACCESS_BACKGROUND_LOCATION")) {
            // On SDK 29, or on SDK 30 when the app targets below 30, background location is
            // treated as a normal permission; on SDK 30 with target 30 it stays special.
            if (sdkInt == 29 || sdkInt == 30 && targetSdkVersion < 30) {
                specialPermissions.remove("android.permission.ACCESS_BACKGROUND_LOCATION")
                normalPermissions.add("android.permission.ACCESS_BACKGROUND_LOCATION")
            }
        }
        return PermissionRequest().also {
            it.originalOrientation = -1
            it.grantedPermissions = LinkedHashSet()
            it.deniedPermissions = LinkedHashSet()
            it.permanentlyDeniedPermissions = LinkedHashSet()
            it.pendingDeniedPermissions = LinkedHashSet()
            it.pendingPermanentlyDeniedPermissions = LinkedHashSet()
            it.forwardedPermissions = LinkedHashSet()
            it.activity = activity
            it.normalPermissions = normalPermissions
            it.specialPermissions = specialPermissions
        }
    }

    /**
     * Answers the media browser result. A list of parcels becomes a list of MediaItems, a single
     * parcel one MediaItem, and anything else null.
     */
    fun sendMediaItems(o: Any?) {
        @Suppress("UNCHECKED_CAST")
        val result = target as MediaBrowserService.Result<Any?>
        if (o is List<*>) {
            @Suppress("UNCHECKED_CAST")
            val list = o as List<Any>?
            result.sendResult(
                if (list == null) {
                    null
                } else {
                    @Suppress("UNCHECKED_CAST")
                    (
                        list as List<Parcel>
                        )
                        .map { parcel ->
                            parcel.setDataPosition(0)
                            // Each parcel is rewound before reading and recycled afterwards, so
                            // the caller must not reuse it.
                            MediaBrowser.MediaItem.CREATOR.createFromParcel(parcel).also {
                                parcel.recycle()
                            }
                        }
                        .toMutableList()
                }
            )
            return
        }
        if (o is Parcel) {
            o.setDataPosition(0)
            result.sendResult(
                MediaBrowser.MediaItem.CREATOR.createFromParcel(
                    o
                )
            )
            o.recycle()
            return
        }
        result.sendResult(null)
    }

    /**
     * A timing load error is logged, the manifest is processed with true, and DONT_RETRY stops the
     * loader from trying again.
     */
    override fun onLoadError(
        loadable: Loadable,
        elapsedMs: Long,
        durationMs: Long,
        iOException: IOException,
        errorCount: Int
    ): LoadErrorAction {
        val source = (target as UtcTimingCallback).source
        Logger.warn("DashMediaSource", "Failed to resolve time offset.", iOException)
        source.processManifest(true)
        return Loader.DONT_RETRY
    }

    /**
     * Completion and errors are forwarded to the holder's downstream observer.
     */
    override fun onComplete() {
        ((target as ObserverHolder).downstream as CompletionObserver).onComplete()
    }

    override fun onError(th: Throwable) {
        ((target as ObserverHolder).downstream as CompletionObserver).onError(th)
    }

    /**
     * A transport failure reaches the callback as (null, throwable).
     */
    override fun onFailure(
        call: Call<Any>,
        th: Throwable
    ) {
        (target as ResultCallback).invoke(
            null,
            th
        )
    }

    override fun onResponse(
        call: Call<Any>,
        response: Response<Any>
    ) {
        val callback = target as ResultCallback
        // Only a successful response with a non-null body is passed on; for example a 404, or a
        // 200 with no body, reaches the callback as (null, null) with no throwable.
        if (response.isSuccessful) {
            response.body()?.let {
                callback.invoke(
                    response,
                    null
                )
                return
            }
        }
        callback.invoke(
            null,
            null
        )
    }

    /**
     * The reward item is ignored; only the controller's listener is notified.
     */
    override fun onUserEarnedReward(rewardItem: RewardItem) {
        (target as RewardedAdController).rewardListener.onUserEarnedReward()
    }

    override fun unregister() { }

    private companion object {

        /**
         * Kinds 7, 9, 10, 16 and 28 have their own targets; any other kind, including negative
         * ones, gets an AtomicLong, the target incrementCounter expects.
         */
        fun createTargetForKind(kind: Int): Any {
            return when (kind) {
                7 -> ParsableBytes(10)
                9 -> TimeWindow(TimeUnit.MINUTES)
                10 -> LinkedHashSet<Any?>()
                16 -> HashMap<Any?, Any?>()
                28 -> ModelCache(500L)
                else -> AtomicLong()
            }
        }

        fun createTargetForView(f: View): Any {
            // From SDK 30 on the target is built with 12 and the view also set in its f field;
            // older SDKs use LegacyInsetsController with the same 12.
            return if (Build.VERSION.SDK_INT >= 30) {
                F_2(f, 12).also { it.f = f }
            } else {
                LegacyInsetsController(f, 12)
            }
        }
    }
}
