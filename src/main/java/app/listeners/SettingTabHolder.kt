package app.listeners

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** A row of the tab list (SettingTabAdapter type 1). */
class SettingTabHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)
