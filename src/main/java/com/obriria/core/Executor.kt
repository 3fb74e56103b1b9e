package com.obriria.core

/**
 * The thread an interactor runs on.
 */
typealias Executor = java.util.concurrent.Executor
