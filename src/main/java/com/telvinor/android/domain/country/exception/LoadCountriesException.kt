/*
 * Failure to load countries, whose message prefers the emergency message over the request error's
 * message.
 */
package com.telvinor.android.domain.country.exception

import com.telvinor.android.domain.country.model.RequestError

class LoadCountriesException(
    val emergencyMessage: String?,
    val requestError: RequestError?
) : Exception(emergencyMessage ?: requestError?.message, requestError)
