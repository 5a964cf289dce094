package app.adapter

import android.view.View

/** The action sheet's callback until a list sets its own: nothing to update. */
class DefaultActionCallback(val kind: Int) : (View, Any) -> Unit {
    override fun invoke(view: View, item: Any) {}
}
