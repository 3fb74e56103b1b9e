/*
 * One-shot effects for the pack list; ShowSnackbar carries the message text.
 */
package com.dravitia.lightroom.ui.presets.list

sealed class CategoryPacksListViewEffect {
    data class ShowSnackbar(val message: String) : CategoryPacksListViewEffect()
}
