/*
 * Scales a channel logo through Glide so the whole image fits the target size, and keys Glide's
 * caches so these results are stored and reused apart from other transformations.
 */
package app.image

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/** A channel logo is shown whole inside its view (fit center), whatever its shape. */
class IconTransformation : BitmapTransformation() {
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap =
        TransformationUtils.fitCenter(pool, toTransform, outWidth, outHeight)

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // Changing this fixed string leaves earlier disk-cached results unmatched.
        messageDigest.update("app.image.IconTransformation".toByteArray())
    }

    /**
     * All instances are equal, matching hashCode, so Glide treats them as one transformation.
     */
    override fun equals(other: Any?) = other is IconTransformation

    override fun hashCode() = IconTransformation::class.java.name.hashCode()
}
