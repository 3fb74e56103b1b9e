/*
 * Shows GlobalLogWeightFragment in a bottom sheet and forwards its old and new weights to
 * onWeightUpdated, then dismisses the sheet. onViewCreated first fills or hides the date label,
 * then adds the child fragment to flUpdateWeightContainer.
 */
package com.obriria.screens.weight

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.obriria.afbilling.R
import com.obriria.screens.utils.DateUtils
import com.obriria.sizefactor.SizeFactorBottomSheetDialogFragment
import java.text.SimpleDateFormat
import java.util.Locale

class UpdateWeightDialogFragment(
    // The default makes the no-argument constructor that Android uses to recreate the dialog
    // (rotation, process restore); GlobalLogWeightFragment still saves the weight then.
    private val onWeightUpdated: (oldWeight: Double, newWeight: Double) -> Unit = { _, _ -> }
) : SizeFactorBottomSheetDialogFragment() {

    companion object {
        const val TAG = "UpdateWeightDialogFragment"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_update_weight_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setCurrentDate()
        setUpWeightFragment()
    }

    private fun setUpWeightFragment() {
        // Using replace keeps a single inner fragment in the container if the view is created
        // again.
        childFragmentManager.beginTransaction()
            .replace(
                R.id.flUpdateWeightContainer,
                GlobalLogWeightFragment.newInstance { oldWeight, newWeight ->
                    onWeightUpdated.invoke(oldWeight, newWeight)
                    // Dismissal starts only after the caller's handler has run.
                    dismiss()
                }
            ).commit()
    }

    private fun setCurrentDate() {
        // The date label appears only when the package name is com.obriria.diet. Any other package
        // hides it with GONE, so it takes no space.
        if (requireContext().packageName != "com.obriria.diet") {
            requireView().findViewById<TextView>(R.id.tvUpdateWeightDate).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.tvUpdateWeightDate).visibility = View.VISIBLE
            // Formats today with the pattern "MMMM d" in Locale.US: the full English month name, a
            // space, then the day without a leading zero.
            requireView().findViewById<TextView>(R.id.tvUpdateWeightDate).text = DateUtils.formatDate(
                date = DateUtils.getToday(),
                format = SimpleDateFormat("MMMM d", Locale.US)
            )
        }
    }
}
