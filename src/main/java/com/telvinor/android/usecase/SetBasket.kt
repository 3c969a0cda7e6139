/*
 * Stores a given basket under the currently selected restaurant's id, returning Unit on success.
 * The restaurant lookup and the repository write share one try block, so a throwable from either
 * becomes an error result that mapThrowableToCommonError then turns into a CommonError.
 */
package com.telvinor.android.usecase

import com.telvinor.android.commonkotlin.error.CommonError
import com.telvinor.android.commonkotlin.error.mapThrowableToCommonError
import com.telvinor.android.commonkotlin.result.TResult
import com.telvinor.android.commonkotlin.result.error
import com.telvinor.android.commonkotlin.result.success
import com.telvinor.android.domain.base.CompletableUseCase
import com.telvinor.android.domain.basket.model.Basket
import com.telvinor.android.domain.basket.repository.BasketRepository
import com.telvinor.android.domain.restaurant.repository.RestaurantRepository
import javax.inject.Inject

class SetBasket @Inject constructor(
    private val restaurantRepository: RestaurantRepository,
    private val basketRepository: BasketRepository
) : CompletableUseCase<SetBasket.Parameters> {

    data class Parameters(val basket: Basket)

    override suspend fun execute(params: Parameters): TResult<Unit, CommonError> {
        val result = try {
            // This early return leaves the function directly and skips the mapping below, since
            // its error is already a CommonError.
            val selectedRestaurantId = restaurantRepository.getSelectedRestaurantId() ?: return error(CommonError.NoRestaurantSelected)
            basketRepository.setBasket(selectedRestaurantId, params.basket)
            success(Unit)
        } catch (e: Throwable) {
            error(e)
        }
        return result.mapThrowableToCommonError()
    }
}
