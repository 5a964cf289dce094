package base

import app.media.util.MediaUtils

/** Colours as libVLC's --freetype-* options take them. */
object ColorUtils {
    /** "#RRGGBB" as the decimal RGB number libVLC reads ("#FFFFFF" gives 16777215). */
    @JvmStatic
    fun toVlcColor(hex: String): Int = MediaUtils.parseHexColor(hex)
}
