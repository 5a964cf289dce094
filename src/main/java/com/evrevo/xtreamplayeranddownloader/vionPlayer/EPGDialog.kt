/*
 * Shows a list of EPG programs in a dialog through an EPGAdapter, with a close button.
 */
package com.evrevo.xtreamplayeranddownloader.vionPlayer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.evrevo.xtreamplayeranddownloader.database.EPGProgram
import com.evrevo.xtreamplayeranddownloader.databinding.DialogEpgBinding
import com.evrevo.xtreamplayeranddownloader.home.adapters.EPGAdapter

class EPGDialog(val list: List<EPGProgram> = emptyList()) : DialogFragment() {
    lateinit var binding: DialogEpgBinding
    val adapter = EPGAdapter()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogEpgBinding.inflate(inflater, container, false)
        binding.btnClose.setOnClickListener{
            dismiss()
        }
        binding.recyclerView.adapter = adapter
        // The list is fixed at construction and handed to the adapter each time the view is built.
        // An empty list reveals the empty-message container.
        adapter.setList(list)

        if (list.isEmpty()) binding.emptyListMessageContainer.visibility = View.VISIBLE
        return binding.root
    }

}
