/*
 * Keeps one shared sign-in helper behind the companion's lazy instance. init must run first: it
 * builds the Google client and registers the Facebook callback. Both sign-in paths return through
 * onActivityResult and end in signInWithCredential, which writes the Firebase user to preferences
 * and then tells the registered receiver; signInStatus and signOut read and clear those same
 * preferences.
 */
package com.obriria

import android.app.Activity
import android.content.Intent
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.FacebookAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.obriria.afbilling.R
import com.obriria.billing.AFStoreManager
import com.obriria.billing.utils.encrypt
import com.obriria.billing.validation.utils.ValidationUtils
import com.obriria.db.shared.preferences.AFSharedPreferencesManager
import com.obriria.log.Logger

/**
 * Signs the user in with Google or Facebook through Firebase Auth, keeps the Firebase auth id, the
 * e-mail (encrypted) and the sign-in timestamps in preferences, and logs the user in to the store.
 */
class AFSignInManager private constructor() {

    /**
     * Only one receiver is held: setting another replaces it, and no receiver is told about a
     * failed sign-in.
     */
    interface FirebaseAuthIdReceiver {
        fun onFirebaseAuthIdReceived()
    }

    private val prefs get() = AFSharedPreferencesManager.getInstance()
    /**
     * Facebook results reach the callback registered in init only when onActivityResult forwards
     * them here.
     */
    private val callbackManager = CallbackManager.Factory.create()
    private var googleSignInClient: GoogleSignInClient? = null
    private var firebaseAuthIdReceiver: FirebaseAuthIdReceiver? = null

    /** A Firebase auth id is kept from the last sign-in until sign-out. */
    val signInStatus: Boolean get() = prefs.firebaseAuthId != null

    /** Binds the Google client to [activity] and listens for Facebook logins. */
    fun init(activity: Activity) {
        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(activity.getString(R.string.default_web_client_id))
            .requestEmail()
            .build()
        googleSignInClient = GoogleSignIn.getClient(activity, options)
        LoginManager.getInstance().registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) =
                signInWithCredential(FacebookAuthProvider.getCredential(result.accessToken.token))

            override fun onCancel() = Unit

            override fun onError(error: FacebookException) {
                Logger.exception(error)
            }
        })
    }

    fun setFirebaseAuthIdReceiver(receiver: FirebaseAuthIdReceiver) {
        firebaseAuthIdReceiver = receiver
    }

    fun signInWithGoogle(activity: Activity) {
        // Throws if init has not run, since the client is created there; the result comes back to
        // onActivityResult under RC_GOOGLE_SIGN_IN.
        activity.startActivityForResult(googleSignInClient!!.signInIntent, RC_GOOGLE_SIGN_IN)
    }

    fun signInWithFacebook(activity: Activity) {
        LoginManager.getInstance().logInWithReadPermissions(activity, listOf("email", "public_profile"))
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != RC_GOOGLE_SIGN_IN) {
            callbackManager.onActivityResult(requestCode, resultCode, data)
            return
        }
        try {
            // A failed Google sign-in throws ApiException here and is only logged, so neither
            // Firebase nor the receiver hears of it.
            val account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException::class.java)!!
            signInWithCredential(GoogleAuthProvider.getCredential(account.idToken, null))
        } catch (e: ApiException) {
            Logger.exception(e)
        }
    }

    private fun signInWithCredential(credential: AuthCredential) {
        FirebaseAuth.getInstance().signInWithCredential(credential)
            .addOnSuccessListener { result ->
                val user = result.user ?: return@addOnSuccessListener
                // Reached only when the result carries a user; the e-mail is encrypted before it
                // is stored, and a user without one stores null.
                prefs.putFirebaseAuthId(user.uid)
                prefs.putEmail(user.email?.encrypt())
                prefs.putFirebaseAuthCreatedDate(user.metadata.lastSignInTimestamp)
                prefs.putFirebaseUserCreatedDate(user.metadata.creationTimestamp)
                // Called last, so the receiver finds the id and e-mail already stored.
                firebaseAuthIdReceiver?.onFirebaseAuthIdReceived()
            }
            .addOnFailureListener { Logger.exception(it) }
    }

    /** Checks the user's subscription with the store: [onLoginSuccess] when it is active. */
    fun loginUser(onLoginSuccess: () -> Unit, onLoginFailed: () -> Unit) {
        // AFStoreManager.restore validates the account's purchases together with the stored
        // Firebase auth id, so an earlier sign-in counts here.
        AFStoreManager.restore(ValidationUtils.restore { if (it) onLoginSuccess() else onLoginFailed() })
    }

    fun signOut() {
        googleSignInClient?.signOut()
        LoginManager.getInstance().logOut()
        FirebaseAuth.getInstance().signOut()
        // Clearing the auth id makes signInStatus false; the sign-in timestamps stay in
        // preferences.
        prefs.putFirebaseAuthId(null)
        prefs.putEmail(null)
    }

    companion object {
        /**
         * Marks the Google result in onActivityResult; every other request code is handed to the
         * Facebook callback manager.
         */
        private const val RC_GOOGLE_SIGN_IN = 9001

        @get:JvmName("instance")
        val instance by lazy { AFSignInManager() }

        fun getInstance() = instance
    }
}
