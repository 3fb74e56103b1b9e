/*
 * Use case contract for storing whether the pack details hint should be shown.
 */
package com.dravitia.lightroom.domain.usecase

interface SaveShowHintOnPackDetails {
    suspend operator fun invoke(showHintOnPackDetails: Boolean)
}
