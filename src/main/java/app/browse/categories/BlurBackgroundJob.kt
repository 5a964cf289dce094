/*
 * Blurs a bitmap in two passes, may write the result to bg.png in the app's external files
 * directory, and then shows it through transitionImage on the main thread. The holder supplies the
 * host activity and the lastSaved time that limits how often the file is written across calls.
 */
package app.browse.categories

import android.graphics.Bitmap
import android.widget.ImageView
import app.media.util.BaseActivity
import app.media.util.MediaUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream

suspend fun blurBackground(
    activity: BaseActivity,
    bitmap: Bitmap,
    holder: BackgroundHolder,
    imageView: ImageView,
) {
    val blurred = MediaUtils.blurBitmap(activity, bitmap, 24f)
    val heavyBlurred = MediaUtils.blurBitmap(activity, blurred, 24f)
    // The first pass only feeds the second, so it is recycled once heavyBlurred exists.
    blurred.recycle()
    val host = holder.activityRef.get()
    // Saving is skipped if the host is gone, finishing or destroyed, but the image is still shown
    // below.
    if (host != null && !host.isFinishing && !host.isDestroyed) {
        try {
            // Save the blurred background at most once every 10 minutes
            if (System.currentTimeMillis() - holder.lastSaved >= 600000L) {
                val file = File(host.getExternalFilesDir(null), "bg.png")
                FileOutputStream(file).use { out ->
                    heavyBlurred.compress(
                        Bitmap.CompressFormat.PNG,
                        100,
                        out
                    )
                }
                // lastSaved only moves after a successful write, so a failed save is tried again
                // on the next call.
                holder.lastSaved = System.currentTimeMillis()
            }
        } catch (_: Exception) {
        }
    }
    // Switches to Main because transitionImage touches the ImageView.
    withContext(Dispatchers.Main) { transitionImage(imageView, heavyBlurred) }
}
