package com.evrevo.xtreamplayeranddownloader.infos

import android.graphics.Bitmap
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.WindowInsetsCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.FutureTarget
import com.evrevo.xtreamplayeranddownloader.R
import com.evrevo.xtreamplayeranddownloader.database.Profiles
import app.binding.ItemBinding
import app.detail.FullscreenClickListener
import app.detail.FullscreenImageLoadListener
import detail.FullscreenTouchListener
import app.media.util.AppUtils
import app.media.util.BaseActivity
import app.media.util.ChannelUtils

class FullscreenImageActivity : BaseActivity() {
    lateinit var binding: ItemBinding  // Use binding for the layout
    private lateinit var list: List<String>
    private var position = 0
    private var bitmapTarget: FutureTarget<Bitmap>? = null

    override fun onApplyWindowInsets(
        root: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        val b = insets.getInsets(
            WindowInsetsCompat.Type.systemBars()
        )
        (binding.linearContainer.layoutParams as FrameLayout.LayoutParams).apply {
            topMargin = b.top
            // The params are assigned back so the view lays out again with the new margin.
            binding.linearContainer.layoutParams = this
        }
        return WindowInsetsCompat.CONSUMED
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ItemBinding.inflateInFrame(layoutInflater, null)
        setContentView(binding.rootView)
        AppUtils.setupWindow(this)

        binding.imageView.setOnClickListener(FullscreenClickListener(this, 0))

        // Retrieve the intent data
        position = intent.getIntExtra("position", -1)
        list = Profiles.listFromBundle(intent.getBundleExtra("bundle"))
        // For example, position 3 becomes 2 here, and showNext moves it back to 3 before loading.
        position-- // showNext() advances back to the requested position
        showNext() // Load the requested image

        // Handle touch and click events on the image
        binding.linearContainer.setOnTouchListener(FullscreenTouchListener(this))
        binding.linearContainer.setOnClickListener(FullscreenClickListener(this, 1))
    }

    private var zoomed: Boolean = false

    // Function to zoom the image
    fun toggleZoom() {
        // Scale alternates between 2x and 1x; the flag is flipped right after the animation
        // starts, so a second press reverses it.
        val scale = if (zoomed) 1f else 2f
        binding.linearContainer.animate()
            .scaleX(scale)
            .scaleY(scale)
            .setDuration(300)
            .start()
        zoomed = !zoomed
    }

    // Function to show the next image
    fun showNext() {
        // Moves forward only while a next index exists; at the last image it shows a toast and
        // position stays unchanged.
        if (position + 1 < list.size) {
            position++
            loadImage(list[position])
        } else
            ChannelUtils.showToast(this, getString(R.string.no_more_images))
    }

    // Function to show the previous image
    fun showPrevious() {
        // Equivalent to position >= 1, so index 0 is the lower bound.
        if (position - 1 > -1) {
            position--
            loadImage(list[position])
        } else
            ChannelUtils.showToast(this, getString(R.string.no_previous_images))
    }

    // Function to load the image using Glide
    fun loadImage(Url: String) {
        Glide.with(this)
            .load(Url)
            .placeholder(R.drawable.unavailable_image)
            .into(binding.linearContainer as ImageView)

        // A second request for the same Url goes to FullscreenImageLoadListener rather than into
        // the view.
        // The previous bitmap leaves the view before its request is cleared and the bitmap reused.
        bitmapTarget?.let { (binding.textView as ImageView).setImageDrawable(null); Glide.with(this).clear(it) }
        bitmapTarget = Glide.with(this)
            .asBitmap()
            .load(Url)
            .listener(FullscreenImageLoadListener(this))
            .submit()
    }

    // Handle key events for navigation and zooming
    override fun onKeyDown(keyCode: Int, e: KeyEvent?): Boolean {
        // Center or Enter toggles zoom and Left or Right navigate; these return true to consume
        // the key, and all other keys go to the default handling.
        when (keyCode) {
            KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> {
                // Zoom in/out
                toggleZoom()
                return true
            }
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                // Show previous image
                showPrevious()
                return true
            }
            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                // Show next image
                showNext()
                return true
            }
        }
        return super.onKeyDown(keyCode, e)
    }

    companion object{
        const val ZERO=0x0
    }
}
