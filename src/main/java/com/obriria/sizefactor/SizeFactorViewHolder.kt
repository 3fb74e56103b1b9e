package com.obriria.sizefactor

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Base view holder with possibility to update inner margins and sizes by adaptive algorithm
 */
abstract class SizeFactorViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val sizeFactorCompat = SizeFactorCompat(view.context)
    val sizeFactor: Float by lazy {
        sizeFactorCompat.sizeFactor
    }

    /**
     * Applied once at construction, before any binding, so rebinding a recycled holder never
     * repeats the sizing.
     */
    init {
        sizeFactorCompat.runSizeFactor(itemView)
    }
}
