/*
 * Dialog that shows seasons in a list through a SeasonsAdapter it owns and closes from its close
 * button.
 */
package com.evrevo.xtreamplayeranddownloader.infos

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.evrevo.xtreamplayeranddownloader.databinding.DialogSeasonsBinding
import com.evrevo.xtreamplayeranddownloader.home.adapters.SeasonsAdapter

class DialogSeasons : DialogFragment() {

    lateinit var binding: DialogSeasonsBinding
    /**
     * Created with the fragment, before any view exists, and attached to the list each time the
     * view is made.
     */
    val seasonsAdapter = SeasonsAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.adapter = seasonsAdapter

        binding.btnClose.setOnClickListener { dismiss() }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Set here because onCreateView runs before onViewCreated, which reads binding.
        binding = DialogSeasonsBinding.inflate(inflater, container, false)
        return binding.root
    }
}
