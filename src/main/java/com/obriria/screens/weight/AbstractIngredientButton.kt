/*
 * Abstract base for ingredient buttons that can report when their view is ready.
 */
package com.obriria.screens.weight

import com.obriria.sizefactor.SizeFactorFragment

abstract class AbstractIngredientButton : SizeFactorFragment() {
    abstract fun setFragmentReadyListener(listener: FragmentReadyListener)
}
