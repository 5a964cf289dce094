package app.adapters

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/** A tab row's drag handle (kind 1): it takes every touch and starts the row's drag on the first down. */
class TabTouchListener(val kind: Int, val adapter: SettingTabAdapter, val holder: RecyclerView.ViewHolder) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) (adapter.bindCallback as ItemTouchHelper?)?.startDrag(holder)
        return true
    }
}
