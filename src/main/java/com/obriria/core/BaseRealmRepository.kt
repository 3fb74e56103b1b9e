package com.obriria.core

import com.obriria.db.repository.AFRealmDatabase

import io.realm.Realm

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

abstract class BaseRealmRepository(
    private val realmThread: Executor,
    private val mainThread: MainThread
) {

    /**
     * Suspends until the interactor finishes on realmThread; an exception from async is rethrown
     * to the caller.
     */
    suspend fun runRealm(async: (Realm) -> Unit) {
        return suspendCoroutine {
            object : AbstractInteractor(realmThread, mainThread) {
                private var failed = false

                override fun run() {
                    try {
                        // A null realm throws here and reaches the caller as an exception. A realm is
                        // used only on the thread that opened it, so this thread opens its own.
                        val realm = Realm.getInstance(AFRealmDatabase.getInstance().realm!!.configuration)
                        // use closes this thread's realm after async, even when it throws.
                        realm.use { async.invoke(it) }
                    } catch (e: Exception) {
                        failed = true
                        it.resumeWithException(e)
                    }
                }

                override fun onFinished() {
                    super.onFinished()
                    if (!failed) it.resume(Unit)
                }
            }.execute()
        }
    }

    fun runSyncRealm(action: (Realm) -> Unit) {
        // Does nothing when no realm is available.
        AFRealmDatabase.getInstance().realm?.let { realm ->
            // Runs on the calling thread; exceptions from action reach the caller, and the shared
            // realm stays open.
            action.invoke(realm)
        }
    }

}
