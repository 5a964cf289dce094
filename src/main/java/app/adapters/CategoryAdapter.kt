/*
 * Shows categories as rows of names and marks the row at selectedPosition as activated. categories
 * and onCategoryClick are lateinit, so both must be assigned before the list is drawn or clicked.
 * Each row's click goes to an ItemClickListener of type 0, which reports the category and moves
 * selectedPosition, so only the old and new rows are rebound.
 */
package app.adapters

import app.binding.CategoryItemBinding
import app.tasks.CategoryRunnable
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evrevo.xtreamplayeranddownloader.database.Category
import app.ui.ViewInflater
import views.ViewFinder

class CategoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    lateinit var categories: ArrayList<Category>
    lateinit var onCategoryClick: (Category) -> Unit
    /**
     * Starts at 0, so the first row appears selected before any click.
     */
    var selectedPosition = 0

    override fun getItemCount(): Int = categories.size

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {

        val view = ViewInflater.inflate(parent, 2131558567, parent, false)
        val layout = view as LinearLayout
        val nameView = ViewFinder.findChildViewById(2131363085, view) as TextView?
        if (nameView == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363085))
        }
        val itemView = CategoryItemBinding(layout, layout, nameView, 0)

        return BindingViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as BindingViewHolder
        val category = categories[position]
        val b = holder.binding as CategoryItemBinding
        b.nameView.text = category.categoryName

        val isSelected = selectedPosition == position
        b.rootView.isActivated = isSelected

        val pos = position
        // Only the selected row, and only while it lacks focus, gets a CategoryRunnable posted to
        // its view's message queue.
        if (selectedPosition == pos && !b.rootView.isFocused) {
            b.rootView.post(CategoryRunnable(17, holder, this))
        }

        b.rootView.setOnClickListener(ItemClickListener(this,holder,position,0))
    }
}
