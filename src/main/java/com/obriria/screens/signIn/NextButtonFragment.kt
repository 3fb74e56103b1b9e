/*
 * A fragment that shows a card-style next button whose label, colours, size and click handling can
 * be set before or after its view exists. Each setter stores its value in a field and touches the
 * view only if there is one. onViewCreated then replays the stored elevation, margins, enabled
 * state, height and text size, so callers may configure it straight after newInstance. The label
 * comes from a string resource id in the arguments bundle, and clicks on the root view go to the
 * Listener if one is set.
 */
package com.obriria.screens.signIn

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.obriria.afbilling.R
import com.obriria.screens.utils.toDp
import com.obriria.sizefactor.SizeFactorFragment

class NextButtonFragment : SizeFactorFragment() {

    data class MarginParams(val startDp: Int, val topDp: Int, val endDp: Int, val bottomDp: Int)

    companion object {

        private const val BUTTON_TEXT_KEY = "BUTTON_TEXT_KEY"

        private val defaultText = R.string._continue

        @JvmStatic
        fun newInstance(resButtonText: Int = defaultText): NextButtonFragment {
            return NextButtonFragment().apply {
                arguments = Bundle().apply { putInt(BUTTON_TEXT_KEY, resButtonText) }
            }
        }
    }

    private var listener: Listener? = null
    private var cardElevation: Float? = null
    private var marginParams: MarginParams? = null
    private var isEnabled: Boolean = false
    private var height: Int? = null
    private var textSizeSp: Float? = null

    /**
     * The setter updates the label only once the view exists. onViewCreated overwrites this field
     * with the string from the arguments, so text set before the view is created is replaced.
     */
    var text: String = ""
        set(value) {
            field = value
            view?.findViewById<AppCompatTextView>(R.id.buttonTextView)?.text = text
        }

    interface Listener {
        fun onNextClick()
    }

    fun setOnClickListener(listener: Listener) {
        this.listener = listener
    }

    fun setOnClickListener(callback: () -> Unit) {
        listener = object : Listener {
            override fun onNextClick() {
                callback()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_next_button, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        cardElevation?.let { (view as CardView).cardElevation = it }
        marginParams?.let { setMargin(it) }
        // The stored flag defaults to false, so the button starts disabled and grey until
        // setEnabled(true) is called.
        setEnabled(isEnabled)

        view.setOnClickListener {
            listener?.onNextClick()
        }

        // Falls back to the default string when the arguments or the key are missing.
        val textId = arguments?.getInt(BUTTON_TEXT_KEY, defaultText) ?: defaultText
        text = getString(textId)
        val buttonText = requireView().findViewById<AppCompatTextView>(R.id.buttonTextView)
        buttonText.text = text

        height?.let { setHeight(it) }
        textSizeSp?.let { setTextSize(it) }
    }

    fun setEnabled(isEnabled: Boolean) {
        this.isEnabled = isEnabled
        view?.let {
            val colorId = if (isEnabled) R.color.turquoise else R.color.unselected_next_button
            it.isEnabled = isEnabled
            with(it as CardView) {
                setCardBackgroundColor(ContextCompat.getColor(context, colorId))
            }
        }
    }

    /**
     * Starting a download disables the button, greys it and shows the progress bar. Ending it
     * re-enables the button even if it was disabled before. Progress visibility is not stored, so
     * a call made before the view exists only affects the replayed enabled flag.
     */
    fun setDownloading(isDownloading: Boolean) {
        this.isEnabled = !isDownloading
        view?.let {
            val colorId = if (isDownloading) R.color.unselected_next_button else R.color.turquoise
            it.isEnabled = isEnabled
            with(it as CardView) {
                setCardBackgroundColor(ContextCompat.getColor(context, colorId))
            }
        }
        view?.findViewById<ProgressBar>(R.id.progressBar2)?.visibility = if (isDownloading) View.VISIBLE else View.GONE
    }

    /**
     * Values are in dp and converted with toDp. They are applied only when the view's layout
     * params are MarginLayoutParams; otherwise they are just kept for the next onViewCreated.
     */
    fun setMargin(params: MarginParams) {
        marginParams = params
        (view?.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            marginStart = params.startDp.toDp(resources)
            topMargin = params.topDp.toDp(resources)
            marginEnd = params.endDp.toDp(resources)
            bottomMargin = params.bottomDp.toDp(resources)
        }

    }

    fun setElevation(elevationDp: Float) {
        this.cardElevation = elevationDp

        view?.let {
            (view as CardView).cardElevation = elevationDp.toDp(it.resources)
        }
    }

    fun setHeight(heightDp: Int) {
        this.height = heightDp

        view?.let {
            // Assigning layoutParams again makes the view lay itself out with the new height.
            it.layoutParams = it.layoutParams.apply { height = heightDp.toDp(resources) }
        }
    }

    fun setTextSize(textSizeSp: Float) {
        this.textSizeSp = textSizeSp

        view?.run {
            // Sp units make the label scale with the user's font size setting.
            requireView().findViewById<AppCompatTextView>(R.id.buttonTextView).setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp)
        }
    }
}
