/*
 * Shows programme-guide entries with a title, a description and formatted start and stop times.
 * setList replaces the entries on the main thread, and each bind formats both times through
 * getTime.
 */
package com.evrevo.xtreamplayeranddownloader.home.adapters

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evrevo.xtreamplayeranddownloader.MyUtils
import com.evrevo.xtreamplayeranddownloader.VhEPG
import com.evrevo.xtreamplayeranddownloader.database.EPGProgram
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EPGAdapter : RecyclerView.Adapter<VhEPG>() {
    private var list = ArrayList<EPGProgram>()

    fun setList(newList: List<EPGProgram>) {
        CoroutineScope(Dispatchers.Main).launch {
            list.clear(); list.addAll(newList)
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VhEPG {
        return VhEPG.getNewInstance(parent)
    }

    fun getTime(context: Context, time: Long): String {
        // The pattern gives a 12-hour clock with an AM/PM marker.
        val date = MyUtils.getDate(context, time, "MMM dd, yyyy hh:mm a")
        return date.toString()
    }

    override fun onBindViewHolder(holder: VhEPG, position: Int) {
        val program = list[position]
        holder.binding.tvName.text = program.title
        // The appended newline leaves an extra empty line below the description.
        holder.binding.tvDes.text = program.description + "\n"
        // start and stop are multiplied by 1000 before formatting, so a stored 90 reaches getTime
        // as 90000.
        holder.binding.tvTimeStart.text = getTime(
            holder.binding.root.context, program.start * 1000
        )
        holder.binding.tvTimeStop.text = getTime(
            holder.binding.root.context, program.stop * 1000
        )
    }

    override fun getItemCount() = list.size
}
