package com.evrevo.xtreamplayeranddownloader.catchup

import android.app.Dialog
import android.os.Bundle
import android.widget.ProgressBar
import app.catchup.ui.fetchShortEpg
import app.media.util.BaseActivity
import com.evrevo.xtreamplayeranddownloader.database.LiveTvStream
import com.evrevo.xtreamplayeranddownloader.databinding.ActivityProgramsCatchupBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Catch-up, third step: the archived programmes of the channel in the extras (LiveTvStream.toBundle()),
 * fetched from the panel (fetchShortEpg) and paged by day (groupEpgByDay), which also closes [dialog].
 */
class ProgramsCatchupActivity : BaseActivity() {
    lateinit var binding: ActivityProgramsCatchupBinding
    lateinit var item: LiveTvStream
    var dialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProgramsCatchupBinding.inflate(layoutInflater)
        setContentView(binding.root)
        item = LiveTvStream.fromBundle(intent.extras)!!
        binding.tvTitle.text = item.name

        dialog = Dialog(this).apply {
            setContentView(ProgressBar(context))
            show()
        }
        CoroutineScope(Dispatchers.IO).launch { fetchShortEpg() }
    }
}
