package base

import android.view.View
import androidx.core.view.WindowInsetsCompat
import com.evrevo.xtreamplayeranddownloader.BaseActivity
import com.evrevo.xtreamplayeranddownloader.database.Category
import com.evrevo.xtreamplayeranddownloader.database.Playlist
import kotlinx.coroutines.Job

/**
 * Base of the live category screen: the category it shows ([navArgs], read from the intent's
 * Category bundle in onCreate), the load hook and the window-insets hook under the screen's names.
 */
open class BaseCategoryInfoActivity : BaseActivity() {
    /** The running search; a search's result is shown only while it is still active. */
    @JvmField
    var job: Job? = null

    open fun applyWindowInsets(root: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat = onInsets(root, windowInsets)

    override fun onApplyWindowInsets(root: View, insets: WindowInsetsCompat): WindowInsetsCompat = applyWindowInsets(root, insets)

    /** Fills the screen with the category's items. */
    open fun loadCategory() {}

    fun navArgs(): Category = category

    fun currentPlaylist(): Playlist = playlist

    companion object {
        const val defaultValue: Int = 0
    }
}
