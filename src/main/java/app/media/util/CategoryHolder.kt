package app.media.util

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemEpgListingBinding
import com.evrevo.xtreamplayeranddownloader.R

/** A row of the flat category list (MultiTypeAdapter kinds 1 and 2): name, count and click target. */
class CategoryHolder(val binding: ItemEpgListingBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        @JvmStatic
        fun create(parent: ViewGroup): CategoryHolder = CategoryHolder(
            ItemEpgListingBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.item_category_count, parent, false))
        )
    }
}
