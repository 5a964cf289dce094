/*
 * Shows Country rows in a RecyclerView through a SettingTabAdapter, with a search field driving
 * ChannelWindowLoadJob and CountriesLoader launched on Dispatchers.IO at startup. While the
 * activity is resumed, it holds a MediaController future connected to PlaybackService. When that
 * future completes, it runs ThreeArgFunction with the future and this activity, and onPause
 * releases it. updateMiniPlayer fills a separate ItemBinding with the controller's current title,
 * artwork and play state.
 */
package com.evrevo.xtreamplayeranddownloader.radio

import android.content.ComponentName
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.core.view.WindowInsetsCompat
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import androidx.recyclerview.widget.RecyclerView
import app.media.util.BaseActivity
import app.ui.handlers.ItemBinder
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.MoreExecutors
import app.binding.ItemBinding
import databinding.ListScreenBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import radiocontrol.ChangeHandler
import radiocontrol.ChannelListFragmentBinder
import radiocontrol.CountriesLoader
import unnamed.DispatchClickListener
import app.adapters.SettingTabAdapter
import search.ChannelWindowLoadJob
import tasks.ThreeArgFunction
import unnamed.ChannelListener

class RadioCatsActivity : BaseActivity() {

    lateinit var binding: ListScreenBinding
    var mediaController: MediaController? = null
    private var sessionControllerFuture: ListenableFuture<MediaController>? = null
    /**
     * Created along with the activity object, before onCreate; its bindCallback is set in onCreate
     * before the adapter is attached to the RecyclerView.
     */
    val countryAdapter = SettingTabAdapter(Country::class.java, ChannelListFragmentBinder)
    var pendingItems: ArrayList<Country>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ListScreenBinding.inflate(layoutInflater)
        enableEdgeToEdge(SystemBarStyle.dark(Color.TRANSPARENT))
        setContentView(binding.root)

        binding.btnBack.setOnClickListener(ChangeHandler(this, 0))
        binding.tvName.setText(getString(2131952295))
        countryAdapter.bindCallback = ItemBinder(this, 1)
        (binding.recyclerView as RecyclerView).setAdapter(countryAdapter)
        (binding.etSearch as EditText)
            .addTextChangedListener(ChannelWindowLoadJob(this, 3))
        loadCountries()
    }

    override fun onApplyWindowInsets(root: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout())
        binding.root.setPadding(insets.left, insets.top, insets.right, insets.bottom)
        return WindowInsetsCompat.CONSUMED
    }

    fun loadCountries() {
        CoroutineScope(Dispatchers.IO).launch(block = CountriesLoader("", this))
    }

    override fun onResume() {
        super.onResume()
        val sessionToken = SessionToken(this, ComponentName(getApplicationContext(), PlaybackService::class.java))
        sessionToken.toString()
        // Each resume builds a fresh controller; the listener runs on directExecutor, meaning on
        // whichever thread completes the future.
        val controllerFuture = MediaController.Builder(this, sessionToken).buildAsync()
        sessionControllerFuture = controllerFuture
        controllerFuture.addListener(ThreeArgFunction(19, controllerFuture, this), MoreExecutors.directExecutor())
    }

    override fun onPause() {
        // releaseFuture cancels a pending connection or releases a connected controller, so
        // repeated pause and resume cycles do not pile up connections to the service.
        sessionControllerFuture?.let { MediaController.releaseFuture(it) }
        sessionControllerFuture = null
        super.onPause()
    }

    fun updateMiniPlayer(mediaController: MediaController, binding: ItemBinding) {
        // Glide.with rejects a destroyed activity, and the isPaused and isStopped flags from
        // BaseActivity also skip the update while either is set.
        if (!isFinishing && !isDestroyed && !isPaused && !isStopped) {
            // With no current item, the title becomes null and Glide receives a null URI, which
            // leaves the placeholder image shown.
            val mediaItem = mediaController.currentMediaItem
            (binding.secondaryView as TextView).text = mediaItem?.mediaMetadata?.title
            val artworkUri = mediaItem?.mediaMetadata?.artworkUri
            Glide.with(this)
                .load(artworkUri)
                .placeholder(2131231432)
                .into(binding.linearContainer as ShapeableImageView)

            // The icon reflects isPlaying only at the time of the call; this method registers no
            // listener, so a later state change needs another call.
            val iconRes = if (mediaController.isPlaying) {
                2131231634
            } else {
                2131231633
            }

            val playButton = binding.textView as ImageView
            playButton.setImageResource(iconRes)
            playButton.setOnClickListener(ChangeHandler(mediaController, 2))

            (binding.imageView as ImageView).setOnClickListener(ChannelListener(24, this, binding))

            (binding.root as RelativeLayout).setOnClickListener(ChangeHandler(this, 1))
        }
    }
}
