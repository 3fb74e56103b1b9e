package com.obriria.presentation.holder

/**
 * Holds the model of the water-tracking row: one entry per glass.
 */
class MainWaterTrackingHolder {

    /**
     * A glass already drunk (CHECKED) or the one to add next (PLUS).
     */
    data class Water(val state: WaterState) {
        enum class WaterState {
            CHECKED,
            PLUS
        }
    }
}
