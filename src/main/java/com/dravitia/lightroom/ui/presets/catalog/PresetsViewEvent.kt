/*
 * Defines the event type that PresetsViewModel.process receives from the presets screen.
 */
package com.dravitia.lightroom.ui.presets.catalog

sealed class PresetsViewEvent {
    object FetchCategories : PresetsViewEvent()
}
