package app.views

import android.view.View
import androidx.viewbinding.ViewBindings

/** The newer screens' name for ViewBindings.findChildViewById, with the id first. */
object ViewFinder {
    @JvmStatic
    fun findChild(id: Int, rootView: View): View? = ViewBindings.findChildViewById(rootView, id)
}
