package com.obriria.screens.signIn

/** The screen sign-in was opened from, sent to it as the "af_signin_source" extra. */
enum class LoginSource(val sourceName: String) {
    MAIN("main"),
    PROFILE("profile")
}
