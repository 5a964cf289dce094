/*
 * Shows a playlist's name and URL on one screen. onCreate inflates the layout by hand, looks up
 * the three views it needs and throws NullPointerException naming the resource if any is absent.
 * It then wraps them in CategoryFragmentBinding before calling setContentView. onApplyWindowInsets
 * reads that binding, so it relies on onCreate having set it first.
 */
package com.evrevo.xtreamplayeranddownloader.infos

import app.binding.CategoryFragmentBinding
import app.detail.PlaylistLongClickListener
import app.media.util.BaseActivity
import views.ViewFinder
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowInsetsCompat
import com.evrevo.xtreamplayeranddownloader.R

class PlaylistURLInfoActivity : BaseActivity() {
    lateinit var binding: CategoryFragmentBinding

    /**
     * Moves the header LinearLayout below the system bars, so a 24px top inset gives a 24px top
     * margin. The cast requires the layout's parent to be a ConstraintLayout, and returning
     * CONSUMED keeps child views from applying the insets again.
     */
    override fun onApplyWindowInsets(root: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        val params = (binding.layout as LinearLayout).layoutParams as ConstraintLayout.LayoutParams
        params.topMargin=insets.top
        (binding.layout as LinearLayout).layoutParams=params
        return WindowInsetsCompat.CONSUMED
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflate= layoutInflater.inflate(R.layout.category_fragment,null,false)
        val layout = ViewFinder.findChildViewById(R.id.layout, inflate) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(R.id.layout))
        val nameText = ViewFinder.findChildViewById(R.id.titleText, inflate) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(R.id.titleText))
        val urlText = ViewFinder.findChildViewById(R.id.urlText, inflate) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(R.id.urlText))
        binding= CategoryFragmentBinding(inflate as ConstraintLayout,
            layout,
            nameText,
            urlText,
            2)

        setContentView(binding.root as ConstraintLayout)

        setupViews()

        (binding.nameText as TextView).text=playlist.name
        (binding.urlText as TextView).text=playlist.url

        (binding.urlText as TextView).setOnLongClickListener(PlaylistLongClickListener(this, 5))
    }
}
