/*
 * Wraps PictureInPictureParams.Builder.setTitle, which exists only from API 33, so callers must
 * check the SDK level first.
 */
package compat

import android.app.PictureInPictureParams
import android.os.Build
import androidx.annotation.RequiresApi

/** Picture-in-picture parameters only newer Android versions have. */
object PipTitleHelper {
    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    fun setTitle(builder: PictureInPictureParams.Builder, title: String): PictureInPictureParams.Builder = builder.setTitle(title)
}
