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
                override fun run() {
                    try {
                        // A null realm throws here and reaches the caller as an exception.
                        val realm = AFRealmDatabase.getInstance().realm!!
                        // use closes the realm after async, even when it throws.
                        realm.use { async.invoke(it) }
                    } catch (e: Exception) {
                        it.resumeWithException(e)
                    }
                }

                override fun onFinished() {
                    super.onFinished()
                    it.resume(Unit)
                }
            }.execute()
        }
    }

    fun runSyncRealm(action: (Realm) -> Unit) {
        // Does nothing when no realm is available.
        AFRealmDatabase.getInstance().realm?.let { realm ->
            try {
                // Runs on the calling thread; exceptions from action are not rethrown.
                action.invoke(realm)
            } catch (e: Exception) {
                realm.close()
            }
        }
    }

}
