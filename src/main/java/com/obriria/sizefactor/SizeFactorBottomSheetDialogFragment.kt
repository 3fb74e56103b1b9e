/*
 * Bottom sheet dialog fragment that opens fully expanded, skips the collapsed state, and scales
 * its content view by the screen-width factor once the view is created. A caller may pass a pixel
 * height through show. The height is stored in a field and applied to the sheet container by the
 * show listener installed in onCreateDialog, so it must be set before the dialog appears.
 */
package com.obriria.sizefactor

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * For it to support responsive design just like other activities you need to extend it instead of [BottomSheetDialogFragment].
 */
open class SizeFactorBottomSheetDialogFragment : BottomSheetDialogFragment() {
    private lateinit var bottomSheetDialog: BottomSheetDialog

    /**
     * Use this to get [sizeFactor] for calculating layout/text parameters manually.
     */
    protected val sizeFactorCompat: SizeFactorCompat by lazy {
        // The context exists only while the fragment is attached, so reading sizeFactorCompat or
        // sizeFactor before attach throws.
        SizeFactorCompat(context ?: throw NullPointerException("context == null"))
    }

    /**
     * Use this to get [sizeFactor] for calculating layout/text parameters manually.
     */
    protected val sizeFactor: Float by lazy { sizeFactorCompat.sizeFactor }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        bottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        bottomSheetDialog.setOnShowListener { dialog ->
            val bottomSheet: View? =
                (dialog as BottomSheetDialog).findViewById(R.id.design_bottom_sheet)
            // R.id.design_bottom_sheet is the Material container that owns the
            // BottomSheetBehavior; if it is not found, nothing is changed.
            bottomSheet?.apply {
                BottomSheetBehavior.from(this).state = BottomSheetBehavior.STATE_EXPANDED
                BottomSheetBehavior.from(this).skipCollapsed = true
                BottomSheetBehavior.from(this).isHideable = true
            }
            bottomSheet?.apply {
                // The qualified reference is needed because inside apply a bare height would
                // resolve to the View's own measured height.
                this@SizeFactorBottomSheetDialogFragment.height?.also {
                    setupHeight(this, it)
                }
            }
        }
        return bottomSheetDialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sizeFactorCompat.runSizeFactor(view)
    }

    /**
     * Null keeps the default sheet height; only the two-argument show sets it.
     */
    private var height: Int? = null

    fun show(fragmentManager: FragmentManager, height: Int) {

        this.height = height

        show(fragmentManager, null)
    }

    private fun setupHeight(view: View, height: Int) {
        val behavior = BottomSheetBehavior.from(view)
        val layoutParams = view.layoutParams
        layoutParams.height = height
        view.layoutParams = layoutParams
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
