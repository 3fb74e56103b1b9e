/*
 * Exception for a missing public key, declared as a NullPointerException subclass.
 */
package com.obriria.exception

class PublicKeyNotFoundException(message: String? = "Could not find the publicKey for the specified package")
    : NullPointerException(message)
