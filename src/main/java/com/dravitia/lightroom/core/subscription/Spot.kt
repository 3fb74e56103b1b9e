/*
 * Defines a closed set of singleton spots, each exposing a fixed title, so a when over Spot needs
 * no else branch.
 */
package com.dravitia.lightroom.core.subscription

sealed class Spot {
    abstract val title: String

    object AfterTutorial: Spot() {
        override val title = "After tutorial"
    }

    object NewSession: Spot() {
        override val title = "New session"
    }

    object Internal: Spot() {
        override val title: String = "Internal"
    }
}
