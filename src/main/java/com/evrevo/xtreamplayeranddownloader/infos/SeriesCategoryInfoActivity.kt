/*
 * Shows the series of one category in a grid, with a search field, a title and a cast button that
 * appears only when casting is possible. onCreate inflates the layout by hand and throws on
 * missing required views. It then hands this activity to listener objects for clicks and text
 * changes and calls loadData, which starts SeriesItemsLoadJob on the IO dispatcher. The fields are
 * exposed with @JvmField for the objects that receive this activity. onApplyWindowInsets also
 * reads binding, so onCreate must assign binding first.
 */
package com.evrevo.xtreamplayeranddownloader.infos

import async.AppDispatchers
import async.CoroutineBuilders
import adapters.SeriesAdapter
import app.binding.GridBinding
import detail.ChannelWindowLoadJob
import app.detail.SeriesCategoryClickListener
import detail.SeriesItemsLoadJob
import app.media.util.BaseActivity
import app.media.util.ChannelUtils
import views.ViewFinder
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
import androidx.lifecycle.lifecycleScope
import androidx.mediarouter.app.MediaRouteButton
import com.evrevo.xtreamplayeranddownloader.AutofitGridRecyclerView
import com.evrevo.xtreamplayeranddownloader.R
import com.evrevo.xtreamplayeranddownloader.database.Category
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import kotlinx.coroutines.Job

class SeriesCategoryInfoActivity : BaseActivity() {
    lateinit var binding: GridBinding
    @JvmField val adapter= SeriesAdapter(false)
    @JvmField var items: List<Any> =ArrayList<Any>()
    /** The running search; its result is shown only while it is still active. */
    @JvmField var job: Job? = null

    /**
     * Splits the insets over three views: the root takes the left and right sides, the grid the
     * bottom, and the footer the top while keeping its other paddings. With a 48px status bar and
     * a 30px left cutout, the root gets left padding 30 and the footer top padding 48. Returning
     * CONSUMED keeps child views from applying the insets again.
     */
    override fun onApplyWindowInsets(root: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars() or
                WindowInsetsCompat.Type.displayCutout()
        )

        binding.rootView.setPadding(insets.left,0,insets.right,0)
        binding.gridView.setPadding(0,0,0,insets.bottom)
        binding.footerLayout.setPadding(binding.footerLayout.paddingLeft,
            insets.top,binding.footerLayout.paddingRight, binding.footerLayout.paddingBottom)

        return WindowInsetsCompat.CONSUMED
    }

    /**
     * Copies args into the intent extras, sets the title to the category name, and starts the
     * series load on the IO dispatcher in lifecycleScope, which cancels the load when the activity
     * is destroyed.
     */
    override fun loadData(){
        intent.putExtras(args.toBundle())

        binding.titleText.text=args.categoryName
        CoroutineBuilders.launch(lifecycleScope, AppDispatchers.IO, SeriesItemsLoadJob(this, null), 2)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflate= layoutInflater.inflate(R.layout.series_category_info_activity,null,false)
        val firstImageView = ViewFinder.findChildViewById(R.id.firstImageView, inflate) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(R.id.firstImageView))
        val secondImageView = ViewFinder.findChildViewById(R.id.secondImageView, inflate) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(R.id.secondImageView))
        // optional view, absent in some layout variants
        val thirdImageView = ViewFinder.findChildViewById(R.id.thirdImageView, inflate) as ImageView?
        val searchLayout = ViewFinder.findChildViewById(R.id.searchLayout, inflate) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(R.id.searchLayout))
        val editText = ViewFinder.findChildViewById(R.id.editText, inflate) as EditText?
            ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(R.id.editText))
        // imageView is only checked for presence; the binding does not keep it, and labelText
        // below is treated the same way.
        ViewFinder.findChildViewById(R.id.imageView, inflate) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(R.id.imageView))
        val routeButton = ViewFinder.findChildViewById(R.id.routeButton, inflate) as MediaRouteButton?
            ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(R.id.routeButton))
        val gridView = ViewFinder.findChildViewById(R.id.gridView, inflate) as AutofitGridRecyclerView?
            ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(R.id.gridView))
        val footerLayout = ViewFinder.findChildViewById(R.id.footerLayout, inflate) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(R.id.footerLayout))
        ViewFinder.findChildViewById(R.id.labelText, inflate) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(R.id.labelText))
        val titleText = ViewFinder.findChildViewById(R.id.titleText, inflate) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(R.id.titleText))
        binding= GridBinding(
            inflate,
            firstImageView,
            secondImageView,
            thirdImageView,
            searchLayout,
            editText,
            routeButton,
            gridView,
            footerLayout,
            titleText,
            1
        )

        // Edge-to-edge drawing puts content under transparent bars, which is why
        // onApplyWindowInsets adds the paddings.
        enableEdgeToEdge(SystemBarStyle.dark(Color.TRANSPARENT))
        setContentView(binding.rootView)

        // The grid's column width is derived from a span computed from prefs.
        val gridSpan=ChannelUtils.gridSpan(this, prefs)
        val columnWidth=ChannelUtils.columnWidth(gridSpan)

        binding.gridView.setColumnWidth(columnWidth)

        // Throws NullPointerException when Category.fromBundle returns null. This read happens
        // before loadData writes args into the same extras.
        category= Category.fromBundle(intent.extras)!!

        // One listener class handles all four clickable views, told apart by the codes 1, 0, 2 and
        // 3. The third image view is optional, hence the safe call.
        binding.firstImageView.setOnClickListener(SeriesCategoryClickListener(this, 1))
        binding.secondImageView.setOnClickListener(SeriesCategoryClickListener(this, 0))
        binding.thirdImageView?.setOnClickListener(SeriesCategoryClickListener(this, 2))
        binding.gridView.adapter=adapter
        // With no item animator, changes to the grid's items are not animated.
        binding.gridView.setItemAnimator(null)
        // The adapter receives playlist and prefs before loadData starts the load.
        adapter.playlist=playlist
        adapter.prefs=prefs

        loadData()

        binding.editText.addTextChangedListener(ChannelWindowLoadJob(this, 1))

        // When the launching intent asks for search, the second image view is clicked through its
        // own listener as if tapped, and then the field takes focus.
        if (intent.getBooleanExtra("open_search", false)) {
            binding.secondImageView.performClick()
            binding.editText.requestFocus()
        }

        /**
         * set cast
         */
        val uiModeManager = getSystemService(UI_MODE_SERVICE) as UiModeManager
        // Cast is offered only outside television UI mode and when Google Play services reports
        // SUCCESS.
        var hasCast=uiModeManager.currentModeType != Configuration.UI_MODE_TYPE_TELEVISION
            && GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this)==ConnectionResult.SUCCESS
        // CastContext.getSharedInstance can throw, and any exception here turns casting off.
        try{
            CastContext.getSharedInstance(this)
        }catch (e: Exception) {hasCast=false}

        // Only in this case is the route button made visible and bound to the cast framework;
        // otherwise it keeps the visibility set in the layout.
        if (hasCast){
            CastContext.getSharedInstance(this)
            binding.routeButton.visibility=View.VISIBLE
            CastButtonFactory.setUpMediaRouteButton(this, binding.routeButton)
        }

        binding.titleText.setOnClickListener(SeriesCategoryClickListener(this, 3))
    }

    companion object {
        const val NO_FLAGS: Int = 0
    }
}
