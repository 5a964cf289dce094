/*
 * Lists the stored playlists in a RecyclerView and offers an add button. The adapter is created
 * with the activity and first gets GridAdapter listeners, which onCreate replaces with
 * PlaylistListener instances once views exist. onResume then asks PlaylistDbHelper for the
 * playlists every time the screen returns to the foreground. onApplyWindowInsets pushes the
 * content below the system bars.
 */
package com.evrevo.xtreamplayeranddownloader.start

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ContentAdapter
import app.binding.CategoryFragmentBinding
import app.listener.ClickListener
import app.media.util.AppUtils
import app.media.util.BaseActivity
import app.media.util.GridAdapter
import app.playlist.add.PlaylistListener
import app.views.ViewFinder
import com.evrevo.xtreamplayeranddownloader.R
import com.evrevo.xtreamplayeranddownloader.database.PlaylistDbHelper

class MyPlaylistsActivity : BaseActivity() {

    lateinit var binding: CategoryFragmentBinding
    /**
     * Created with the activity, so it exists before onCreate attaches it to the RecyclerView.
     */
    val playlistAdapter = ContentAdapter(1)

    /**
     * Runs after the property initializer above, so playlistAdapter is already built here.
     */
    init {
        playlistAdapter.items = ArrayList()
        playlistAdapter.primaryListener = GridAdapter(17)
        playlistAdapter.secondaryListener = GridAdapter(18)
    }

    /**
     * Uses binding, so it relies on onCreate having assigned it.
     */
    override fun onApplyWindowInsets(root: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // 7 = status bars, navigation bars and caption bar
        val bars = insets.getInsets(7)
        val layoutParams = (binding.contentLayout as LinearLayout).layoutParams as ConstraintLayout.LayoutParams
        // Example: a 63 px top bar inset gives contentLayout a 63 px top margin.
        layoutParams.topMargin = bars.top
        (binding.contentLayout as LinearLayout).layoutParams = layoutParams
        // CONSUMED stops these insets from reaching child views.
        return WindowInsetsCompat.CONSUMED
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflatedView = layoutInflater.inflate(R.layout.activity_my_playlists, null, false)
        var missingId: String? = null

        // All five views are required; each lookup runs only when the previous one was found, so
        // missingId names the first absent view in this order.
        val addButton = ViewFinder.findChild(R.id.addButton, inflatedView) as TextView? ?: run { missingId = inflatedView.resources.getResourceName(R.id.addButton) ; null }
        val backgroundView = if (addButton != null) ViewFinder.findChild(R.id.backgroundView, inflatedView) as ImageView? ?: run { missingId = inflatedView.resources.getResourceName(R.id.backgroundView) ; null } else null
        val backgroundOverlay = if (backgroundView != null) ViewFinder.findChild(R.id.backgroundOverlay, inflatedView) as ImageView? ?: run { missingId = inflatedView.resources.getResourceName(R.id.backgroundOverlay) ; null } else null
        val contentLayout = if (backgroundOverlay != null) ViewFinder.findChild(R.id.contentLayout, inflatedView) as LinearLayout? ?: run { missingId = inflatedView.resources.getResourceName(R.id.contentLayout) ; null } else null
        val recyclerView = if (contentLayout != null) ViewFinder.findChild(R.id.recyclerView, inflatedView) as RecyclerView? ?: run { missingId = inflatedView.resources.getResourceName(R.id.recyclerView) ; null } else null

        if (addButton == null || backgroundView == null || backgroundOverlay == null || contentLayout == null || recyclerView == null) {
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        
        val rootLayout = inflatedView as ConstraintLayout
        binding = CategoryFragmentBinding(rootLayout, addButton, contentLayout, recyclerView, 1)
        setContentView(rootLayout)
        
        enableEdgeToEdge(statusBarStyle = SystemBarStyle.auto(0, 0))
        AppUtils.setupWindow(this)
        
        (binding.recyclerView as RecyclerView).adapter = playlistAdapter
        // Replaces the GridAdapter listeners from init with ones built with this activity.
        playlistAdapter.primaryListener = PlaylistListener(this, 1)
        playlistAdapter.secondaryListener = PlaylistListener(this, 2)
        
        (binding.addButton as TextView).setOnClickListener(ClickListener(this, 29))
    }

    public override fun onResume() {
        super.onResume()
        // Runs on each resume, including the first after onCreate, so the list is requested again
        // whenever the activity returns to the foreground.
        PlaylistDbHelper.getPlaylists(this, PlaylistListener(this, 0))
    }

}
