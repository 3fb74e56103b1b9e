/*
 * Shows a dialog for picking a height as two whole numbers, either feet and inches or metres and
 * centimetres, plus a third picker that switches between the two units. onViewCreated seeds the
 * pickers from the stored height and unit in user.tutorialAnswers, so `user` must be set before
 * the view is created. init rebuilds the left and center pickers from the current `type`, so
 * `type` has to be updated before each call. Switching units converts the values through
 * `converter`. Submit passes the unit and the two raw picker values to the listener, then
 * dismisses.
 */
package com.obriria.screens.profile

import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.obriria.afbilling.R
import com.obriria.data.ScreenProvider
import com.obriria.screens.profile.HeightPickerDialogFragment.Type.FT_IN
import com.obriria.screens.profile.HeightPickerDialogFragment.Type.M_SM
import com.shawnlin.numberpicker.NumberPicker

import java.math.BigDecimal
import java.math.RoundingMode

class HeightPickerDialogFragment : PickerDialogFragment() {
    interface Listener {
        fun onSelected(type: Type, integerValue: Int, residueValue: Int)
    }

    data class Data(
        var height: Double?,
        var unit: HeightUnit?
    )

    /**
     * `title` is both the label shown in the unit picker and the key that Type[...] looks up.
     */
    enum class Type(val title: String, val range: Range) {
        FT_IN("ft&in", Range(3, 0, 7, 11)),
        M_SM("m&cm", Range(1, 0, 2, 99));


        companion object {
            /**
             * `first` throws NoSuchElementException when no title matches.
             */
            operator fun get(title: String): Type {
                return values().first { it.title == title }
            }
        }
    }

    /**
     * As a lateinit property, reading it in onViewCreated before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var user: DomainUser
    private var listener: Listener? = null

    var type: Type = FT_IN

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    /**
     * Wraps the lambda in a Listener and replaces any listener set earlier.
     */
    fun setListener(callback: (Type, Int, Int) -> Unit) {
        this.listener = object : Listener {
            override fun onSelected(type: Type, integerValue: Int, residueValue: Int) {
                callback(type, integerValue, residueValue)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setTitle(R.string.height)
        var heightFromUser: Double? = user.tutorialAnswers?.height
        // Any unit other than CM, including a missing one, selects feet and inches.
        type = if (user.tutorialAnswers?.heightUnit == HeightUnit.CM) M_SM else FT_IN

        // Fallback values for the left and center pickers when no height is known
        var minInit = 5
        var maxInit = 4
        // The fallbacks work out to 1 m 65 cm (female, metric), 1 m 75 cm (other, metric), 5' 4''
        // (female, imperial) and 5' 8'' (other, imperial). `maxInit` feeds the center picker.
        if (user.tutorialAnswers?.gender == ScreenProvider.Gender.FEMALE) {
            if (type == M_SM) {
                minInit = 1
                maxInit = 65
            } else {
                maxInit = 4
            }
        } else {
            if (type == M_SM) {
                minInit = 1
                maxInit = 75
            } else {
                maxInit = 8
            }
        }
        if (type == FT_IN) {
            heightFromUser = heightFromUser?.let { ValuesConverter.convertHeight(it, HeightUnit.CM) }
        }
        // The fractional part is scaled to hundredths, so 1.78 gives about 78.0. Floating-point
        // error is why the value is rounded below.
        val residue = heightFromUser?.let { (it - it.toInt()) * 100 }
        when (type) {
            M_SM -> {
                // With BigDecimal HALF_UP, 77.9999 rounds to 78 cm.
                init(heightFromUser?.toInt() ?: minInit, residue?.let { BigDecimal(it).setScale(0, RoundingMode.HALF_UP).toInt() } ?: maxInit)
            }
            FT_IN -> {
                // Multiplying the hundredths by 0.12 equals multiplying the fractional feet by 12,
                // so 5.5 gives 50 × 0.12 = 6 inches.
                var fractional = residue?.let { BigDecimal(it * 0.12).setScale(0, RoundingMode.HALF_UP).toInt() } ?: maxInit
                init(heightFromUser?.toInt() ?: minInit, fractional)
            }
        }

        val types = arrayOf(FT_IN.title, M_SM.title)
        // Picker values 1 and 2 index `types` as value - 1, so the unit labels stay in FT_IN, M_SM
        // order.
        this.view!!.findViewById<NumberPicker>(R.id.typeRightPicker).apply {
            minValue = 1
            maxValue = 2
            displayedValues = types
            value = if (type == FT_IN) 1 else 2
            setOnValueChangedListener { picker, oldVal, newVal ->
                type = Type[types[newVal - 1]]

                when (Type[types[newVal - 1]]) {
                    FT_IN -> {
                        val centerPicker = this@HeightPickerDialogFragment.view!!.findViewById<NumberPicker>(R.id.centerPicker)
                        // The pickers still hold metric values here. Padding to two digits makes 1
                        // m 5 cm become "1.05" rather than "1.5".
                        val inches = if (centerPicker.value.toString().length == 1) "0${centerPicker.value}" else "${centerPicker.value}"
                        val leftPicker = this@HeightPickerDialogFragment.view!!.findViewById<NumberPicker>(R.id.leftPicker)
                        val cm = "${leftPicker.value}.${inches}".toDouble()
                        val result = converter.metreToFeet(cm)
                        init(result.integer, result.fractional)
                    }
                    M_SM -> {
                        val leftPicker = this@HeightPickerDialogFragment.view!!.findViewById<NumberPicker>(R.id.leftPicker)
                        val centerPicker = this@HeightPickerDialogFragment.view!!.findViewById<NumberPicker>(R.id.centerPicker)
                        // The feet and inches are passed separately, and the result's two parts go
                        // straight into init.
                        val result = converter.feetToMetre(leftPicker.value, centerPicker.value)
                        init(result.integer, result.fractional)
                    }
                }
            }
        }

        this.view!!.findViewById<TextView>(R.id.submitTextView).setOnClickListener {
            // These are raw picker values in the selected unit, not a single converted height.
            listener?.onSelected(type, this.view!!.findViewById<NumberPicker>(R.id.leftPicker).value, this.view!!.findViewById<NumberPicker>(R.id.centerPicker).value)
            dismiss()
        }
    }

    /**
     * Clearing the labels before changing the range keeps an old label array, such as 12 inch
     * labels, from being applied to the 0..99 centimetre range. The target value is set last so it
     * falls within the new bounds.
     */
    fun init(leftValue: Int, rightValue: Int) {
        view!!.findViewById<NumberPicker>(R.id.leftPicker).apply {
            value = 1
            displayedValues = null
            minValue = type.range.minInteger
            maxValue = type.range.maxInteger
            if (type == FT_IN) displayedValues = getDisplayValue(type.range.minInteger, type.range.maxInteger, "'")
            value = leftValue
        }
        // The dot is shown only for metres, giving a reading like "1.75".
        view!!.findViewById<TextView>(R.id.dot).visibility = if (type == FT_IN) View.INVISIBLE else View.VISIBLE
        view!!.findViewById<NumberPicker>(R.id.centerPicker).apply {
            value = 1
            displayedValues = null
            minValue = type.range.minResidue
            maxValue = type.range.maxResidue
            if (type == FT_IN) displayedValues = getDisplayValue(type.range.minResidue, type.range.maxResidue, "''")
            value = rightValue
        }
    }

    /**
     * For example, 3..7 with "'" gives "3'" through "7'". The array is empty when minValue exceeds
     * maxValue.
     */
    private fun getDisplayValue(minValue: Int, maxValue: Int, mask: String): Array<String> {
        return mutableListOf<String>().apply {
            for (i in minValue..maxValue) {
                add("$i$mask")
            }
        }.toTypedArray()
    }
}
