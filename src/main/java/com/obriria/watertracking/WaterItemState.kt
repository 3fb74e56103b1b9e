/*
 * Closed set of states a water item can show; the view holder maps each one to a light and a dark
 * Lottie raw resource.
 */
package com.obriria.watertracking

sealed class WaterItemState {
    object AquaMarkStaticEmpty : WaterItemState()
    object AquaMarkStatic : WaterItemState()
    object AquaPlusInLR : WaterItemState()
    object AquaPlusOutLROverlap : WaterItemState()
    object AquaPlusInRLWithFilled : WaterItemState()
    object AquaPlusOutRL : WaterItemState()
    object AquaPlus : WaterItemState()
    object AquaMarkIn : WaterItemState()
    object AquaMarkOut : WaterItemState()
}
