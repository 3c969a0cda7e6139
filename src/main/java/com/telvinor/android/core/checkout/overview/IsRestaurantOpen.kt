/*
 * Reports whether the selected restaurant is not closed at the current server time for the current
 * order mode. It follows the same steps as the available-times use case: server time for the
 * country, the selected restaurant id, and a restaurant lookup in the current language with the
 * ALWAYS cache policy.
 */
package com.telvinor.android.core.checkout.overview

import com.telvinor.android.commonkotlin.cachepolicy.CachePolicy
import com.telvinor.android.commonkotlin.error.CommonError
import com.telvinor.android.commonkotlin.result.TResult
import com.telvinor.android.commonkotlin.result.error
import com.telvinor.android.commonkotlin.result.getSuccessValueOrNull
import com.telvinor.android.commonkotlin.result.success
import com.telvinor.android.domain.base.NoParamsResultUseCase
import com.telvinor.android.domain.country.repository.CountryRepository
import com.telvinor.android.domain.language.repository.LanguageRepository
import com.telvinor.android.domain.restaurant.repository.RestaurantParameters
import com.telvinor.android.domain.restaurant.repository.RestaurantRepository
import com.telvinor.android.domain.servertime.repository.ServerTimeRepository
import com.telvinor.android.repositories.ordermode.OrderModeAndOrderFlowRepositoryImpl
import javax.inject.Inject

class IsRestaurantOpen @Inject constructor(
    val serverTimeRepository: ServerTimeRepository,
    val countryRepository: CountryRepository,
    val languageRepository: LanguageRepository,
    val restaurantRepository: RestaurantRepository,
    val orderModeAndOrderFlowRepository: OrderModeAndOrderFlowRepositoryImpl
) : NoParamsResultUseCase<Boolean, CommonError> {
    override suspend fun execute(): TResult<Boolean, CommonError> {
        val serverTime = serverTimeRepository.getServerTime(countryRepository.getCountry())

        // With no restaurant selected, it returns NoRestaurantSelected before any restaurant
        // lookup; the server time has already been read by then.
        val restaurantId = restaurantRepository.getSelectedRestaurantId()
            ?: return error(CommonError.NoRestaurantSelected)

        val restaurantParameters = RestaurantParameters(
            id = restaurantId,
            languageIso3 = languageRepository.getCurrentLanguage()
        )

        val restaurantResult = restaurantRepository.getRestaurant(
            restaurantParameters,
            CachePolicy(type = CachePolicy.Type.ALWAYS)
        )

        // Any failed lookup becomes FailedToRetrieveRestaurant, and the repository's own error is
        // dropped.
        val restaurant = restaurantResult.getSuccessValueOrNull()
            ?: return error(CommonError.FailedToRetrieveRestaurant)

        // The result is based on isClosed rather than isOpen, matching the check
        // GetAvailableTimesForOrder runs before it lists times. A true result here therefore does
        // not by itself mean ASAP will be offered there.
        return success(
            !restaurant.isClosed(serverTime, orderModeAndOrderFlowRepository.getOrderMode())
        )
    }
}
