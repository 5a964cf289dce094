package compat

import android.content.Context
import androidx.core.content.ContextCompat

/** Resource lookups that differ by API level. */
object ContextCompatHelper {
    @JvmStatic
    fun getColor(context: Context, id: Int): Int = ContextCompat.getColor(context, id)
}
