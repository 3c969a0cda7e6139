/*
 * Models a screen's state; only Success and Error can carry data, and Loading never does.
 */
package com.telvinor.android.uimodel

sealed class UiState<out T> {
    open val data: T?
        get() = null

    class Loading<out T> : UiState<T>()
    data class Success<out T>(override val data: T) : UiState<T>()
    data class Error<out T>(override val data: T? = null) : UiState<T>()
}
