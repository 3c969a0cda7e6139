/*
 * A use case run with parameters that yields only success or a CommonError.
 */
package com.telvinor.android.domain.base

import com.telvinor.android.commonkotlin.error.CommonError
import com.telvinor.android.commonkotlin.result.TResult

interface CompletableUseCase<P> {
    suspend fun execute(params: P): TResult<Unit, CommonError>
}
