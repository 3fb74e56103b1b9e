package com.obriria.screens.profile

/**
 * Unit the user picked for weight; stored by name. The weight itself is kept in kilograms.
 */
enum class WeightUnit {
    KG,
    LB,
    NONE
}
