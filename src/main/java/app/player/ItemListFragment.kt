/*
 * Dialog that shows a list of items in a RecyclerView backed by a CatchupListAdapter, inside the
 * drawer layout. onCreateView inflates the layout, checks that the required views exist, and
 * builds a DrawerBinding from them. It wires the lock icon to dismiss the dialog, then launches
 * UpdateItemsCoroutine on the main dispatcher to fill the adapter with the constructor's items. A
 * placeholder view is shown straight away when that list is empty.
 */
package app.player

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.adapters.UpdateItemsCoroutine
import app.binding.DrawerBinding
import app.catchup.ui.CatchupListAdapter
import com.evrevo.xtreamplayeranddownloader.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ItemListFragment(val items: List<Any>) : DialogFragment() {

    lateinit var binding: DrawerBinding

    // Create a CatchupListAdapter with an empty list initially
    val adapter = CatchupListAdapter(mutableListOf())
    /**
     * No-argument constructor, which the fragment framework uses when it recreates the dialog; the
     * item list is then empty, so only the placeholder shows.
     */
    constructor() : this(emptyList())
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout and bind its required views.
        val root = inflater.inflate(R.layout.drawer, container, false)
        // Each lookup fails fast through missingView, naming the resource, if the inflated drawer
        // layout lacks the view.
        val imageView = root.findViewById<ImageView>(R.id.lock_icon_view) ?: missingView(root, R.id.lock_icon_view)
        val layout = root.findViewById<LinearLayout>(R.id.container_view) ?: missingView(root, R.id.container_view)
        val recyclerView = root.findViewById<RecyclerView>(R.id.rootView) ?: missingView(root, R.id.rootView)
        // content_view is only checked for presence here and is not passed to DrawerBinding,
        // unlike the other three views.
        if (root.findViewById<TextView>(R.id.content_view) == null) missingView(root, R.id.content_view)
            binding = DrawerBinding(
                root as LinearLayout,
                imageView,
                layout,
                recyclerView
            )

        imageView.setOnClickListener { dismiss() }

        val recycler = binding.extraData as RecyclerView
        // The adapter is attached while its list is still empty; the items arrive later from the
        // coroutine below.
        recycler.adapter = adapter

        // Update adapter items asynchronously.
        CoroutineScope(Dispatchers.Main).launch {
            // The launch is not awaited, so onCreateView returns before the adapter has the items;
            // the empty check below reads the constructor list, not the adapter.
            UpdateItemsCoroutine(adapter, items).run()
        }

        // Show the contentView when there are no items.
        if (items.isEmpty()) {
            binding.contentView.visibility = View.VISIBLE
        }

        return binding.rootLayout
    }

    // Same error view binding reports when a required view is absent from the layout
    private fun missingView(root: View, id: Int): Nothing =
        throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))
}
