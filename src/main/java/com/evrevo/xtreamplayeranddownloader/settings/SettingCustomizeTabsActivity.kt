/*
 * Lets the user reorder tabs, choose the default tab and choose a label mode. refreshTabs loads
 * the tab list from preferenceStore() and gives the same list to the RecyclerView adapter and to
 * the default-tab spinner. It then attaches the drag helper and matches the label-mode spinner and
 * adapter filter to the stored filter tag. Spinner choices go to TabSelectionListener, index 0 for
 * tabs and 1 for label mode, and destroying the screen broadcasts a refresh action.
 */
package com.evrevo.xtreamplayeranddownloader.settings

import app.adapters.SettingTabAdapter
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.ItemTouchHelper
import app.media.util.BaseActivity
import common.ClickListener
import com.evrevo.xtreamplayeranddownloader.databinding.ActivitySettingCustomizeTabsBinding
import app.listeners.TabDragCallback
import app.listeners.TabSelectionListener

class SettingCustomizeTabsActivity : BaseActivity() {

    lateinit var binding: ActivitySettingCustomizeTabsBinding
    /**
     * Starts empty with filter "all" until refreshTabs puts in the stored tabs and filter.
     */
    val myRecyclerViewAdapter = SettingTabAdapter().apply {
        items = ArrayList()
        filterMode = "all" // "selected", "all", "none"
    }
    var tabs = ArrayList<SettingTabItem>()
    lateinit var helper: ItemTouchHelper
    /**
     * Tags are matched against the stored tab filter; names are what the spinner shows, through
     * toString.
     */
    lateinit var labelModes: Array<SettingTabLabel>
    var selectedTag = ""
    var selectedName = ""
    val tabDragCallback = TabDragCallback(this)

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Initialize binding
        binding = ActivitySettingCustomizeTabsBinding.inflate(layoutInflater)

        // Enable edge-to-edge with a transparent dark status bar
        enableEdgeToEdge(statusBarStyle = SystemBarStyle.dark(Color.TRANSPARENT))

        // Set content view
        setContentView(binding.root)

        binding.recyclerView.adapter = myRecyclerViewAdapter
        helper = ItemTouchHelper(tabDragCallback)
        // The helper must exist before refreshTabs, which attaches it to the list.
        myRecyclerViewAdapter.bindCallback = helper
        labelModes = arrayOf(
            SettingTabLabel("Selected", "selected"),
            SettingTabLabel("All", "all"),
            SettingTabLabel("None", "none"),
        )

        // Not present in every layout variant
        binding.btnBack?.setOnClickListener(ClickListener(this, 22))
        binding.spinner.onItemSelectedListener = TabSelectionListener(this, 0)
        binding.spinnerLabelMode.onItemSelectedListener = TabSelectionListener(this, 1)

        refreshTabs()
    }

    // Pad the layout for system bars and cutouts.
    override fun onApplyWindowInsets(root: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout())
        binding.root.setPadding(insets.left, insets.top, insets.right, insets.bottom)
        return WindowInsetsCompat.CONSUMED
    }


    fun refreshTabs() {
        tabs = preferenceStore().getTabItems()
        // The adapter holds this same list object, not a copy, so changes the adapter makes to its
        // items are also seen in tabs.
        myRecyclerViewAdapter.items = tabs as ArrayList<Any?>
        myRecyclerViewAdapter.notifyDataSetChanged()

        val adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, tabs)
        binding.spinner.setAdapter(adapter)

        // Picks the first tab flagged as default; for [A false, B true] that is 1, and with none
        // flagged the spinner keeps its current selection.
        val pos = tabs.indices.firstOrNull { tabs[it].isDefault } ?: -1
        if (pos != -1) binding.spinner.setSelection(pos)

        // Enable drag handling on the tab list
        helper.attachToRecyclerView(binding.recyclerView)

        val adapter2 = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, labelModes)
        binding.spinnerLabelMode.adapter = adapter2

        // Maps the stored filter tag to its spinner row, so "none" gives 2; an unknown tag leaves
        // the selection unchanged.
        val posCode = labelModes.indices.firstOrNull { labelModes[it].tag == preferenceStore().getTabFilter() } ?: -1
        if (posCode != -1) binding.spinnerLabelMode.setSelection(posCode)

        // The adapter filter comes from preferenceStore() directly, not from the spinner row.
        myRecyclerViewAdapter.filterMode = preferenceStore().getTabFilter()
        myRecyclerViewAdapter.notifyDataSetChanged()
    }

    public override fun onDestroy() {
        // Sent before super.onDestroy(), each time this activity is destroyed.
        sendBroadcast(Intent("com.evrevo.xtreamplayeranddownloader.refresh"))

        super.onDestroy()
    }

}
