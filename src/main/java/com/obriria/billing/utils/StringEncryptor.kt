/*
 * Adds String extensions that encrypt and decrypt with CryptoAES128 under ValidKeys.secretKey.
 */
package com.obriria.billing.utils

import com.obriria.billing.validation.CryptoAES128
import com.obriria.billing.validation.ValidKeys

fun String.encrypt(): String {
    return CryptoAES128(ValidKeys.secretKey).encrypt(this)
}

fun String.decrypt(): String {
    // A null result becomes an empty string.
    return CryptoAES128(ValidKeys.secretKey).decrypt(this) ?: ""
}
