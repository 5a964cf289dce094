/*
 * Shows details about one person. onCreate inflates the layout, checks that the required views
 * exist, builds a PersonInfoBinding, reads the person id from the intent and calls loadContent.
 * loadContent sends an API request for that id through AppUtils.execute, and
 * PersonInfoResponseHandler, which is given this activity, handles the response. The id and the
 * binding must both be set before loadContent or the inset handling runs, since both use them.
 */
package com.evrevo.xtreamplayeranddownloader.infos

import app.adapters.CastListAdapter
import app.binding.PersonInfoBinding
import app.detail.PersonInfoResponseHandler
import app.listener.ActionClickListener
import app.media.util.AppUtils
import app.media.util.BaseActivity
import app.network.ApiClient
import app.views.ViewLookup
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TableLayout
import android.widget.TextView
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.smarteist.autoimageslider.SliderView

class PersonInfoActivity : BaseActivity() {
    /**
     * Assigned in onCreate once all required views are found; onApplyWindowInsets reads it, so it
     * must not run before that.
     */
    lateinit var binding: PersonInfoBinding
    /**
     * Created once and attached to castRecycler in onCreate.
     */
    val adapter = CastListAdapter()

    /**
     * The top system-bar inset becomes the details layout's top margin, and the slider indicators
     * sit 1.8 times lower; a 40 px inset gives a 40 px margin and (40 * 1.8).toInt() = 72 px for
     * the indicators.
     */
    override fun onApplyWindowInsets(root: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // 7: system bars
        val systemBars = insets.getInsets(7)
        val layoutParams = binding.detailsLayout.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topMargin = systemBars.top
        binding.imageSlider.setIndicatorMargins(0, (layoutParams.topMargin * 1.8f).toInt(), 0, 0)
        // Reassigning the params is what makes the changed top margin take effect in the next
        // layout pass.
        binding.detailsLayout.layoutParams = layoutParams
        return WindowInsetsCompat.CONSUMED
    }

    override fun loadContent() {
        // Each call issues a fresh request for the current id.
        AppUtils.execute(ApiClient.getApi().getPerson(id, "YOUR_API_KEY"), PersonInfoResponseHandler(this, 0))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(2131558460, null, false)
        // missingId is advanced before each required lookup, so a null result reaches the throw
        // below with the id of the view that is missing.
        var missingId = 2131361951
        run lookup@{
            val backButton = ViewLookup.findChildViewById(2131361951, view) as ImageView? ?: return@lookup
            missingId = 2131362070
            ViewLookup.findChildViewById(2131362070, view) as MaterialCardView? ?: return@lookup
            // Optional and discarded: missingId is not advanced and a null result does not abort.
            ViewLookup.findChildViewById(2131362395, view) as LinearLayout?
            missingId = 2131362396
            ViewLookup.findChildViewById(2131362396, view) as TableLayout? ?: return@lookup
            missingId = 2131362426
            val posterImage = ViewLookup.findChildViewById(2131362426, view) as ImageView? ?: return@lookup
            missingId = 2131362599
            val detailsLayout = ViewLookup.findChildViewById(2131362599, view) as LinearLayout? ?: return@lookup
            missingId = 2131362828
            val castRecycler = ViewLookup.findChildViewById(2131362828, view) as RecyclerView? ?: return@lookup
            missingId = 2131362845
            ViewLookup.findChildViewById(2131362845, view) as TextView? ?: return@lookup
            missingId = 2131362908
            val imageSlider = ViewLookup.findChildViewById(2131362908, view) as SliderView? ?: return@lookup
            missingId = 2131363048
            val alsoKnownAsText = ViewLookup.findChildViewById(2131363048, view) as TextView? ?: return@lookup
            missingId = 2131363062
            val birthDateText = ViewLookup.findChildViewById(2131363062, view) as TextView? ?: return@lookup
            missingId = 2131363072
            val birthPlaceText = ViewLookup.findChildViewById(2131363072, view) as TextView? ?: return@lookup
            missingId = 2131363077
            val deathDateText = ViewLookup.findChildViewById(2131363077, view) as TextView? ?: return@lookup
            missingId = 2131363085
            val nameText = ViewLookup.findChildViewById(2131363085, view) as TextView? ?: return@lookup
            missingId = 2131363101
            val knownForText = ViewLookup.findChildViewById(2131363101, view) as TextView? ?: return@lookup
            missingId = 2131363102
            val biographyText = ViewLookup.findChildViewById(2131363102, view) as TextView? ?: return@lookup

            binding = PersonInfoBinding(
                view, backButton, posterImage, detailsLayout, castRecycler, imageSlider,
                alsoKnownAsText, birthDateText, birthPlaceText, deathDateText, nameText,
                knownForText, biographyText
            )
            this.setContentView(binding.rootView)
            permissions()
            enableEdgeToEdge(statusBarStyle = SystemBarStyle.dark(Color.TRANSPARENT))
            // Falls back to an empty string when the extra is absent, so id is never null.
            id = intent.getStringExtra("id") ?: ""
            // The back button's behaviour comes from ActionClickListener, selected with the
            // argument 16.
            binding.backButton.setOnClickListener(ActionClickListener(this, 16))
            binding.castRecycler.adapter = adapter
            // Called last, after id is set and the cast list adapter is attached.
            loadContent()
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
