/*
 * Holds one AES key made from a string's UTF-8 bytes and converts strings to Base64 ciphertext and
 * back. Each call makes its own Cipher, and failures come back as an empty string from encrypt or
 * null from decrypt, not as exceptions.
 */
package com.obriria.billing.validation

import android.util.Base64
import com.obriria.log.Logger
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

class CryptoAES128(secretKey: String) {

    private lateinit var mSecretKeySpec: SecretKeySpec

    // シークレットキーを設定します。
    init {
        try {
            Logger.notify("initialize start")
            mSecretKeySpec = SecretKeySpec(secretKey.toByteArray(charset("UTF-8")), "AES")
            Logger.notify("initialize finish")
        } catch (e: Exception) {
            Logger.exception("initialize")
            Logger.exception(e)
            // Any failure is rethrown as IllegalArgumentException, so every constructed instance
            // has mSecretKeySpec set.
            throw IllegalArgumentException("Invalid key")
        }
    }

    // 値に対してAES128暗号化を行います。
    //
    // 戻り値:
    // 暗号化された値をBase64文字列で返します。失敗した場合は空文字列を返します。
    fun encrypt(requestBody: String): String {
        var response = ""
        try {
            Logger.notify("encrypt")
            val cipher = Cipher.getInstance("AES")
            cipher.init(Cipher.ENCRYPT_MODE, mSecretKeySpec)
            val encodedBytes = cipher.doFinal(requestBody.toByteArray(charset("UTF-8")))
            // Base64.DEFAULT wraps lines, so 16 cipher bytes give 24 characters plus a trailing
            // newline.
            val encodes = Base64.encode(encodedBytes, Base64.DEFAULT)
            response = String(encodes, charset("UTF-8"))
        } catch (e: Exception) {
            // 失敗時は空文字列を返す
        }
        return response
    }

    // 値に対してAES128復号化を行います。
    //
    // responseBody : Base64でエンコードされた暗号文を渡す
    //
    // 戻り値:
    // 復号化された文字列を返します。失敗した場合はnullを返します。
    fun decrypt(responseBody: String?): String? {
        var response: String? = null
        try {
            Logger.notify("decrypt")
            // NoPadding needs input in multiples of 16 bytes, else doFinal throws and null is
            // returned; no padding is stripped from the result.
            val cipher = Cipher.getInstance("AES/ECB/NoPadding")
            cipher.init(Cipher.DECRYPT_MODE, mSecretKeySpec)
            val decBytes: ByteArray = Base64.decode(responseBody?.toByteArray(charset("UTF-8")), Base64.DEFAULT)
            val orgBytes: ByteArray = cipher.doFinal(decBytes)
            response = String(orgBytes, charset("UTF-8"))
        } catch (e: Exception) {
            // 失敗時はnullを返す
        }
        return response
    }
}
