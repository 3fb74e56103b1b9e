package com.obriria.sizefactor

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment

/**
 * For it to support responsive design just like other activities you need to extend it instead of [DialogFragment].
 */
open class SizeFactorDialogFragment : DialogFragment() {

    /**
     * Use this to get [sizeFactor] for calculating layout/text parameters manually.
     */
    protected val sizeFactorCompat: SizeFactorCompat by lazy {
        // Throws if read before the dialog fragment is attached. The value is created once and
        // reused.
        SizeFactorCompat(context ?: throw NullPointerException("context == null"))
    }

    /**
     * Use this to get [sizeFactor] for calculating layout/text parameters manually.
     */
    protected val sizeFactor: Float by lazy { sizeFactorCompat.sizeFactor }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scales the inflated content view before it is first laid out.
        sizeFactorCompat.runSizeFactor(view)
    }
}
