/*
 * Shows one settings tab's category list by attaching a SettingTabAdapter, supplied from outside,
 * to the fragment's RecyclerView.
 */
package parentcontrol

import app.adapters.SettingTabAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import com.evrevo.xtreamplayeranddownloader.R

class CategoryListFragment : BaseFragment() {

    /**
     * Must be assigned before onViewCreated runs; otherwise the RecyclerView gets a null adapter
     * and shows nothing.
     */
    @JvmField
    var adapter: SettingTabAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.setting_tab_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view_categories)
        recyclerView.adapter = adapter
    }
}
