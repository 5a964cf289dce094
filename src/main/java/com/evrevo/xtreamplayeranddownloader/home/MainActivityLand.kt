package com.evrevo.xtreamplayeranddownloader.home

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.browse.categories.CategoryListFragment
import app.browse.categories.MoviesFragment
import app.browse.categories.SeriesFragment
import app.media.util.BaseActivity
import com.evrevo.xtreamplayeranddownloader.R
import com.evrevo.xtreamplayeranddownloader.services.MyRefreshService
import dialogs.AlertDialogBuilder

/**
 * The easy UI that MainActivity opens on large screens while "isEasyUi" is on: a column of large
 * tab entries (the tabs that prefs choose, then More) beside the chosen tab's content.
 */
class MainActivityLand : BaseActivity() {
    lateinit var container: FrameLayout
    var currentTag: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val tabsColumn = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        container = FrameLayout(this).apply { id = View.generateViewId() }
        val root = LinearLayout(this).apply {
            orientation = LinearLayout.HORIZONTAL
            addView(tabsColumn, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT))
            addView(container, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f))
        }
        setContentView(root)

        val tabs = settings.tabs().filter { it.tag != "more" }.map { it.name to it.tag } + ("More" to "more")
        for ((name, tag) in tabs) {
            tabsColumn.addView(TextView(this).apply {
                text = name
                textSize = 22f
                setPadding(48, 48, 48, 48)
                isFocusable = true
                setOnClickListener { showTab(tag) }
            })
        }
        showTab(settings.tabs().lastOrNull { it.isDefault }?.tag ?: tabs.first().second)

        // MainActivity hands a large screen over before its own start work, so this screen does it.
        checkForVersionControl()
        checkForUpdates()
        checkActivation()
        checkLifetimeActivation()
        MyRefreshService.start(applicationContext, Intent.ACTION_VIEW, false)
    }

    /** The main screen's store/trial wall stands here too. */
    override fun checkStore() = MainActivity.storeWall(this)

    fun showTab(tag: String) {
        val fragment = when (tag) {
            "home" -> HomeFragment()
            "tv" -> CategoryListFragment()
            "movies" -> MoviesFragment()
            "series" -> SeriesFragment()
            "more" -> FragmentMore()
            else -> null
        } ?: return
        currentTag = tag
        loadFragment(container.id, fragment)
    }

    override fun onBackPressed() {
        val dialogBuilder = AlertDialogBuilder(this, 6)
        dialogBuilder.setTitle(getString(R.string.exit_app))
        dialogBuilder.setMessage(getString(R.string.are_you_sure))
        dialogBuilder.onYes = { dialog -> dialog.dismiss(); finish() }
        dialogBuilder.show()
    }
}
