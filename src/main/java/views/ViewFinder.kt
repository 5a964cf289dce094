package views

import android.view.View
import androidx.viewbinding.ViewBindings

/** Finds a required child of an inflated layout by id (the view-binding lookup), or null. */
object ViewFinder {

    @JvmStatic
    fun findChildViewById(id: Int, root: View): View? = ViewBindings.findChildViewById<View>(root, id)

    @JvmStatic
    fun findChild(id: Int, root: View): View? = findChildViewById(id, root)

    @JvmStatic
    fun findChildView(id: Int, root: View): View? = findChildViewById(id, root)
}
