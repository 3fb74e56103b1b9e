/*
 * Shows a rounded action button whose title comes from either a string resource id or literal text
 * passed in the arguments, with fill colour and enabled state switched by setEnabled.
 * onViewCreated enables the button, sets the title and optional gradient, then notifies the
 * registered FragmentReadyListener. The other public methods all look up views through
 * requireView(), so they only work between onCreateView and onDestroyView. Hosts should set
 * needGradient and the ready listener before the view is created, and call showLoading and
 * hideLoading as a pair.
 */
package com.obriria.screens.weight

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.airbnb.lottie.LottieAnimationView
import com.obriria.afbilling.R
import com.obriria.exception.IdTokenNotFoundException
import com.obriria.screens.utils.setSafeOnClickListener
import com.obriria.screens.utils.toDp
import com.obriria.utils.whenAppIs

class ActionButtonFragment : AbstractIngredientButton() {

    companion object {
        private const val BUTTON_TEXT_ID = "BUTTON_TEXT_ID"
        private const val BUTTON_TEXT_KEY = "BUTTON_TEXT_KEY"
        const val TAG = "ActionButtonFragment"
        private val defaultTextId = R.string.action_button_default_text

        /**
         * Only BUTTON_TEXT_ID is stored, so onViewCreated falls back to this string resource.
         */
        fun newInstance(buttonTitleId: Int) =
            ActionButtonFragment().apply {
                arguments = Bundle().apply {
                    putInt(BUTTON_TEXT_ID, buttonTitleId)
                }
            }

        /**
         * A non-empty literal here takes priority over any resource id when the title is resolved.
         */
        fun newInstance(buttonTitleText: String) =
            ActionButtonFragment().apply {
                arguments = Bundle().apply {
                    putString(BUTTON_TEXT_KEY, buttonTitleText)
                }
            }
    }

    private var isEnabled = false
    private var fragmentReadyListener: FragmentReadyListener? = null

    /**
     * Read only in onViewCreated, so changing it after the view exists has no visible effect.
     */
    var needGradient = false
    /**
     * Setting this before the view exists throws, because requireView() needs a created view.
     */
    var text = ""
        set(value) {
            field = value
            requireView().findViewById<AppCompatTextView>(R.id.fragment_tutorial_bottom_tv_continue)?.apply {
                text = value
            }
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_action_button, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setEnabled(true)

        // For example, newInstance("Next") shows "Next", and newInstance(R.string.x) shows that
        // resource. With newInstance(""), the empty string falls through to getInt, which finds no
        // id and uses defaultTextId.
        text =
            if (arguments?.getString(BUTTON_TEXT_KEY).isNullOrEmpty()) getString(
                arguments?.getInt(BUTTON_TEXT_ID, defaultTextId) ?: defaultTextId
            ) else arguments?.getString(BUTTON_TEXT_KEY)!!

        requireView().findViewById<View>(R.id.tutorialButtonGradient).apply {
            background =
                if (needGradient) ContextCompat.getDrawable(requireContext(), R.drawable.gradient_white_100_100_0)
                else null
        }

        // Fires after the title and background are in place, once per view creation, and only if a
        // listener was registered beforehand.
        fragmentReadyListener?.onFragmentReady()
    }

    /**
     * Builds a new rounded drawable on each call, replacing any earlier background, and keeps the
     * field and the view's isEnabled in step.
     */
    fun setEnabled(isEnabled: Boolean) {
        this.isEnabled = isEnabled
        val colorRes = if (isEnabled) {
            // Chooses the enabled fill colour for the current app through whenAppIs; each named
            // app maps to its own colour resource.
            whenAppIs(
                getFit = R.color.color_getfit,
                walking = R.color.color_walking,
                afManager = R.color.color_afmanager,
                diet = R.color.color_diet,
                lghtroom = R.color.color_afmanager,
                elseCase = -1,
                exception = IdTokenNotFoundException(),
            )
        } else {
            R.color.button_disabled_color
        }

        requireView().findViewById<ConstraintLayout>(R.id.tutorialButton).apply {
            this.isEnabled = isEnabled
            GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                // The 16 corner radius goes through toDp with the view's resources before it is
                // applied.
                cornerRadius = 16f.toDp(resources)
                setColor(ContextCompat.getColor(context, colorRes))
            }.also {
                requireView().findViewById<ConstraintLayout>(R.id.tutorialButton).apply {
                    background = it
                }
            }
        }
    }

    /**
     * The right margin defaults to the left one, so setHorizontalMargins(24) sets both sides to 24
     * px. The cast requires the button's layout params to be ConstraintLayout.LayoutParams.
     */
    fun setHorizontalMargins(leftPx: Int, rightPx: Int = leftPx) {
        (requireView().findViewById<ConstraintLayout>(R.id.tutorialButton)
            ?.layoutParams as ConstraintLayout.LayoutParams).apply {
            leftMargin = leftPx
            rightMargin = rightPx
        }.also { layoutParams ->
            requireView().findViewById<ConstraintLayout>(R.id.tutorialButton)?.apply {
                    // Assigning the params back to the view makes the layout apply the new
                    // margins.
                    setLayoutParams(layoutParams)
                }
        }
    }

    /**
     * Changes only the bottom margin, leaving the other margins as they were.
     */
    fun setBottomMargin(margin: Int) {
        (requireView().findViewById<ConstraintLayout>(R.id.tutorialButton)
            ?.layoutParams as ConstraintLayout.LayoutParams).apply { bottomMargin = margin }.also { layoutParams ->
            requireView().findViewById<ConstraintLayout>(R.id.tutorialButton)?.apply {
                setLayoutParams(layoutParams)
            }
        }
    }

    override fun setFragmentReadyListener(listener: FragmentReadyListener) {
        fragmentReadyListener = listener
    }

    fun setButtonClickListener(action: (View) -> Unit) {
        // Attached to the whole button container rather than the title view, so taps anywhere on
        // the button trigger the action.
        requireView().findViewById<ConstraintLayout>(R.id.tutorialButton).setSafeOnClickListener(action)
    }

    /**
     * Turns off clicks and swaps the title for the looping animation until hideLoading restores
     * them.
     */
    fun showLoading() {
        requireView().findViewById<ConstraintLayout>(R.id.tutorialButton).apply {
            isClickable = false
        }
        requireView().findViewById<AppCompatTextView>(R.id.fragment_tutorial_bottom_tv_continue).apply {
            visibility = View.GONE
        }
        requireView().findViewById<LottieAnimationView>(R.id.actionButtonLoadingView).apply {
            visibility = View.VISIBLE
            playAnimation()
        }
    }

    fun hideLoading() {
        requireView().findViewById<ConstraintLayout>(R.id.tutorialButton).apply {
            isClickable = true
        }
        requireView().findViewById<AppCompatTextView>(R.id.fragment_tutorial_bottom_tv_continue).apply {
            visibility = View.VISIBLE
        }
        requireView().findViewById<LottieAnimationView>(R.id.actionButtonLoadingView).apply {
            // INVISIBLE rather than GONE keeps the animation's space in the layout, while pausing
            // stops the playback that showLoading started.
            visibility = View.INVISIBLE
            pauseAnimation()
        }
    }
}
