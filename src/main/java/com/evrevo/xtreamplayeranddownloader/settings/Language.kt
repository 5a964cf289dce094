/*
 * Holds one language choice: display name, tag, and a mutable selected flag.
 */
package com.evrevo.xtreamplayeranddownloader.settings

data class Language(val name: String, val tag: String, var selected: Boolean)
