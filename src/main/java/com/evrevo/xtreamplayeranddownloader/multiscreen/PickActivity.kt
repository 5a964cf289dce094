package com.evrevo.xtreamplayeranddownloader.multiscreen

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.media.util.BaseActivity
import app.ui.handlers.LoadCategoriesCoroutine
import app.ui.handlers.LoadTvsCoroutine
import com.evrevo.xtreamplayeranddownloader.R
import com.evrevo.xtreamplayeranddownloader.database.Category
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Picks the channel of a multi-screen pane: the live categories (LoadCategoriesCoroutine), then
 * the channels of the one tapped (LoadTvsCoroutine); a channel tap returns it as the result
 * (ItemBinder type 0).
 */
class PickActivity : BaseActivity() {
    var categoryId: String = ""
    lateinit var adapter: PickAdapter
    lateinit var progressBar: ProgressBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pick)
        progressBar = findViewById(R.id.progress_bar)
        adapter = PickAdapter(this)
        findViewById<RecyclerView>(R.id.recycler_view).also {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        }
        setLoading(true)
        lifecycleScope.launch(Dispatchers.IO) { LoadCategoriesCoroutine(this@PickActivity).execute() }
    }

    fun setLoading(loading: Boolean) {
        progressBar.visibility = if (loading) View.VISIBLE else View.GONE
    }

    /** A category tap: its channels replace the categories. */
    fun openCategory(category: Category) {
        categoryId = category.categoryId
        setLoading(true)
        lifecycleScope.launch(Dispatchers.IO) { LoadTvsCoroutine(this@PickActivity).execute() }
    }
}
