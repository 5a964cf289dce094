package core

import android.view.LayoutInflater
import android.view.ViewGroup
import com.evrevo.xtreamplayeranddownloader.R

/** Inflates a colour swatch row for the subtitle style lists (SettingTabAdapter's row inflater). */
class SubtitleColorItemBinder : (LayoutInflater, ViewGroup, Boolean) -> ColorItemBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): ColorItemBinding =
        ColorItemBinding(inflater.inflate(R.layout.item_color, parent, attachToParent))

    companion object {
        @JvmField
        val INSTANCE = SubtitleColorItemBinder()
    }
}

/** The background list's rows: the same swatch. */
typealias BackgroundColorItemBinder = SubtitleColorItemBinder

/** The shadow (decoration) list's rows: the same swatch. */
typealias DecorationColorItemBinder = SubtitleColorItemBinder
