/*
 * Shows a list of people and images in small poster cells, where each element may be a Cast, a
 * Crew or a plain image URL string. Cast and Crew cells show a name and a poster and open
 * PersonInfoActivity with the person's id. String cells show only the image and open
 * FullscreenImageActivity at the tapped position with the whole list. setList replaces the
 * contents and redraws every row.
 */
package com.evrevo.xtreamplayeranddownloader.home.adapters

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.evrevo.xtreamplayeranddownloader.App
import com.evrevo.xtreamplayeranddownloader.MyUtils
import com.evrevo.xtreamplayeranddownloader.PrefsX
import com.evrevo.xtreamplayeranddownloader.VhPosterSmallFix
import com.evrevo.xtreamplayeranddownloader.database.Cast
import com.evrevo.xtreamplayeranddownloader.database.Crew
import com.evrevo.xtreamplayeranddownloader.database.Profiles
import com.evrevo.xtreamplayeranddownloader.infos.FullscreenImageActivity
import com.evrevo.xtreamplayeranddownloader.infos.PersonInfoActivity
import com.evrevo.xtreamplayeranddownloader.startAct
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PersonsAdapter : RecyclerView.Adapter<VhPosterSmallFix>() {

    private val list = ArrayList<Any>()
    private val prefsX: PrefsX by lazy { App.prefsX!! }

    fun setList(newList: List<Any>) {
        // The replacement is posted to the main dispatcher, so the list and its redraw change
        // later, on the main thread, not when setList returns.
        CoroutineScope(Dispatchers.Main).launch {
            list.clear()
            list.addAll(newList)
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VhPosterSmallFix {
        return VhPosterSmallFix.getNewInstance(parent)
    }

    override fun onBindViewHolder(holder: VhPosterSmallFix, position: Int) {
        val c = list[position]

        // Holders are recycled, so the old picture is cleared before the new one loads.
        holder.binding.ivLogo.setImageDrawable(null)

        if (c is Cast) {
            holder.binding.tvName.text = c.name
            MyUtils.loadTmPoster(holder.binding.ivLogo, c.profile_path, "w300")
            holder.binding.root.setOnClickListener {
                // A null id is sent as an empty string rather than left out.
                it.context.startAct(PersonInfoActivity::class.java,
                    "id" to (c.id ?: ""))
            }
        } else if (c is Crew) {
            // The job sits on the first line above the name, e.g. job "Director" becomes
            // "Director" over the person's name.
            holder.binding.tvName.text = "${c.job}\n${c.name}"
            MyUtils.loadTmPoster(holder.binding.ivLogo, c.profile_path, "w300")
            holder.binding.root.setOnClickListener {
                it.context.startAct(PersonInfoActivity::class.java,
                    "id" to (c.id ?: ""))
            }
        } else if (c is String) {
            // Image cells hide the name view.
            holder.binding.tvName.visibility=View.GONE
            Glide.with(holder.binding.root).load(c).into(holder.binding.ivLogo)
            // The click reuses the bound position, which is the index of this image in the list
            // sent along.
            holder.binding.root.setOnClickListener {
                it.context.startAct(FullscreenImageActivity::class.java,
                    "position" to position,
                    "bundle" to Profiles.listToBundle(list as ArrayList<String>))
            }
        }

    }

    override fun getItemCount(): Int {
        return list.size
    }

}
