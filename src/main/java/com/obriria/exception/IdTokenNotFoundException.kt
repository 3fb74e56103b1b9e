package com.obriria.exception

/**
 * It extends NullPointerException, like PublicKeyNotFoundException.
 */
class IdTokenNotFoundException(message: String? = "Could not find the id token")
    : NullPointerException(message)
