// Stand-in for Firebase Authentication (firebase-auth is not served): signs in with a provider's
// token, one user per provider subject (the id token's "sub", the Facebook account's user id, else
// the token), kept in memory.
package com.google.firebase.auth

import android.util.Base64
import com.facebook.AccessToken
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.json.JSONObject
import java.util.UUID

class FirebaseAuth private constructor() {
    private val users = HashMap<String, FirebaseUser>()

    var currentUser: FirebaseUser? = null
        private set

    /**
     * The token is only decoded, never checked, and the task is already complete, with users kept
     * in this process's memory; real Firebase Auth verifies the credential with its backend, so
     * the task completes later and can fail.
     */
    fun signInWithCredential(credential: AuthCredential): Task<AuthResult> {
        val claims = try {
            JSONObject(String(Base64.decode(credential.token.split('.')[1], Base64.URL_SAFE)))
        } catch (e: Exception) {
            null
        }
        val now = System.currentTimeMillis()
        val user = users.getOrPut("${credential.provider}:${credential.subject ?: claims?.optString("sub") ?: credential.token}") {
            FirebaseUser(UUID.randomUUID().toString(), claims?.optString("email"), FirebaseUserMetadata(now))
        }
        user.metadata.lastSignInTimestamp = now
        currentUser = user
        return Tasks.forResult(AuthResult(user))
    }

    fun signOut() {
        currentUser = null
    }

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance() = instance
    }
}

class AuthCredential internal constructor(val provider: String, internal val token: String, internal val subject: String? = null)

object GoogleAuthProvider {
    @JvmStatic
    fun getCredential(idToken: String?, accessToken: String?) = AuthCredential("google.com", idToken ?: accessToken!!)
}

object FacebookAuthProvider {
    @JvmStatic
    fun getCredential(accessToken: String) = AuthCredential("facebook.com", accessToken,
        AccessToken.getCurrentAccessToken()?.takeIf { it.token == accessToken }?.userId)
}

class AuthResult(val user: FirebaseUser?)

class FirebaseUser(val uid: String, val email: String?, val metadata: FirebaseUserMetadata)

class FirebaseUserMetadata(val creationTimestamp: Long) {
    var lastSignInTimestamp = creationTimestamp
        internal set
}
