package app.player

import com.evrevo.xtreamplayeranddownloader.R

/** The badge for a video width: SD below 1280, HD, full HD from 1920, QHD from 2560, 4K from 3840. */
object ResolutionIcon {
    @JvmStatic
    fun forWidth(width: Int): Int = when {
        width >= 3840 -> R.drawable.ic_4k
        width >= 2560 -> R.drawable.ic_qhd
        width >= 1920 -> R.drawable.ic_full_hd
        width >= 1280 -> R.drawable.ic_hd
        else -> R.drawable.sd_resolution
    }
}
