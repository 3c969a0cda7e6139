// Stand-in for the backend's restaurant details service: replies with `restaurants/<id>.json` from the data
// folder (see BackendData), in the shape of the project's Restaurant model.
package com.telvinor.android.stubs.backend

import com.google.gson.Gson
import com.telvinor.android.domain.country.model.RequestError
import com.telvinor.android.domain.restaurant.model.Restaurant
import com.telvinor.android.domain.restaurant.repository.RestaurantParameters
import com.telvinor.android.repositories.restaurant.RestaurantRemoteDataSource
import javax.inject.Inject

class RestaurantBackend @Inject constructor() : RestaurantRemoteDataSource {
    override suspend fun getRestaurant(params: RestaurantParameters): Restaurant =
        BackendData.read("restaurants/${params.id}.json")?.let { Gson().fromJson(it, Restaurant::class.java) }
            ?: throw RequestError(404, "restaurant ${params.id} not found")
}
