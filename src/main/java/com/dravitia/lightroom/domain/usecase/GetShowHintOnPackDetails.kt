/*
 * Use case contract for observing whether the pack details hint should be shown.
 */
package com.dravitia.lightroom.domain.usecase

import kotlinx.coroutines.flow.Flow

interface GetShowHintOnPackDetails {
    suspend operator fun invoke(): Flow<Boolean>
}
