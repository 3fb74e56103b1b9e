// Stand-in for Google Sign-In (play-services-auth's GoogleSignIn and GoogleSignInClient): signing in
// is the device's own account chooser, and the chosen account gets an unsigned id token made here.
// GoogleSignInOptions and GoogleSignInAccount are the served play-services-base classes.
package com.google.android.gms.auth.api.signin

import android.accounts.AccountManager
import android.app.Activity
import android.content.Intent
import android.util.Base64
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.json.JSONArray
import org.json.JSONObject

object GoogleSignIn {
    @JvmStatic
    fun getClient(activity: Activity, options: GoogleSignInOptions) = GoogleSignInClient()

    /** The account the chooser answered with; ApiException(CANCELED) when none was chosen. */
    @JvmStatic
    fun getSignedInAccountFromIntent(data: Intent?): Task<GoogleSignInAccount> {
        val email = data?.getStringExtra(AccountManager.KEY_ACCOUNT_NAME)
            ?: return Tasks.forException(ApiException(Status.RESULT_CANCELED))
        val now = System.currentTimeMillis() / 1000
        val claims = JSONObject().put("sub", email).put("email", email).put("iat", now)
        val idToken = listOf("""{"alg":"none"}""", claims.toString()).joinToString(".", postfix = ".") {
            Base64.encodeToString(it.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
        }
        // The account's own JSON form, as play-services keeps a signed-in account
        val account = JSONObject().put("id", email).put("tokenId", idToken).put("email", email)
            .put("expirationTime", (now + 3600).toString()).put("grantedScopes", JSONArray())
            .put("obfuscatedIdentifier", email)
        return Tasks.forResult(GoogleSignInAccount.zaa(account.toString()))
    }
}

class GoogleSignInClient internal constructor() {
    val signInIntent: Intent
        get() = AccountManager.newChooseAccountIntent(null, null, arrayOf("com.google"), null, null, null, null)

    /** Nothing is kept between sign-ins: the chooser asks each time. */
    fun signOut(): Task<Void?> = Tasks.forResult(null)
}
