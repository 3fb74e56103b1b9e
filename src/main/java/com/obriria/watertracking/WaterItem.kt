/*
 * Pairs a grid slot index with its current, mutable animation state.
 */
package com.obriria.watertracking

data class WaterItem(
    val index: Int,
    var state: WaterItemState
)
