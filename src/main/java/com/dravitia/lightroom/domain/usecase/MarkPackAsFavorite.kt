/*
 * Use case contract for setting or clearing the favorite mark on one pack by its id.
 */
package com.dravitia.lightroom.domain.usecase

interface MarkPackAsFavorite {
    suspend operator fun invoke(packId: String, isFavorite: Boolean)
}
