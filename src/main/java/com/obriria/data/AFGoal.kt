package com.obriria.data

/** The user's weight goal, stored by name. */
enum class AFGoal {
    LOSE, KEEP, GAIN
}
