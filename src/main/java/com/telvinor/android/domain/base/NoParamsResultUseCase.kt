/*
 * Suspending use case without input that returns a value or a typed error.
 */
package com.telvinor.android.domain.base

import com.telvinor.android.commonkotlin.result.TResult

interface NoParamsResultUseCase<V, E> {
    suspend fun execute(): TResult<V, E>
}
