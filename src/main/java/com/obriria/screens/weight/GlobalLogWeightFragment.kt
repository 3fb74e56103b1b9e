/*
 * Lets the user step their stored weight up or down by 0.1 and then save it. onViewCreated loads
 * the weight from the repository, shows it in the user's unit and wires the minus and plus buttons
 * to repeat listeners that rewrite the value text. It also adds an ActionButtonFragment as a child
 * and registers itself as that child's ready listener, so the save handler is attached in
 * onFragmentReady only after the child exists. The TextView text is the only working copy of the
 * edited value: each step and the save reread and parse it.
 */
package com.obriria.screens.weight

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import com.obriria.afbilling.R
import com.obriria.db.repository.AFRealmDatabase
import com.obriria.db.repository.UserRepositoryImpl
import com.obriria.presentation.viewmodels.BaseViewModelFactory
import com.obriria.presentation.viewmodels.WeightViewModel
import com.obriria.screens.profile.Converter
import com.obriria.screens.profile.ValuesConverter
import com.obriria.screens.profile.WeightUnit
import com.obriria.screens.utils.DateUtils
import com.obriria.screens.utils.setSafeOnClickListener
import com.obriria.sizefactor.SizeFactorFragment
import java.util.Locale

class GlobalLogWeightFragment : SizeFactorFragment(), FragmentReadyListener {
    /**
     * Taken from the database singleton when the fragment object is constructed, before any
     * lifecycle callback runs.
     */
    private val userRepository: UserRepositoryImpl = AFRealmDatabase.getInstance().userRepository
    private val weightViewModel: WeightViewModel by viewModels { BaseViewModelFactory.getInstance() }

    /**
     * Starting weight in the display unit after onViewCreated converts it; it is later reported to
     * the callback as the old weight.
     */
    private var userWeight = 0.0

    /**
     * Set only through newInstance; otherwise it stays null and the save handler skips the
     * callback.
     */
    private var onUpdateWeightClick: ((Double, Double) -> Unit)? = null

    companion object {
        @JvmStatic
        fun newInstance(onUpdateWeightClick: (oldWeight: Double, newWeight: Double) -> Unit) =
            GlobalLogWeightFragment().apply {
                this.onUpdateWeightClick = onUpdateWeightClick
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.item_global_log_weight, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val actionButtonFragment = ActionButtonFragment()
        // The listener is registered before the transaction so the child can call onFragmentReady,
        // which finds the child again by ActionButtonFragment.TAG.
        actionButtonFragment.setFragmentReadyListener(this)
        childFragmentManager.beginTransaction()
            .replace(
                view.findViewById<FrameLayout>(R.id.flWeightButtonContainer).id,
                actionButtonFragment,
                ActionButtonFragment.TAG
            )
            .commit()

        // A missing tutorialAnswers or weight becomes 0.0.
        userWeight = userRepository.getUser().tutorialAnswers?.weight ?: 0.0

        val weightUnit = userRepository.getUser().tutorialAnswers?.weightUnit
        // Stepper bounds in the display unit are 44.0 to 657.0 for LB and 20.0 to 299.0 otherwise,
        // which includes a null unit.
        val min = if (weightUnit == WeightUnit.LB) 44.0 else 20.0
        val max = if (weightUnit == WeightUnit.LB) 657.0 else 299.0

        // The stored weight is taken as kilograms. With no unit the display falls back to 0.0,
        // while the label still reads kilograms.
        userWeight = when (weightUnit) {
            WeightUnit.KG -> userWeight
            WeightUnit.LB -> Converter().kgToLib(userWeight)
            else -> 0.0
        }

        // Locale.US forces a dot as the decimal separator, so 70 becomes "70.0" and the steppers
        // can parse it back.
        requireView().findViewById<TextView>(R.id.tvTrackWeightValue).text =
            String.format(Locale.US, "%.1f", userWeight)

        requireView().findViewById<TextView>(R.id.tvTrackWeightUnit).text = getString(
            if (weightUnit == WeightUnit.LB) R.string.pounds else R.string.kilograms
        )

        // RepeatListener receives the system long-press timeout and 100, together with the step
        // lambda it runs.
        val repeatListenerMinus = RepeatListener(
            ViewConfiguration.getLongPressTimeout(),
            100
        ) {
            // The value is read from the text rather than from a field; a comma is replaced with a
            // dot before parsing.
            var weightValue =
                requireView().findViewById<TextView>(R.id.tvTrackWeightValue).text.toString()
                    .replace(",", ".").toDouble()
            // Steps only while the value is above the lower bound. In kilograms "20.1" becomes
            // "20.0", and "20.0" leaves everything unchanged.
            if (weightValue > min) {
                requireView().findViewById<AppCompatButton>(R.id.btnWeightMinus)
                    .visibility = View.VISIBLE
                weightValue -= 0.1
                requireView().findViewById<TextView>(R.id.tvTrackWeightValue).text =
                    String.format(Locale.US, "%.1f", weightValue)
                // Hides the minus button when the result equals the bound exactly.
                if (weightValue == min) {
                    requireView().findViewById<AppCompatButton>(R.id.btnWeightMinus)
                        .visibility = View.INVISIBLE
                }
                // Shows the plus button again once the value is back below the upper bound.
                if (requireView().findViewById<AppCompatButton>(R.id.btnWeightPlus).visibility == View.INVISIBLE && weightValue < max) {
                    requireView().findViewById<AppCompatButton>(R.id.btnWeightPlus).visibility =
                        View.VISIBLE
                }
            }
        }

        val repeatListenerPlus = RepeatListener(
            ViewConfiguration.getLongPressTimeout(),
            100
        ) {
            // Mirrors the minus step: parse the text and add 0.1 while the value is below max, so
            // "298.9" becomes "299.0" in kilograms.
            var weightValue =
                requireView().findViewById<TextView>(R.id.tvTrackWeightValue).text.toString()
                    .replace(",", ".").toDouble()
            if (weightValue < max) {
                requireView().findViewById<AppCompatButton>(R.id.btnWeightPlus)
                    .visibility = View.VISIBLE
                weightValue += 0.1
                requireView().findViewById<TextView>(R.id.tvTrackWeightValue).text =
                    String.format(Locale.US, "%.1f", weightValue)
                if (weightValue == max) {
                    requireView().findViewById<AppCompatButton>(R.id.btnWeightPlus)
                        .visibility = View.INVISIBLE
                }
                if (requireView().findViewById<AppCompatButton>(R.id.btnWeightMinus).visibility == View.INVISIBLE && weightValue > min) {
                    requireView().findViewById<AppCompatButton>(R.id.btnWeightMinus).visibility =
                        View.VISIBLE
                }
            }
        }

        // Installed as touch listeners, so RepeatListener receives each button's raw touch events.
        requireView().findViewById<AppCompatButton>(R.id.btnWeightMinus)
            .setOnTouchListener(repeatListenerMinus)

        requireView().findViewById<AppCompatButton>(R.id.btnWeightPlus)
            .setOnTouchListener(repeatListenerPlus)
    }

    /**
     * Runs when ActionButtonFragment reports that it is ready. The cast assumes the child added
     * under ActionButtonFragment.TAG in onViewCreated is present.
     */
    override fun onFragmentReady() {
        val actionButtonFragment = childFragmentManager.findFragmentByTag(ActionButtonFragment.TAG)
                as ActionButtonFragment
        actionButtonFragment.text = getString(R.string.item_global_log_weight_button_title)
        requireView().findViewById<ConstraintLayout>(R.id.tutorialButton).setSafeOnClickListener {
            // The value as shown, in the display unit.
            val weightValue =
                requireView().findViewById<TextView>(R.id.tvTrackWeightValue).text.toString()
                    .toDouble()
            val weightUnit = userRepository.getUser().tutorialAnswers?.weightUnit
            // Pound values go through ValuesConverter.convertWeight with the unit; kilogram values
            // and a null unit are stored as shown.
            val newWeight = if (weightUnit == WeightUnit.LB) {
                ValuesConverter.convertWeight(weightValue, weightUnit)
            } else {
                weightValue
            }
            // Saves the weight with its unit, using KG when no unit is stored, then logs it as
            // today's entry.
            userRepository.setWeightValues(
                weight = newWeight,
                unit = weightUnit ?: WeightUnit.KG
            )
            weightViewModel.trackWeight(
                value = newWeight,
                chosenDate = DateUtils.getToday(),
                isInit = false
            )
            // Both arguments are display-unit values: the weight shown at start and the value as
            // shown now, not newWeight.
            onUpdateWeightClick?.invoke(userWeight, weightValue)
        }
    }
}
