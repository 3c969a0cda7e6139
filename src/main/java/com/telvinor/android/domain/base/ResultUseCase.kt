/*
 * Suspending use case taking parameters P whose failures always come back as CommonError.
 */
package com.telvinor.android.domain.base

import com.telvinor.android.commonkotlin.error.CommonError
import com.telvinor.android.commonkotlin.result.TResult

interface ResultUseCase<P, V> {
    suspend fun execute(params: P): TResult<V, CommonError>
}
