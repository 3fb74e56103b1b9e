/*
 * Events the collection screen sends to its view model; the single one requests favorite packs.
 */
package com.dravitia.lightroom.ui.collection

sealed class CollectionViewEvent {
    object GetFavoritePacksList : CollectionViewEvent()
}
