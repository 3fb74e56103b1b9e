// Stand-in for Facebook Login (facebook-login's LoginManager and LoginResult): logging in is the
// device's own account chooser. Its answer comes back through facebook-core's CallbackManager
// (served) and becomes facebook-core's current AccessToken.
package com.facebook.login

import android.accounts.AccountManager
import android.app.Activity
import com.facebook.AccessToken
import com.facebook.AccessTokenSource
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookSdk
import com.facebook.internal.CallbackManagerImpl
import java.util.UUID

class LoginResult(val accessToken: AccessToken)

class LoginManager private constructor() {
    private val requestCode get() = CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode()
    private var permissions: Collection<String> = emptyList()

    fun registerCallback(callbackManager: CallbackManager, callback: FacebookCallback<LoginResult>) {
        (callbackManager as CallbackManagerImpl).registerCallback(requestCode) { resultCode, data ->
            val userId = data?.getStringExtra(AccountManager.KEY_ACCOUNT_NAME)
            if (resultCode == Activity.RESULT_OK && userId != null) {
                val token = AccessToken(UUID.randomUUID().toString(), FacebookSdk.getApplicationId(), userId,
                    permissions, null, null, AccessTokenSource.WEB_VIEW, null, null, null)
                AccessToken.setCurrentAccessToken(token)
                callback.onSuccess(LoginResult(token))
            } else {
                // Any answer other than RESULT_OK with an account name ends here; Facebook's
                // LoginManager reports failures through onError instead.
                callback.onCancel()
            }
            true
        }
    }

    fun logInWithReadPermissions(activity: Activity, permissions: Collection<String>) {
        this.permissions = permissions
        activity.startActivityForResult(AccountManager.newChooseAccountIntent(
            null, null, arrayOf("com.facebook.auth.login"), null, null, null, null), requestCode)
    }

    /**
     * Clears only the access token; Facebook's logOut also clears the current profile.
     */
    fun logOut() = AccessToken.setCurrentAccessToken(null)

    companion object {
        private val instance = LoginManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
