/*
 * Hosts the catch-up programme list, handing the fragment's adapter to the RecyclerView when the
 * view is inflated and adding a divider between rows.
 */
package com.evrevo.xtreamplayeranddownloader.catchup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.evrevo.xtreamplayeranddownloader.business.BaseFragment
import com.evrevo.xtreamplayeranddownloader.databinding.FragmentCatchupProgramsBinding

class CatchupProgramsFragment : BaseFragment() {
    lateinit var binding: FragmentCatchupProgramsBinding
    var adapter: CatchupProgramsAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentCatchupProgramsBinding.inflate(inflater, container, false)

        // The adapter has to be assigned before the view is created, because this code does not
        // pass a later assignment on to the RecyclerView.
        binding.recyclerView.adapter = adapter
        // The layout must already give the RecyclerView a LinearLayoutManager or this cast throws;
        // the divider follows that manager's orientation.
        val dividerItemDecoration = DividerItemDecoration(
            context,
            (binding.recyclerView.layoutManager as LinearLayoutManager).orientation
        )
        binding.recyclerView.addItemDecoration(dividerItemDecoration)
        return binding.root
    }
}
