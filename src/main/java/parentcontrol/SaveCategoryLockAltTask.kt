/*
 * Updates a category's database row after a type 2 lock toggle, then calls
 * MyModificationsHelper.saveModifiedCategories, running in the caller's context, which
 * CategoryClickListener sets to IO.
 */
package parentcontrol

import com.evrevo.xtreamplayeranddownloader.database.Category
import com.evrevo.xtreamplayeranddownloader.database.LocalDb
import com.evrevo.xtreamplayeranddownloader.database.MyModificationsHelper
import com.evrevo.xtreamplayeranddownloader.parent.ParentControlActivity

suspend fun SaveCategoryLockAltTask(
    activity: ParentControlActivity,
    category: Category
) {
    LocalDb.dao(activity).update(category)
    MyModificationsHelper.saveModifiedCategories(activity)
}
