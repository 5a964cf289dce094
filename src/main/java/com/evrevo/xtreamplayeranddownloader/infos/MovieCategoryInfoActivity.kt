/*
 * Shows the movies of one category in a grid. onCreate inflates the layout, checks that each
 * required view exists, wraps the views in a GridBinding and wires the click handlers, the search
 * field and the Cast button. The category comes from the launching intent's extras and must be set
 * before loadContent runs, because loadContent uses it to query the local database on a background
 * dispatcher. The query result then goes to the shared adapter. Each loadContent call cancels the
 * previous load, so only the newest query result reaches the adapter.
 */
package com.evrevo.xtreamplayeranddownloader.infos

import app.adapters.MovieListAdapter
import app.binding.GridBinding
import app.detail.ChangeHandler
import app.detail.SearchTextWatcher
import app.media.util.BaseActivity
import app.media.util.ChannelUtils
import app.views.ViewLookup
import android.app.UiModeManager
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.core.view.WindowInsetsCompat
import androidx.mediarouter.app.MediaRouteButton
import com.evrevo.xtreamplayeranddownloader.AutofitGridRecyclerView
import com.evrevo.xtreamplayeranddownloader.database.Category
import com.evrevo.xtreamplayeranddownloader.database.LocalDb
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MovieCategoryInfoActivity : BaseActivity() {
    /**
     * Assigned in onCreate only after every required view is found; getRootView and loadContent
     * dereference it, so neither may run before that assignment.
     */
    lateinit var binding: GridBinding
    /**
     * Created once with the activity; its playlist and prefs are filled in onCreate before it is
     * attached to the grid.
     */
    @JvmField val adapter = MovieListAdapter(3, false, false)
    /**
     * Holds the last list read from the database; each load replaces it whole, and it stays empty
     * until the first load completes.
     */
    @JvmField var items: List<Any> = ArrayList()
    /** The running search; its result is shown only while it is still active. */
    @JvmField var job: Job? = null
    /** The running category load; a newer load replaces it. */
    private var loadJob: Job? = null

    /**
     * Side insets pad the root, the bottom inset pads only the grid and the top inset pads only
     * the top bar, keeping the bar's own other paddings; returning CONSUMED stops child views from
     * receiving the same insets again.
     */
    override fun getRootView(root: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // 135: system bars and display cutout
        val systemBars = insets.getInsets(135)
        binding.rootView.setPadding(systemBars.left, 0, systemBars.right, 0)
        binding.gridView.setPadding(0, 0, 0, systemBars.bottom)
        binding.topBar.setPadding(
            binding.topBar.paddingLeft,
            systemBars.top,
            binding.topBar.paddingRight,
            binding.topBar.paddingBottom
        )
        return WindowInsetsCompat.CONSUMED
    }

    override fun loadContent() {
        // Writes the current category back into the intent extras, so the intent keeps carrying
        // the category this screen shows.
        intent.putExtras(category.toBundle())
        binding.titleText.text = category.categoryName

        // Cancelling first means a slow earlier query cannot overwrite the result of a newer one.
        loadJob?.cancel()
        loadJob = lifecycleScope.launch {
            // The database read runs on the IO dispatcher; the coroutine resumes on
            // lifecycleScope's main dispatcher before touching items and the adapter, and it is
            // cancelled when the activity's lifecycle is destroyed.
            val movies = withContext(Dispatchers.IO) {
                LocalDb.dao(this@MovieCategoryInfoActivity)
                    .getMovies(category.categoryId, preferences.movieStreamId())
            }
            items = movies
            adapter.setItems(items)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(2131558455, null, false)
        // Each required lookup sets missingId first, so when a lookup yields null, return@lookup
        // skips the rest of the block and reaches the throw with that view's id.
        var missingId = 2131361951
        run lookup@{
            val imageView = ViewLookup.findChildViewById(2131361951, view) as ImageView? ?: return@lookup
            missingId = 2131362024
            val secondImageView = ViewLookup.findChildViewById(2131362024, view) as ImageView? ?: return@lookup
            // Optional view: null is kept as is and missingId is not advanced, so its absence does
            // not abort setup.
            val thirdImageView = ViewLookup.findChildViewById(2131362031, view) as ImageView?
            missingId = 2131362149
            val linearLayout = ViewLookup.findChildViewById(2131362149, view) as LinearLayout? ?: return@lookup
            missingId = 2131362256
            val editText = ViewLookup.findChildViewById(2131362256, view) as EditText? ?: return@lookup
            missingId = 2131362419
            // Looked up only to require that the view exists; the result is not kept in the
            // binding.
            ViewLookup.findChildViewById(2131362419, view) as ImageView? ?: return@lookup
            missingId = 2131362494
            val routeButton = ViewLookup.findChildViewById(2131362494, view) as MediaRouteButton? ?: return@lookup
            missingId = 2131362774
            val gridView = ViewLookup.findChildViewById(2131362774, view) as AutofitGridRecyclerView? ?: return@lookup
            missingId = 2131363022
            val topBar = ViewLookup.findChildViewById(2131363022, view) as LinearLayout? ?: return@lookup
            missingId = 2131363065
            ViewLookup.findChildViewById(2131363065, view) as TextView? ?: return@lookup
            missingId = 2131363085
            val titleText = ViewLookup.findChildViewById(2131363085, view) as TextView? ?: return@lookup

            binding = GridBinding(
                view, imageView, secondImageView, thirdImageView, linearLayout, editText, routeButton,
                gridView, topBar, titleText, 0
            )
            enableEdgeToEdge(statusBarStyle = SystemBarStyle.dark(Color.TRANSPARENT))
            this.setContentView(binding.rootView)
            // Column width comes from the item width stored in preferences, converted by
            // ChannelUtils.toPixels, so the autofit grid derives its column count from it.
            binding.gridView.setColumnWidth(ChannelUtils.toPixels(ChannelUtils.getItemWidth(this, preferences)))
            // The !! makes a null result from fromBundle throw here, before loadContent needs the
            // category.
            category = Category.fromBundle(intent.extras)!!
            binding.secondImageView.setOnClickListener(ChangeHandler(this, 0))
            adapter.playlist = playlist
            adapter.prefs = preferences
            binding.imageView.setOnClickListener(ChangeHandler(this, 1))
            binding.thirdImageView?.setOnClickListener(ChangeHandler(this, 2))
            binding.gridView.adapter = adapter
            // With no item animator, replacing the list through setItems redraws rows without
            // RecyclerView change animations.
            binding.gridView.itemAnimator = null
            // The first load starts only now, after the category, the adapter and the grid are all
            // set.
            loadContent()
            binding.editText.addTextChangedListener(SearchTextWatcher(this, 0))

            // With open_search true, the search UI opens through the same click handler a tap on
            // that button uses, and then focus moves into the text field.
            if (intent.getBooleanExtra("open_search", false)) {
                binding.secondImageView.performClick()
                binding.editText.requestFocus()
            }
            val uiModeManager = getSystemService(UI_MODE_SERVICE) as UiModeManager
            // Cast is offered only outside television UI mode and only when Google Play services
            // reports SUCCESS; on a TV the first test is false, and the route button keeps the
            // visibility the layout gave it.
            var showCastUI =
                uiModeManager.currentModeType != Configuration.UI_MODE_TYPE_TELEVISION && GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS
            // getSharedInstance can throw when the Cast framework cannot start; any exception also
            // turns the Cast UI off.
            try {
                CastContext.getSharedInstance(this)
            } catch (e: Exception) {
                showCastUI = false
            }
            if (showCastUI) {
                CastContext.getSharedInstance(this)
                binding.routeButton.visibility = View.VISIBLE
                CastButtonFactory.setUpMediaRouteButton(this, binding.routeButton)
            }

            binding.titleText.setOnClickListener(ChangeHandler(this, 3))
            return
        }
        // Reached only when a required lookup returned null; the message names that view's
        // resource entry.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }
}
