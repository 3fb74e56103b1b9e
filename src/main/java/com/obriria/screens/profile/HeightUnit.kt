package com.obriria.screens.profile

/**
 * Unit the user picked for height; stored by name. The height itself is kept in metres.
 */
enum class HeightUnit {
    CM,
    IN,
    NONE
}
