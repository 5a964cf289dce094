/*
 * Wraps an already inflated catch-up page view and exposes its one list.
 */
package app.binding

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.evrevo.xtreamplayeranddownloader.R

/** Typed references for R.layout.catchup_page: one day of programmes. */
class CatchupPageBinding private constructor(private val rootView: View) : ViewBinding {
    val recyclerView: RecyclerView = rootView.findViewById(R.id.recycler_view)

    override fun getRoot(): View = rootView

    companion object {
        /**
         * Does not inflate anything; the caller passes the page's root view.
         */
        fun bind(view: View) = CatchupPageBinding(view)
    }
}
