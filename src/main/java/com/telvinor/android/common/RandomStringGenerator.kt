/*
 * Builds strings of uppercase letters and digits; a negative length throws from CharArray.
 */
package com.telvinor.android.common

object RandomStringGenerator {
    private const val CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"

    fun generateRandomString(length: Int): String = String(CharArray(length) { CHARS.random() })
}
