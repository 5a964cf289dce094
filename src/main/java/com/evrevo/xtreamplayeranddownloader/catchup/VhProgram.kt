/*
 * Holds the inflated binding of one catch-up programme row; instances come only from
 * getNewInstance, which inflates against the parent without attaching, since RecyclerView adds
 * item views itself.
 */
package com.evrevo.xtreamplayeranddownloader.catchup

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.evrevo.xtreamplayeranddownloader.databinding.ItemCatchupProgramBinding

class VhProgram
private constructor(val binding: ItemCatchupProgramBinding) :
    RecyclerView.ViewHolder(binding.root ) {

    companion object {
        fun getNewInstance(parent: ViewGroup): VhProgram {
            val binding = ItemCatchupProgramBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return VhProgram(binding)
        }
    }

}
