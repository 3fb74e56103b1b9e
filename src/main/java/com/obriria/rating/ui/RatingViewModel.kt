/*
 * Declares a ViewModel subclass that holds no state and defines no behavior.
 */
package com.obriria.rating.ui

import androidx.lifecycle.ViewModel

internal class RatingViewModel : ViewModel() {}
