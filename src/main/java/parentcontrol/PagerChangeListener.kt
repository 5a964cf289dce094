package parentcontrol

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.viewpager.widget.ViewPager
import com.evrevo.xtreamplayeranddownloader.parent.ParentControlActivity

/**
 * The parent-control pager's page listener: on a new tab, the keyboard that the password or
 * e-mail page may have opened is closed.
 */
class PagerChangeListener(private val activity: ParentControlActivity) : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(activity.window.decorView.windowToken, 0)
    }

    override fun onPageScrollStateChanged(state: Int) {}
}
