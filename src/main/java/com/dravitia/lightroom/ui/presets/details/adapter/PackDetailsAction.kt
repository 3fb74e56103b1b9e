/*
 * Actions a preset row reports to its listener: open a preset, toggle scrolling, or hide the hint.
 */
package com.dravitia.lightroom.ui.presets.details.adapter

import com.dravitia.lightroom.domain.dto.PresetDto

sealed class PackDetailsAction {
    class OpenPreset(val preset: PresetDto) : PackDetailsAction()
    class NeedToDisableScroll(val needToDisable: Boolean) : PackDetailsAction()
    object HideHint : PackDetailsAction()
}
