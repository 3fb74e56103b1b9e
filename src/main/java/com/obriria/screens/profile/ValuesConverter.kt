/*
 * Converts a weight or height value to the other unit system through Converter, returning 0.0 for
 * any unit it does not handle.
 */
package com.obriria.screens.profile

object ValuesConverter {

    @JvmStatic
    fun convertWeight(weight: Double, unit: WeightUnit) = Converter().run {
        when (unit) {
            // The unit names the input: a KG value goes through kgToLib and an LB value goes
            // through libToKg.
            WeightUnit.KG -> kgToLib(weight)
            WeightUnit.LB -> libToKg(weight)
            else -> 0.0
        }
    }

    @JvmStatic
    fun convertHeight(height: Double, unit: HeightUnit) = Converter().run {
        when (unit) {
            // The height is read as feet, with the fraction as twelfths of a foot, so 5.5 calls
            // feetToMetre(5, 6).
            HeightUnit.IN -> feetToMetre(height.toInt(), ((height - height.toInt())*12).toInt()).run {
                toDouble()
            }
            // Metres give feet the same way, the inches as twelfths: 1.68 m becomes 5.5.
            HeightUnit.CM -> metreToFeet(height).run {
                integer + fractional / 12.0
            }
            else -> 0.0
        }
    }
}
