/*
 * A dialog that lets the user pick a weight as a whole part and a tenths digit, in LBS or KG.
 * onViewCreated takes the unit from the user's tutorial answers and fills the two pickers through
 * init. It uses the stored weight, converted when the unit is LBS, or a default chosen by gender.
 * A third picker switches the unit and converts the value on screen. Submitting passes the unit
 * and both picker values to the listener and then closes the dialog. user must be assigned before
 * the view is created.
 */
package com.obriria.screens.profile

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.obriria.afbilling.R
import com.obriria.data.ScreenProvider
import com.shawnlin.numberpicker.NumberPicker
import java.math.BigDecimal

class WeightPickerDialogFragment : PickerDialogFragment() {

    var type: Type = Type.LBS
    private var listener: Listener? = null
    lateinit var user: DomainUser

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    /**
     * Wraps a lambda in a Listener, so callers need not implement the interface.
     */
    fun setListener(callback: (Type, Int, Int) -> Unit) {
        listener = object : Listener {
            override fun onSelected(type: Type, integerValue: Int, residueValue: Int) {
                callback(type, integerValue, residueValue)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setTitle(R.string.weight)

        // The stored weight is treated as kilograms; it is converted to pounds when the unit is
        // LBS. A missing weight stays null, so the default below is used.
        var weight: Double? = user.tutorialAnswers?.weight

        // Any stored unit other than KG, including none, opens the dialog in LBS.
        type = with (user.tutorialAnswers?.weightUnit) {
            when(this) {
                WeightUnit.KG -> Type.KG
                else -> Type.LBS
            }
        }

        // The default is used only when no weight is stored. Each gender's pair is about the same
        // weight in both units: 70 kg is about 154 and 80 kg is about 176.
        val default = when (user.tutorialAnswers?.gender) {
            ScreenProvider.Gender.FEMALE -> {
                when (type) {
                    Type.KG -> 70
                    else -> 154
                }
            }
            else -> {
                when (type) {
                    Type.KG -> 80
                    else -> 176
                }
            }
        }

        if (type == Type.LBS) {
            weight = weight?.let { ValuesConverter.convertWeight(it, WeightUnit.KG) }
        }

        // The fraction is truncated to tenths, so 72.36 gives the pickers 72 and 3. It is taken from
        // the decimal value, so 72.3 gives 3 and not the 2 of its binary 72.29999...
        val fractional = weight?.let { BigDecimal.valueOf(it).remainder(BigDecimal.ONE).toDouble() }

        // Both branches make the same call. The unit matters only inside init, through type.range.
        when (type) {
            Type.LBS -> init(weight?.toInt() ?: default, fractional?.let { (it * 10).toInt() } ?: 0)
            Type.KG -> init(weight?.toInt() ?: default, fractional?.let { (it * 10).toInt() } ?: 0)
        }

        requireView().findViewById<NumberPicker>(R.id.typeRightPicker).run {
            val data = arrayOf(Type.LBS.title, Type.KG.title)

            minValue = 1
            maxValue = 2
            displayedValues = data
            // Picker value 1 is LBS and 2 is KG, matching the order of data.
            value = if (type == Type.LBS) 1 else 2
            // type is updated before init runs, so init already applies the new unit's range.
            setOnValueChangedListener { _, _, value ->
                type = Type.get(data[value - 1])

                when (type) {
                    Type.LBS -> {
                        converter.run {
                            val curr = requireView().findViewById<NumberPicker>(R.id.leftPicker).value
                            val curr2 = requireView().findViewById<NumberPicker>(R.id.centerPicker).value
                            // The shown whole and tenths values are joined into a decimal string,
                            // so 70 and 5 give 70.5. That value is converted and split back into a
                            // whole part and truncated tenths.
                            kgToLib("$curr.$curr2".toDouble()).run {
                                init(toInt(), ((this - toInt()) * 10).toInt())
                            }
                        }
                    }
                    Type.KG -> {
                        converter.run {
                            val curr = requireView().findViewById<NumberPicker>(R.id.leftPicker).value
                            val curr2 = requireView().findViewById<NumberPicker>(R.id.centerPicker).value
                            libToKg("$curr.$curr2".toDouble()).run {
                                init(toInt(), ((this - toInt()) * 10).toInt())
                            }
                        }
                    }
                }
            }
        }

        // Reports the picker values as they stand, in the unit now selected, without converting
        // them back to the stored unit.
        view.findViewById<TextView>(R.id.submitTextView).setOnClickListener {
            listener?.onSelected(type, requireView().findViewById<NumberPicker>(R.id.leftPicker).value,
                    requireView().findViewById<NumberPicker>(R.id.centerPicker).value)
            dismiss()
        }
    }

    /**
     * Sets each picker's bounds from the current type before setting its value, so type must
     * already name the unit the values are in.
     */
    fun init(leftValue: Int, rightValue: Int) {
        requireView().findViewById<NumberPicker>(R.id.leftPicker).run {
            minValue = type.range.minInteger
            maxValue = type.range.maxInteger
            value = leftValue
        }
        requireView().findViewById<NumberPicker>(R.id.centerPicker).run {
            minValue = type.range.minResidue
            maxValue = type.range.maxResidue
            value = rightValue
        }
    }

    interface Listener {
        fun onSelected(type: Type, integerValue: Int, residueValue: Int)
    }

    enum class Type(val title: String, val range: PickerDialogFragment.Range) {
        LBS("LBS", PickerDialogFragment.Range(44, 0, 657, 9)),
        KG("KG", PickerDialogFragment.Range(20, 0, 299, 9));

        companion object {
            /**
             * Looks up a unit by its title. first throws if no title matches.
             */
            operator fun get(title: String) = values().first { it.title == title }
        }
    }
}
