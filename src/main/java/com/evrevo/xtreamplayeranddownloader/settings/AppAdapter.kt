/*
 * Shows a list of resolved activities as app rows, one row per entry in the given list. Each row's
 * label and icon are looked up from PackageManager by package name every time the row is bound.
 * Tapping a row hands that package name to the onAppSelected callback.
 */
package com.evrevo.xtreamplayeranddownloader.settings

import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evrevo.xtreamplayeranddownloader.databinding.ItemAppBinding

class AppAdapter(private val appList: List<ResolveInfo>, private val packageManager: PackageManager, private val onAppSelected: (String) -> Unit) : RecyclerView.Adapter<AppViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppViewHolder {
        val binding = ItemAppBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AppViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AppViewHolder, position: Int) {
        // The package name is the key for all three PackageManager lookups below and is also the
        // value the click sends out.
        val pkg = appList[position].activityInfo.packageName
        val appInfo = packageManager.getApplicationInfo(pkg, 0)
        val label = packageManager.getApplicationLabel(appInfo).toString()
        val icon = packageManager.getApplicationIcon(appInfo)

        holder.binding.ivLogo.setImageDrawable(icon)
        holder.binding.tvName.text = label
        holder.binding.root.setOnClickListener { onAppSelected(pkg) }
    }

    override fun getItemCount() = appList.size
}
