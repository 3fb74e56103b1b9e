/*
 * Holds the standard base unit strings for volume and weight.
 */
package com.obriria.screens.utils

object Constant {
    const val STANDARD_BASE_UNIT_VOLUME = "ml"
    const val STANDARD_BASE_UNIT_WEIGHT = "g"
}
