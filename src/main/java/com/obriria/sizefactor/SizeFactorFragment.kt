package com.obriria.sizefactor

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment

/**
 * For it to support responsive design just like other activities you need to extend it instead of [Fragment].
 */
open class SizeFactorFragment: Fragment() {

    /**
     * Use this to get [sizeFactor] for calculating layout/text parameters manually.
     */
    protected val sizeFactorCompat: SizeFactorCompat by lazy {
        // Throws if read before the fragment is attached. The value is created once and reused.
        SizeFactorCompat(context ?: throw NullPointerException("context == null"))
    }

    /**
     * Use this to get [sizeFactor] for calculating layout/text parameters manually.
     */
    protected val sizeFactor: Float by lazy { sizeFactorCompat.sizeFactor }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scales the inflated view before its first layout pass.
        sizeFactorCompat.runSizeFactor(view)
    }
}
