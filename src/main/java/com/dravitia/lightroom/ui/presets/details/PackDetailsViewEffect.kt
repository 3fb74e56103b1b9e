/*
 * Single-use effect telling the screen to open the chosen preset.
 */
package com.dravitia.lightroom.ui.presets.details

import com.dravitia.lightroom.domain.dto.PresetDto

sealed class PackDetailsViewEffect {
    data class OpenPreset(val preset: PresetDto) : PackDetailsViewEffect()
}
