/*
 * Use case returning the total number of presets as a single value.
 */
package com.dravitia.lightroom.domain.usecase

interface GetAllPresetsCount {

  suspend operator fun invoke(): Int

}
