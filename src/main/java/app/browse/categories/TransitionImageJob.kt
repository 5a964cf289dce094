/*
 * Replaces an ImageView's image with a 600 ms cross-fade from its current bitmap, or sets the
 * image directly when there is no bitmap to fade from. It touches the view, so callers run it on
 * the main thread.
 */
package app.browse.categories

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable
import android.widget.ImageView

suspend fun transitionImage(imageView: ImageView, newBitmap: Bitmap) {
    try {
        val currentDrawable = imageView.drawable
        // For a TransitionDrawable the top layer is the image shown last, so repeated calls fade
        // from the newest picture.
        val currentBitmap: Bitmap? = when (currentDrawable) {
            is BitmapDrawable -> currentDrawable.bitmap
            is TransitionDrawable -> (currentDrawable.getDrawable(currentDrawable.numberOfLayers - 1) as? BitmapDrawable)?.bitmap
            else -> null
        }

        if (currentBitmap != null) {
            val bgDrawable = BitmapDrawable(imageView.context.resources, currentBitmap)
            val fgDrawable = BitmapDrawable(imageView.context.resources, newBitmap)
            val transitionDrawable = TransitionDrawable(arrayOf<Drawable>(bgDrawable, fgDrawable))
            imageView.setImageDrawable(transitionDrawable)
            transitionDrawable.startTransition(600)
        } else {
            imageView.setImageBitmap(newBitmap)
        }
    } catch (e: Throwable) {
        // Any failure falls back to setting the image directly, and a failure there is swallowed.
        try {
            imageView.setImageBitmap(newBitmap)
        } catch (_: Throwable) {
        }
    }
}
