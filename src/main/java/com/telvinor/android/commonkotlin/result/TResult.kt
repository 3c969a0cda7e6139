package com.telvinor.android.commonkotlin.result

/** The outcome of an operation: a value or an error. */
sealed class TResult<out V, out E> {
    data class Success<out V>(val value: V) : TResult<V, Nothing>()
    data class Error<out E>(val error: E) : TResult<Nothing, E>()
}

fun <E> error(e: E): TResult.Error<E> = TResult.Error(e)

fun <V> success(v: V): TResult.Success<V> = TResult.Success(v)

fun <V, E> TResult<V, E>.getSuccessValueOrNull(): V? = (this as? TResult.Success)?.value
