/*
 * Provides default item callbacks that stay in place until an adapter's owner assigns real ones.
 */
package app.adapters

import androidx.viewbinding.ViewBinding

// Default no-op callbacks; they only check the types of their arguments
class ListCallback(val type: Int) : (Any?, Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when(type) {
            0 -> {
                // Type 0 matches a bind call of (binding, item, position); only the first and
                // third arguments are checked.
                p1 as ViewBinding
                p3 as Int
            }
            1 -> {
                // Types 1, 2 and any other value match channel callbacks of (list, position,
                // category id).
                p1 as List<*>
                p2 as Int
                p3 as String
            }
            2 -> {
                p1 as List<*>
                p2 as Int
                p3 as String
            }
            else -> {
                p1 as List<*>
                p2 as Int
                p3 as String
            }
        }
    }
}
