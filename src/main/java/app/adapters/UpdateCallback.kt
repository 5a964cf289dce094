/*
 * Runs after an item action sheet reports a change. Each type casts adapter to the list it came
 * from, passes the changed object to MyModificationsHelper.update with the context of the view
 * held in context, and rebinds the row at the stored position. The position is fixed when the
 * callback is created, so a list that shifts before the call refreshes a different row.
 */
package app.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evrevo.xtreamplayeranddownloader.database.MyModificationsHelper

class UpdateCallback(
    val context: View,
    val adapter: RecyclerView.Adapter<*>,
    val position: Int,
    val type: Int,
) : (View, Any) -> Unit {
    override fun invoke(view: View, any: Any) {
        // The casts only check the adapter's class; a type that does not match the adapter throws
        // ClassCastException.
        when (type) {
            0 -> {
                adapter as StreamListAdapter

                MyModificationsHelper.update(context.context, any)
                adapter.notifyItemChanged(position)
            }

            1 -> {
                adapter as MovieListAdapter

                MyModificationsHelper.update(context.context, any)
                adapter.notifyItemChanged(position)

            }

            2 -> {
                adapter as SeriesAdapter
                MyModificationsHelper.update(context.context, any)
                adapter.notifyItemChanged(position)
            }

            else -> {
                adapter as TvRowAdapter

                MyModificationsHelper.update(context.context, any)
                adapter.notifyItemChanged(position)
            }
        }
    }
}
