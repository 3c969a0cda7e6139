/*
 * Defines the error values that use cases return inside TResult, plus a converter that wraps any
 * thrown error as Other so that a Throwable-typed result fits this type.
 */
package com.telvinor.android.commonkotlin.error

import com.telvinor.android.commonkotlin.result.TResult
import com.telvinor.android.domain.country.exception.LoadCountriesException

sealed class CommonError {
    data object NoRestaurantSelected : CommonError()
    data object FailedToRetrieveRestaurant : CommonError()
    data object NoLocationSelected : CommonError()
    data object RestaurantClosed : CommonError()
    /**
     * Carries any Throwable that has no case of its own here.
     */
    data class Other(val throwable: Throwable) : CommonError()
    data class CountryError(val exception: LoadCountriesException) : CommonError()
}

/** Wraps a thrown error as [CommonError.Other]; a success passes through. */
fun <V> TResult<V, Throwable>.mapThrowableToCommonError(): TResult<V, CommonError> = when (this) {
    is TResult.Success -> this
    is TResult.Error -> TResult.Error(CommonError.Other(error))
}
