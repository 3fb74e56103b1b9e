/*
 * Holds the broadcast action names for weight tracking; any code can read them, but only this
 * object can assign them.
 */
package com.obriria.utils

/**
 * Weight track broadcast helper
 */
object WeightTrackBroadcastHelper {

    var INTENT_ACTION_NAME : String = "com.obriria.screens.profile.WeightTrack"
        private set
    var ACTION_NEW_WEIGHT_NAME : String = "com.obriria.screens.profile.ActionNewWeight"
        private set
    var ACTION_WEIGHT_UNIT_NAME : String = "com.obriria.screens.profile.ActionWeightUnit"
        private set
    var ACTION_TARGET_WEIGHT_NAME = "com.obriria.screens.profile.ActionTargetWeight"
        private set
}
