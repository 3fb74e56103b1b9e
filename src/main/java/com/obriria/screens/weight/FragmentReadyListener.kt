/*
 * Callback that a fragment uses to report its view is fully set up.
 */
package com.obriria.screens.weight

interface FragmentReadyListener {
    fun onFragmentReady()
}
