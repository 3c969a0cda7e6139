/*
 * Gets the current time for the selected country by reading the country from one repository and
 * passing it to the server time repository.
 */
package com.telvinor.android.core.time

import com.telvinor.android.commonkotlin.error.CommonError
import com.telvinor.android.commonkotlin.result.TResult
import com.telvinor.android.domain.base.NoParamsResultUseCase
import com.telvinor.android.domain.country.repository.CountryRepository
import com.telvinor.android.domain.servertime.repository.ServerTimeRepository
import java.util.Calendar
import javax.inject.Inject

/** The current time in the selected country. */
class GetServerTime @Inject constructor(
    private val serverTimeRepository: ServerTimeRepository,
    private val countryRepository: CountryRepository
) : NoParamsResultUseCase<Calendar, CommonError> {
    /**
     * Always returns Success; any exception from either repository propagates rather than becoming
     * a CommonError.
     */
    override suspend fun execute(): TResult.Success<Calendar> =
        TResult.Success(serverTimeRepository.getServerTime(countryRepository.getCountry()))
}
