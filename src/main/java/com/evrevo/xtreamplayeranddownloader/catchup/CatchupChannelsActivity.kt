/*
 * Lists the channels with archive in one category. The category comes from the intent extras and
 * its name becomes the title. Its categoryId keys the DAO's catch-up channel query, which runs on
 * the IO dispatcher; the adapter gets the result on the main thread, and the empty text shows only
 * for an empty result.
 */
package com.evrevo.xtreamplayeranddownloader.catchup

import android.os.Bundle
import android.view.View
import app.catchup.ui.CatchupListAdapter
import app.media.util.BaseActivity
import com.evrevo.xtreamplayeranddownloader.R
import com.evrevo.xtreamplayeranddownloader.database.Category
import com.evrevo.xtreamplayeranddownloader.databinding.ActivityCatchupListBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Catch-up, second step: the channels with archive of the category in the extras (Category.toBundle()). */
class CatchupChannelsActivity : BaseActivity() {
    lateinit var binding: ActivityCatchupListBinding
    val adapter = CatchupListAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCatchupListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The extras must hold a Category bundle: without them, or without "data", fromBundle
        // returns null and the non-null assertion throws before any list is filled.
        category = Category.fromBundle(intent.extras)!!
        binding.tvTitle.text = category.categoryName
        binding.tvEmpty.text = getString(R.string.empty_list)
        binding.recyclerView.adapter = adapter

        CoroutineScope(Dispatchers.IO).launch {
            val tvs = dao.getCatchupTvs(category.categoryId)
            withContext(Dispatchers.Main) {
                adapter.submitItems(tvs)
                binding.tvEmpty.visibility = if (tvs.isEmpty()) View.VISIBLE else View.GONE
            }
        }
    }
}
