/*
 * Tells whether the basket stored for the selected restaurant already holds as many units of one
 * product as the given limit allows; with no selected restaurant the result is the
 * NoRestaurantSelected error instead.
 */
package com.telvinor.android.usecase

import com.telvinor.android.commonkotlin.error.CommonError
import com.telvinor.android.commonkotlin.result.TResult
import com.telvinor.android.commonkotlin.result.error
import com.telvinor.android.domain.base.ResultUseCase
import com.telvinor.android.domain.basket.repository.BasketRepository
import com.telvinor.android.domain.restaurant.repository.RestaurantRepository
import javax.inject.Inject

class HasReachedGroceryItemLimit @Inject constructor(
    private val basketRepository: BasketRepository,
    private val restaurantRepository: RestaurantRepository
) : ResultUseCase<HasReachedGroceryItemLimit.Parameters, Boolean> {
    data class Parameters(
        val itemId: String,
        val itemLimit: Int,
    )

    override suspend fun execute(params: Parameters): TResult<Boolean, CommonError> {
        return restaurantRepository.getSelectedRestaurantId()?.let { selectedRestaurantId ->
            val basketItemCount =
                basketRepository.getBasket(selectedRestaurantId).getProductCountById(params.itemId)
            // The comparison is inclusive, so the limit counts as reached once equal: itemLimit 3
            // with 3 in the basket gives true, with 2 gives false.
            val hasReachedLimit = basketItemCount >= params.itemLimit

            TResult.Success(hasReachedLimit)
        } ?: error(CommonError.NoRestaurantSelected)
    }
}
