/*
 * Wraps SettingParentItemCategoryBinding.inflate as an untyped three-argument function, casting
 * inflater, nullable parent and attach flag; a null flag or mistyped argument throws at the cast.
 */
package parentcontrol

import android.view.LayoutInflater
import android.view.ViewGroup
import com.evrevo.xtreamplayeranddownloader.databinding.SettingParentItemCategoryBinding

object CategoryBindingInflaterAlt : Function3<Any?, Any?, Any?, SettingParentItemCategoryBinding> {
    override fun invoke(
        inflater: Any?,
        parent: Any?,
        attachToRoot: Any?
    ): SettingParentItemCategoryBinding {
        return SettingParentItemCategoryBinding.inflate(
            inflater as LayoutInflater,
            parent as ViewGroup?,
            attachToRoot as Boolean
        )
    }
}
