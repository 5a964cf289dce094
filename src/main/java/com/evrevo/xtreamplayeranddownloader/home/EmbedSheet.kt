/*
 * Shows a bottom sheet that lists categories and reports the one picked. Before the sheet is
 * shown, the host sets the activity, current category, selected position and callback, either
 * through the plain fields or through the aliased properties. onCreateView inflates the binding,
 * and onViewCreated then wires it to a CatsEmbeddedAdapter whose list loadCats fills on an IO
 * coroutine. A pick is forwarded to onClick and closes the sheet.
 */
package com.evrevo.xtreamplayeranddownloader.home

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evrevo.xtreamplayeranddownloader.BaseActivity
import com.evrevo.xtreamplayeranddownloader.R
import com.evrevo.xtreamplayeranddownloader.database.Category
import com.evrevo.xtreamplayeranddownloader.databinding.SheetEmbedBinding
import com.evrevo.xtreamplayeranddownloader.home.adapters.CatsEmbeddedAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EmbedSheet: BottomSheetDialogFragment() {

    lateinit var binding: SheetEmbedBinding
    var onClick: ((Category) -> Unit)? = null
    private var baseActivityRef: WeakReference<BaseActivity>? = null
    var currentCategory: Category? = null
    var catsType = 0
    /**
     * Row index that the list scrolls to each time the adapter reports a list change, including
     * after loadCats fills it.
     */
    var selectedPosition = 0
    var sort = 0

    fun setBaseActivity(baseActivity: BaseActivity) {
        this.baseActivityRef = WeakReference(baseActivity)
    }

    // The newer category screens' names for the activity, the category type, the sort, the
    // current category and the pick callback.
    var activityRef: WeakReference<BaseActivity>?
        get() = baseActivityRef
        set(value) { baseActivityRef = value }
    var type: Int
        get() = catsType
        set(value) { catsType = value }
    var embedOption: Int
        get() = sort
        set(value) { sort = value }
    var embedSource: Category?
        get() = currentCategory
        set(value) { currentCategory = value }
    var onAction: ((Category) -> Unit)?
        get() = onClick
        set(value) { onClick = value }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val adapter = CatsEmbeddedAdapter()
        adapter.selected = currentCategory
        adapter.setOnListChanged {
            binding.rvCats.scrollToPosition(selectedPosition)
        }
        // An empty listener makes the root clickable, so taps on blank space inside the sheet are
        // consumed by the root.
        binding.root.setOnClickListener {  }
        binding.rvCats.adapter = adapter
        // The pick is forwarded before dismiss, so the host callback runs while the sheet is still
        // attached.
        adapter.onClick = {
            this.onClick?.invoke(it)
            dismiss()
        }

        // If the activity is already gone, no load starts and the list stays empty.
        baseActivityRef?.get()?.let { baseActivity ->
            CoroutineScope(Dispatchers.IO).launch {
                loadCats(baseActivity, this@EmbedSheet, adapter)
            }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is lateinit and is first assigned here. onViewCreated runs after this and
        // depends on it.
        binding =  SheetEmbedBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme).apply {
            // Opens fully expanded rather than at the peek height.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun getTheme(): Int {
        return R.style.CustomBottomSheetDialogTheme
    }
}
