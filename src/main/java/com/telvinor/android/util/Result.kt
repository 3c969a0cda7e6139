/*
 * A value-or-throwable outcome; through Nothing, Error fits any Result type.
 */
package com.telvinor.android.util

sealed class Result<out T> {
    data class Success<out T>(val value: T) : Result<T>()
    data class Error(val cause: Throwable) : Result<Nothing>()
}
