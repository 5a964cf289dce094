/*
 * Holds one tab's name, tag and default flag; spinners display its name.
 */
package com.evrevo.xtreamplayeranddownloader.settings

import androidx.annotation.Keep

@Keep
data class SettingTabItem(val name: String, val tag: String, var isDefault: Boolean) {
    override fun toString(): String {
        return name
    }
}
