/*
 * Shows setting tabs as draggable rows whose look depends on each tab's isDefault flag and on a
 * shared label mode. setList and setLabelMode both redraw every row. Reordering only works once
 * itemTouchHelper is assigned, because the drag handle hands its touches to it.
 */
package com.evrevo.xtreamplayeranddownloader.settings

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.evrevo.xtreamplayeranddownloader.MyUtils

class SettingTabsAdapter : RecyclerView.Adapter<VhTab>() {
    private var list = ArrayList<SettingTabItem>()
    /**
     * Takes "none", "all" or "selected"; any other value leaves label visibility as the recycled
     * row last had it.
     */
    private var labelMode = "all"
    var itemTouchHelper: ItemTouchHelper? = null

    fun setList(list: ArrayList<SettingTabItem>){
        this.list = list
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setLabelMode(modeTag: String){
        this.labelMode = modeTag
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VhTab {
        return VhTab.getNewInstance(parent)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: VhTab, position: Int) {
        val item = list[position]

        holder.binding.tvLabel.text = item.name
        holder.binding.ivLogo.setImageResource(MyUtils.getIcon(item.tag))

        // A drag starts as soon as the handle is pressed, with no long press. Returning true
        // consumes every touch on the handle. If itemTouchHelper is null, pressing the handle does
        // nothing.
        holder.binding.btnDrag.setOnTouchListener { _, event ->
            if (event.actionMasked == MotionEvent.ACTION_DOWN)
                itemTouchHelper?.startDrag(holder)
            true
        }

        holder.binding.ivDefault.visibility = if (item.isDefault) View.VISIBLE else View.INVISIBLE
        // Non-default tabs are dimmed to 60% opacity, for both the label and the icon.
        holder.binding.tvLabel.alpha = if (item.isDefault) 1.0f else .6f
        holder.binding.ivLogo.alpha = if (item.isDefault) 1.0f else .6f

        when (labelMode) {
            "none" -> holder.binding.tvLabel.visibility = View.GONE
            "all" -> holder.binding.tvLabel.visibility = View.VISIBLE
            "selected" -> holder.binding.tvLabel.visibility = if (item.isDefault) View.VISIBLE else View.INVISIBLE
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
