package com.telvinor.android.repositories.restaurant

import com.telvinor.android.domain.restaurant.model.Restaurant
import com.telvinor.android.domain.restaurant.repository.RestaurantParameters

/** The backend's restaurant details service. */
interface RestaurantRemoteDataSource {
    /** The details of the restaurant [params] names; throws RequestError when the backend has none. */
    suspend fun getRestaurant(params: RestaurantParameters): Restaurant
}
