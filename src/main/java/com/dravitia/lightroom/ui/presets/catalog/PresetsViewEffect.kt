/*
 * One-off UI effects; ShowSnackbar carries the message text to show.
 */
package com.dravitia.lightroom.ui.presets.catalog

sealed class PresetsViewEffect {
    data class ShowSnackbar(val message: String): PresetsViewEffect()
}
