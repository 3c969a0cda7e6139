/*
 * Builds the list of order-time labels the user can pick for the selected restaurant. It reads the
 * server time for the current country, then loads the selected restaurant in the current language
 * with the ALWAYS cache policy. It checks whether the restaurant is closed for the current order
 * mode, and if not, it combines "ASAP" with the keys returned by getPossibleOrderTimes. It returns
 * errors when no restaurant is selected, when the restaurant cannot be loaded, or when the
 * restaurant is closed.
 */
package com.telvinor.android.core.checkout.ordertime

import com.telvinor.android.commonkotlin.cachepolicy.CachePolicy
import com.telvinor.android.commonkotlin.error.CommonError
import com.telvinor.android.commonkotlin.result.TResult
import com.telvinor.android.commonkotlin.result.error
import com.telvinor.android.commonkotlin.result.success
import com.telvinor.android.domain.base.NoParamsResultUseCase
import com.telvinor.android.domain.country.repository.CountryRepository
import com.telvinor.android.domain.restaurant.repository.RestaurantParameters
import com.telvinor.android.domain.restaurant.repository.RestaurantRepository
import com.telvinor.android.domain.servertime.repository.ServerTimeRepository
import com.telvinor.android.repositories.config.language.LanguageRepository
import com.telvinor.android.repositories.ordermode.OrderModeAndOrderFlowRepositoryImpl
import javax.inject.Inject

/**
 * Use case which returns list of available times for order.
 */
class GetAvailableTimesForOrder @Inject constructor(
    private val serverTimeRepository: ServerTimeRepository,
    private val countryRepository: CountryRepository,
    private val languageRepository: LanguageRepository,
    private val restaurantRepository: RestaurantRepository,
    private val orderModeAndOrderFlowRepository: OrderModeAndOrderFlowRepositoryImpl
) : NoParamsResultUseCase<List<String>, CommonError> {

    override suspend fun execute(): TResult<List<String>, CommonError> {

        // Gets current server time for the country
        val serverTime = serverTimeRepository.getServerTime(countryRepository.getCountry())

        // Gets restaurant information, preferring cached data
        val restaurantId = restaurantRepository.getSelectedRestaurantId()
            ?: return error(CommonError.NoRestaurantSelected)
        // The current language is part of the lookup parameters, so the restaurant is loaded with
        // that language's data.
        val restaurantParameters = RestaurantParameters(
            id = restaurantId,
            languageIso3 = languageRepository.getCurrentLanguage()
        )
        val restaurantResult = restaurantRepository.getRestaurant(
            restaurantParameters,
            CachePolicy(type = CachePolicy.Type.ALWAYS)
        )

        // A failed load keeps the repository's error by wrapping it in CommonError.Other instead
        // of replacing it.
        return when (restaurantResult) {
            is TResult.Error ->
                error(CommonError.Other(restaurantResult.error))
            is TResult.Success -> {
                val restaurant = restaurantResult.value
                val orderType = orderModeAndOrderFlowRepository.getOrderMode()
                // The closed check runs first, so a closed restaurant returns an error rather than
                // an empty or ASAP-only list.
                if (restaurant.isClosed(serverTime, orderType)) {
                    error(CommonError.RestaurantClosed)
                } else {
                    val orderTimes = mutableListOf<String>()
                    // Possible ordering times for the given server time
                    val possibleTimes = restaurant.getPossibleOrderTimes(serverTime, orderType)

                    // ASAP comes first when the restaurant is open right now
                    if (restaurant.isOpen(serverTime, orderType)) orderTimes.add("ASAP")

                    // Only the map keys are used as labels, in the map's iteration order; the
                    // values are dropped. For example, if the restaurant is open and the keys are
                    // "12:00" and "12:15", the result is ASAP, 12:00, 12:15.
                    orderTimes.addAll(possibleTimes.keys)

                    // Fall back to ASAP when nothing else is available
                    if (orderTimes.isEmpty()) orderTimes.add("ASAP")

                    // The list is never empty here: a restaurant that is not closed but also not
                    // open and has no possible times still returns just ASAP.
                    success(orderTimes)
                }
            }
        }
    }
}
