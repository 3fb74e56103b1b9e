package com.obriria.screens.profile

import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat

class Converter {

    private val oneLib = 0.45359237
    private val oneFeet = 0.3048
    private val oneMeter = 3.2808

    fun libToKg(lib: Double)= round(lib * oneLib)

    fun kgToLib(kg: Double) = round(kg / oneLib)

    fun feetToMetre(feet: Int, inches: Int): Result{
        // 5 ft 6 in gives 5.5 * 0.3048 = 1.6764 m, returned as Result(1, 68).
        val res = ((feet + inches / 12f) * (oneFeet / 1))
        return Result(res.toInt(), getResidue(res, 2))
    }

    fun metreToFeet(metre: Double): Result{
        val res =(metre * oneMeter)
        // Inches that round up to 12 carry into the next foot: 1.82 m gives 6 ft 0 in.
        return normalization(res).let { if (it == 12) Result(res.toInt() + 1, 0) else Result(res.toInt(), it) }
    }

    // Turns the fractional part of a foot value into whole inches.
    private fun normalization(x: Double)= BigDecimal((x - x.toInt())*120/100.0 * 10)
        .setScale(0, RoundingMode.HALF_UP).toInt()

    // Returns the fractional part scaled to the given number of decimal digits.
    private fun getResidue(x: Double, factor: Int)=
        BigDecimal((x - x.toInt()) * Math.pow(10.0, factor.toDouble())).setScale(0,RoundingMode.HALF_UP).toInt()

    /**
     * Keeps at most four decimals, e.g. 2.20462262 becomes 2.2046.
     */
    private fun round(x: Double): Double {
        val digits = DecimalFormat("###.####")
        digits.roundingMode = RoundingMode.HALF_UP
        return try {
            // DecimalFormat uses the default locale, so a comma separator is swapped for a dot
            // before parsing.
            digits.format(x).replace(",",".").toDouble()
        } catch (e: Exception) {
            // If parsing still fails, the value is reported and rounded to one decimal.
            FirebaseCrashlytics.getInstance().recordException(Exception("$x ${e.message}", e))
            BigDecimal(x).setScale(1, RoundingMode.HALF_UP).toDouble()
        }
    }

    class Result(
        val integer: Int,
        val fractional: Int
    ) {
        override fun toString() = "$integer.${fractional.toString().padStart(2, '0')}"

        fun toDouble() = integer + fractional / 100.0
    }
}
