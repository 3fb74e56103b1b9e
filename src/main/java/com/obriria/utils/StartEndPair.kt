package com.obriria.utils

/**
 * Pair of start and end values
 */
data class StartEndPair<T>(val start: T, val end: T)
