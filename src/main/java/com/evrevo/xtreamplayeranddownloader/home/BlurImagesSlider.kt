/*
 * Drives a blurred background that changes from image to image. setupNow first shows the last
 * saved bg.png at once, then passes itself to MyUtils.blurInBackground on an IO coroutine.
 * nextImage steps through items, loads the next entry as a bitmap and blurs it twice off the main
 * thread. It saves the result back to bg.png at most once a minute and shows it on the main
 * thread. The activity is held weakly, so each entry point returns quietly once the activity is
 * gone.
 */
package com.evrevo.xtreamplayeranddownloader.home

import android.graphics.Bitmap
import android.os.Handler
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.evrevo.xtreamplayeranddownloader.BaseActivity
import com.evrevo.xtreamplayeranddownloader.MyUtils
import java.io.File
import java.io.FileOutputStream
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BlurImagesSlider(
    val activityReference: WeakReference<BaseActivity>,
    val runner: Runnable,
    val handler: Handler
) {

    /**
     * Index into items of the image last shown. It starts at 0, so when there is more than one
     * item the first nextImage shows items[1].
     */
    private var position = 0
    val items = ArrayList<String>(0)
    private var lastSavedFile: Long = 0L

    fun setupNow(imageView: ImageView) {
        val activity = activityReference.get() ?: return

        // Shows the blur saved earlier. Disk caching is off because bg.png is rewritten in place
        // under the same name, so a cached copy could be stale.
        Glide.with(activity as FragmentActivity)
            .load(File(activity.getExternalFilesDir(null), "bg.png"))
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(imageView)

        CoroutineScope(Dispatchers.IO).launch {
            MyUtils.blurInBackground(activity, this@BlurImagesSlider)
        }

    }

    fun nextImage(imageView: ImageView) {
        val activity = activityReference.get() ?: return

        // Advance and wrap around to the first image
        position++
        if (position >= items.size) position = 0
        // With three items, position 2 becomes 3 and wraps to 0. With no items, position also
        // wraps to 0, and this check skips the load.
        if (position > -1 && position < items.size) {
            val item = items[position]
            Glide.with(activity as FragmentActivity)
                .asBitmap()
                .load(item)
                .listener(object : RequestListener<Bitmap?> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap?>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning true marks the failure as handled, and the image view keeps
                        // whatever it showed before.
                        return true
                    }

                    override fun onResourceReady(
                        resource: Bitmap?,
                        model: Any,
                        target: Target<Bitmap?>,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        if (resource == null) return false
                        CoroutineScope(Dispatchers.IO).launch {
                            // Each pass blurs the previous result at radius 24. The first bitmap
                            // is recycled only after the second pass has read it.
                            val scaledBitmap = MyUtils.applyBlur(activity, resource, 24.0F)
                            val newBitmap = MyUtils.applyBlur(activity, scaledBitmap, 24.0F)
                            scaledBitmap.recycle()
                            saveFile(newBitmap)
                            // Views may only be touched on the main thread, so the finished bitmap
                            // is handed over there.
                            withContext(Dispatchers.Main) {

                                showBlurred(imageView, newBitmap)

                            }
                        }

                        return true
                    }
                })
                .submit()
        }
    }

    private fun saveFile(blurredBitmap: Bitmap) {
        val activity = activityReference.get() ?: return
        // lastSavedFile starts at 0, so the first call always writes. If the write throws, the
        // time is not updated and the next call tries again.
        try {

            val current = System.currentTimeMillis()

            // Write the blurred background at most once a minute
            if (current - lastSavedFile >= 60000) {

                val file = File(activity.getExternalFilesDir(null), "bg.png")
                FileOutputStream(file).use { out ->
                    blurredBitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
                }

                lastSavedFile = System.currentTimeMillis()

            }

        } catch (e: Exception) {
        }
    }

}
