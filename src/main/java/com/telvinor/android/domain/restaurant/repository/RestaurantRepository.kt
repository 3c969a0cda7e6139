/*
 * Keeps the selected restaurant id, null when none is set. Loads a restaurant under a cache
 * policy, with failures carried as a Throwable in the result.
 */
package com.telvinor.android.domain.restaurant.repository

import com.telvinor.android.commonkotlin.cachepolicy.CachePolicy
import com.telvinor.android.commonkotlin.result.TResult
import com.telvinor.android.domain.restaurant.model.Restaurant

interface RestaurantRepository {
    fun getSelectedRestaurantId(): String?
    fun setSelectedRestaurantId(restaurantId: String?)
    suspend fun getRestaurant(params: RestaurantParameters, cachePolicy: CachePolicy): TResult<Restaurant, Throwable>
}
