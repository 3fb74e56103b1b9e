// Stand-in for facebook-common's FacebookCallback, the listener of the Facebook login stand-in
// (stubs/com/facebook/login/LoginManager.kt).
package com.facebook

interface FacebookCallback<RESULT> {
    fun onSuccess(result: RESULT)
    fun onCancel()
    fun onError(error: FacebookException)
}
