/*
 * Encrypts text with AES in ECB mode and returns it as one-line Base64.
 */
package com.pelralia.taldania.utils

import android.text.TextUtils
import android.util.Base64

import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

object AESUtil {
    private const val ALGORITHMSTR = "AES/ECB/PKCS7Padding"
    private const val ALGORITHM = "AES"
    fun encode(content: String, key: String): String {
        // Empty content or an empty key passes the input back unencrypted.
        if (TextUtils.isEmpty(content)) return content
        if (key.isEmpty()) return content
        try {
            // DEFAULT wraps lines every 76 characters, hence the newline removal; a key that is
            // not 16, 24 or 32 bytes long makes init throw, which gives an empty string.
            return Base64.encode(encrypt(key, content), Base64.DEFAULT).toString(Charsets.UTF_8).replace("\n", "")
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }
    }

    private fun encrypt(encryptKey: String, content: String): ByteArray {
        val key = SecretKeySpec(encryptKey.toByteArray(), ALGORITHM)
        val cipher = Cipher.getInstance(ALGORITHMSTR)
        cipher.init(Cipher.ENCRYPT_MODE, key)
        return cipher.doFinal(content.toByteArray(charset("UTF-8")))
    }
}
