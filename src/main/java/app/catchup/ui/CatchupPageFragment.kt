/*
 * Shows one page of programme listings in a list. The page uses whatever adapter was assigned to
 * its adapter field before the view was created, and it adds divider lines that match the list's
 * orientation.
 */
package app.catchup.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseFragment
import app.binding.CatchupPageBinding
import com.evrevo.xtreamplayeranddownloader.R

class CatchupPageFragment : BaseFragment() {
    lateinit var binding: CatchupPageBinding
    var adapter: MultiTypeAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = CatchupPageBinding.bind(inflater.inflate(
            R.layout.catchup_page, container, false));

        binding.recyclerView.adapter = adapter

        // The cast expects the catchup_page layout to give the list a LinearLayoutManager. Any
        // other manager, or none, throws here.
        val dividerItemDecoration = DividerItemDecoration(context, (binding.recyclerView.layoutManager as LinearLayoutManager).orientation)
        binding.recyclerView.addItemDecoration(dividerItemDecoration)

        return binding.root;
    }
}
