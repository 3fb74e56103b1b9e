package com.obriria.core

/**
 * Runs work on the UI thread.
 */
interface MainThread {
    fun post(runnable: Runnable)
}
