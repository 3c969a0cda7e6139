/*
 * Returns the basket of the selected restaurant wrapped in success, or a NoRestaurantSelected
 * error when no restaurant is selected.
 */
package com.telvinor.android.usecase

import com.telvinor.android.commonkotlin.error.CommonError
import com.telvinor.android.commonkotlin.result.error
import com.telvinor.android.commonkotlin.result.success
import com.telvinor.android.domain.base.NoParamsResultUseCase
import com.telvinor.android.domain.basket.model.Basket
import com.telvinor.android.domain.basket.repository.BasketRepository
import com.telvinor.android.domain.restaurant.repository.RestaurantRepository

import javax.inject.Inject

class GetBasket @Inject constructor(
    private val restaurantRepository: RestaurantRepository,
    private val basketRepository: BasketRepository
) : NoParamsResultUseCase<Basket, CommonError> {

    /**
     * Nothing is caught here, so an exception from either repository propagates to the caller
     * instead of becoming an error result.
     */
    override suspend fun execute() =
        restaurantRepository.getSelectedRestaurantId()?.let { restaurantId ->
            success(basketRepository.getBasket(restaurantId))
        } ?: error(CommonError.NoRestaurantSelected)
}
