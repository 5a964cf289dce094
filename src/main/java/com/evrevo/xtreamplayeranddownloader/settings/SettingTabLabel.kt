/*
 * Pairs a label mode's display name with its stored filter tag.
 */
package com.evrevo.xtreamplayeranddownloader.settings

import androidx.annotation.Keep

@Keep
data class SettingTabLabel(val name: String, val tag: String) {
    override fun toString(): String {
        return name
    }
}
