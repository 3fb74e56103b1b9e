/*
 * Single entry point through which a view model receives view events.
 */
package com.dravitia.lightroom.core.arch

interface ViewModelContract<EVENT> {
    fun process(viewEvent: EVENT)
}
