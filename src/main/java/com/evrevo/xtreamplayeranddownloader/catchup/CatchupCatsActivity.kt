/*
 * Shows the catch-up categories in a list. The screen is built from the catch-up list layout, then
 * the DAO's catch-up categories are read on the IO dispatcher and handed to the adapter on the
 * main thread, where views may be touched.
 */
package com.evrevo.xtreamplayeranddownloader.catchup

import android.os.Bundle
import android.view.View
import app.catchup.ui.CatchupListAdapter
import app.media.util.BaseActivity
import com.evrevo.xtreamplayeranddownloader.R
import com.evrevo.xtreamplayeranddownloader.databinding.ActivityCatchupListBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Catch-up, first step: the live categories that hold channels with archive, each with its channel count. */
class CatchupCatsActivity : BaseActivity() {
    lateinit var binding: ActivityCatchupListBinding
    /**
     * Created with the activity and attached before any data arrives, so the list stays empty
     * until submitItems runs.
     */
    val adapter = CatchupListAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCatchupListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.tvTitle.text = getString(R.string.more_catchup)
        binding.tvEmpty.text = getString(R.string.empty_list)
        binding.recyclerView.adapter = adapter

        CoroutineScope(Dispatchers.IO).launch {
            val cats = dao.getCatchupCats()
            withContext(Dispatchers.Main) {
                adapter.submitItems(cats)
                // Zero categories show the empty text; one or more hide it.
                binding.tvEmpty.visibility = if (cats.isEmpty()) View.VISIBLE else View.GONE
            }
        }
    }
}
