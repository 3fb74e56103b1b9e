/*
 * One-shot effects for the collection screen; the only one shows a snackbar message.
 */
package com.dravitia.lightroom.ui.collection

sealed class CollectionViewEffect {
    data class ShowSnackbar(val message: String) : CollectionViewEffect()
}
