package com.evrevo.xtreamplayeranddownloader

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** A grid of the category screens: as many columns as fit its width, each at least [setColumnWidth] wide. */
class AutofitGridRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {
    private val manager = GridLayoutManager(context, 1)
    private var columnWidth = 0

    init {
        layoutManager = manager
    }

    fun setColumnWidth(width: Int) {
        columnWidth = width
        requestLayout()
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        super.onMeasure(widthSpec, heightSpec)
        if (columnWidth > 0) manager.spanCount = maxOf(1, measuredWidth / columnWidth)
    }
}
