package com.obriria.core

/**
 * A piece of work: [execute] runs [run] on [threadExecutor], then [onFinished] on the same thread. Results for the
 * UI go through [mainThread].
 */
abstract class AbstractInteractor(
    private val threadExecutor: Executor,
    protected val mainThread: MainThread
) {
    abstract fun run()

    open fun onFinished() {
    }

    fun execute() {
        threadExecutor.execute {
            run()
            onFinished()
        }
    }
}
