/*
 * Binds one category row: sets the name, shows or hides the lock icon, and attaches a
 * CategoryClickListener whose save path depends on the tab.
 */
package parentcontrol

import app.adapters.SettingTabAdapter
import android.view.View
import com.evrevo.xtreamplayeranddownloader.database.Category
import com.evrevo.xtreamplayeranddownloader.databinding.SettingParentItemCategoryBinding
import com.evrevo.xtreamplayeranddownloader.parent.ParentControlActivity

class CategoryItemBinder(private val activity: ParentControlActivity,
                         private val adapter: SettingTabAdapter,
                         private val tab: Int
) : Function3<Any?, Any?, Any?, Any> {

    override fun invoke(binding: Any?, data: Any?, position: Any?): Any {
        val b = binding as SettingParentItemCategoryBinding
        val category = data as Category
        val pos = position as Int

        // Tab 0 maps to listener type 0, tab 1 to type 2 and any other tab to type 1, so each tab
        // persists through its own save task.
        when (tab) {
            0 -> {
                b.nameView.text = category.categoryName
                // Only tab 0 uses GONE for unlocked rows, collapsing the icon's space; the other
                // tabs use INVISIBLE and keep it.
                b.lockView.visibility = if (category.isLocked) View.VISIBLE else View.GONE
                b.root.setOnClickListener(CategoryClickListener(category, activity, adapter, pos, 0))
            }

            1 -> {
                b.nameView.text = category.categoryName
                b.lockView.visibility = if (category.isLocked) View.VISIBLE else View.INVISIBLE
                b.root.setOnClickListener(CategoryClickListener(category, activity, adapter, pos, 2))
            }

            else -> {
                b.nameView.text = category.categoryName
                b.lockView.visibility = if (category.isLocked) View.VISIBLE else View.INVISIBLE
                b.root.setOnClickListener(CategoryClickListener(category, activity, adapter, pos, 1))
            }
        }
        return Unit
    }
}
