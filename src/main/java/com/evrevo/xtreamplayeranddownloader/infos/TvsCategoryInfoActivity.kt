/*
 * Builds and runs the screen for one TV category: it inflates a layout, checks that every required
 * child view exists, wraps them in a PlayerControlsBinding and only then wires up the screen. The
 * binding must be assigned before applyWindowInsets or loadCategory run, because both read it.
 * loadCategory puts the navigation arguments into the intent and starts CategoryLoader on a
 * background coroutine scope. A search text watcher, click listeners and the row adapter share
 * this activity as their context. A cast button and a banner ad are added at the end of setup.
 */
package com.evrevo.xtreamplayeranddownloader.infos

import async.AppDispatchers
import async.CoroutineBuilders

import base.BaseCategoryInfoActivity

import app.binding.PlayerControlsBinding

import app.adapters.TvRowAdapter

import detail.ActionClickListener
import detail.CategoryLoader
import detail.SearchTextWatcher

import utils.ViewLookup

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowInsetsCompat
import androidx.mediarouter.app.MediaRouteButton
import androidx.recyclerview.widget.RecyclerView

import com.evrevo.xtreamplayeranddownloader.database.Category
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

import ads.AdsHelper

class TvsCategoryInfoActivity : BaseCategoryInfoActivity() {

    /**
     * Assigned only in onCreate, once every required view lookup has succeeded; touching it
     * earlier throws an uninitialized-property exception.
     */
    lateinit var binding: PlayerControlsBinding
    /**
     * One adapter per activity; its categoryId, playlist and preferenceStore are filled in during
     * onCreate before it is attached to the list.
     */
    @JvmField val adapter = TvRowAdapter(1, false, true)
    @JvmField var items: List<Any> = ArrayList()

    /**
     * Root padding takes the left, right and bottom insets of the system bars and display cutout,
     * while the top inset pads the subtitleText layout, keeping that layout's other paddings. For
     * example, insets (0, 24, 0, 48) give the root padding (0, 0, 0, 48) and the subtitle top
     * padding 24. Returning CONSUMED stops child views from applying the same insets again.
     */
    override fun applyWindowInsets(root: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout())
        (binding.rootView as ConstraintLayout).setPadding(insets.left, 0, insets.right, insets.bottom)
        (binding.subtitleText as LinearLayout).setPadding((binding.subtitleText as LinearLayout).paddingLeft, insets.top, (binding.subtitleText as LinearLayout).paddingRight, (binding.subtitleText as LinearLayout).paddingBottom)
        return WindowInsetsCompat.CONSUMED
    }

    override fun loadCategory() {
        // Copies the navigation arguments into the intent extras, so later reads of intent.extras
        // see them.
        intent.putExtras(navArgs().toBundle())
        binding.titleText.text = navArgs().categoryName
        // CategoryLoader receives this activity and runs on a scope built from the background
        // dispatcher; the null and 3 arguments are passed through unchanged.
        CoroutineBuilders.launch(CoroutineBuilders.scope(AppDispatchers.background), null, CategoryLoader(this, null), 3)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent; the root is later cast to ConstraintLayout, so the layout's
        // root must be one.
        val view = layoutInflater.inflate(2131558480, null, false)
        // Each required view is looked up in turn; the first missing one is reported below.
        var missingId = 2131361869
        val frameLayout = ViewLookup.findChild(2131361869, view) as FrameLayout?
        if (frameLayout != null) {
            missingId = 2131361951
            val imageView = ViewLookup.findChild(2131361951, view) as ImageView?
            if (imageView != null) {
                missingId = 2131362024
                val secondImageView = ViewLookup.findChild(2131362024, view) as ImageView?
                if (secondImageView != null) {
                    // This lookup has no null check and does not update missingId, so it may be
                    // absent and is passed to the binding as null.
                    val optionalImageView = ViewLookup.findChild(2131362031, view) as ImageView?
                    missingId = 2131362149
                    val linearLayout = ViewLookup.findChild(2131362149, view) as LinearLayout?
                    if (linearLayout != null) {
                        missingId = 2131362256
                        val editText = ViewLookup.findChild(2131362256, view) as EditText?
                        if (editText != null) {
                            missingId = 2131362419
                            // Only checked for presence; this view is not kept in the binding.
                            if ((ViewLookup.findChild(2131362419, view) as ImageView?) != null) {
                                missingId = 2131362494
                                val mediaRouteButton = ViewLookup.findChild(2131362494, view) as MediaRouteButton?
                                if (mediaRouteButton != null) {
                                    missingId = 2131362774
                                    val recyclerView = ViewLookup.findChild(2131362774, view) as RecyclerView?
                                    if (recyclerView != null) {
                                        missingId = 2131363022
                                        val secondLinearLayout = ViewLookup.findChild(2131363022, view) as LinearLayout?
                                        if (secondLinearLayout != null) {
                                            missingId = 2131363065
                                            if ((ViewLookup.findChild(2131363065, view) as TextView?) != null) {
                                                missingId = 2131363085
                                                val textView = ViewLookup.findChild(2131363085, view) as TextView?
                                                if (textView != null) {
                                                    // Reached only when every required lookup returned a
                                                    // view.
                                                    binding = PlayerControlsBinding(view as ConstraintLayout, frameLayout, imageView, secondImageView, optionalImageView,
                                                            linearLayout, editText, mediaRouteButton, recyclerView, secondLinearLayout, textView)
                                                    // Draws behind a transparent dark status bar, which
                                                    // leaves the inset handling to applyWindowInsets.
                                                    enableEdgeToEdge(statusBarStyle = SystemBarStyle.dark(Color.TRANSPARENT))
                                                    setContentView(binding.rootView as ConstraintLayout)

                                                    // The !! throws if the intent extras are missing or
                                                    // Category.fromBundle returns null for them.
                                                    category = Category.fromBundle(intent.extras)!!
                                                    adapter.categoryId = navArgs().categoryId

                                                    (binding.secondaryImage as ImageView).setOnClickListener(ActionClickListener(this, 0))
                                                    binding.imageView.setOnClickListener(ActionClickListener(this, 1))
                                                    (binding.routeButton as ImageView?)?.setOnClickListener(ActionClickListener(this, 2))

                                                    // Must be set before the adapter is attached a few
                                                    // lines below, so the first bind already has a
                                                    // playlist and preferences.
                                                    adapter.playlist = currentPlaylist()
                                                    adapter.preferenceStore = preferenceStore()

                                                    (binding.footerText as RecyclerView).adapter = adapter
                                                    (binding.footerText as RecyclerView).itemAnimator = null
                                                    // Runs after the adapter is attached and the binding
                                                    // exists, because loadCategory writes
                                                    // binding.titleText.
                                                    loadCategory()

                                                    (binding.iconView as EditText).addTextChangedListener(SearchTextWatcher(this, 2))
                                                    // With "open_search" set to true, a click on
                                                    // secondaryImage is simulated, running the same
                                                    // index-0 listener as a tap, and then focus moves to
                                                    // the search field.
                                                    if (intent.getBooleanExtra("open_search", false)) {
                                                        (binding.secondaryImage as ImageView).performClick()
                                                        (binding.iconView as EditText).requestFocus()
                                                    }
                                                    val uiModeManager = getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
                                                    // The cast button appears only if all three checks
                                                    // pass: the UI mode is not television, Play services
                                                    // reports SUCCESS, and CastContext.getSharedInstance
                                                    // does not throw. On a phone with Play services
                                                    // unavailable, for example, isCast becomes false and
                                                    // the button keeps the visibility it has in the
                                                    // layout.
                                                    var isCast = uiModeManager.currentModeType != Configuration.UI_MODE_TYPE_TELEVISION
                                                    if (isCast) {
                                                        val googleApiAvailability = GoogleApiAvailability.getInstance()
                                                        val isAvailable = googleApiAvailability.isGooglePlayServicesAvailable(this)
                                                        if (isAvailable != ConnectionResult.SUCCESS) {
                                                            isCast = false
                                                        }
                                                    }
                                                    // Runs even when an earlier check has already
                                                    // cleared isCast; any exception here only clears the
                                                    // flag.
                                                    try {
                                                        CastContext.getSharedInstance(this)
                                                    } catch (e: Exception) {
                                                        isCast = false
                                                    }
                                                    if (isCast) {
                                                        CastContext.getSharedInstance(this)
                                                        (binding.progressBar as MediaRouteButton).visibility = View.VISIBLE
                                                        CastButtonFactory.setUpMediaRouteButton(this, binding.progressBar as MediaRouteButton)
                                                    }
                                                    binding.titleText.setOnClickListener(ActionClickListener(this, 3))
                                                    // The banner goes into the headerLayout frame and
                                                    // receives the preference store.
                                                    AdsHelper.loadBanner(this, preferenceStore(), "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", binding.headerLayout as FrameLayout)
                                                    return
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required lookup returned null; missingId holds that view's ID, which
        // is turned into a readable resource name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
