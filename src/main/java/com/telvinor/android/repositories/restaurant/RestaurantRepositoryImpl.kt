/*
 * Keeps the selected restaurant id and a restaurant cache keyed by parameters for the singleton's
 * life. getRestaurant wraps its answer in a TResult.
 */
package com.telvinor.android.repositories.restaurant

import com.telvinor.android.commonkotlin.cachepolicy.CachePolicy
import com.telvinor.android.commonkotlin.result.TResult
import com.telvinor.android.commonkotlin.result.error
import com.telvinor.android.commonkotlin.result.success
import com.telvinor.android.domain.restaurant.model.Restaurant
import com.telvinor.android.domain.restaurant.repository.RestaurantParameters
import com.telvinor.android.domain.restaurant.repository.RestaurantRepository
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton

/** Holds the selected restaurant and caches the restaurants it loads. */
@Singleton
class RestaurantRepositoryImpl @Inject constructor(
    private val remoteDataSource: RestaurantRemoteDataSource
) : RestaurantRepository {
    /**
     * Volatile, so a selection made on one thread is seen by reads on others; null means no
     * restaurant is selected.
     */
    @Volatile
    private var selectedRestaurantId: String? = null
    private val cache = ConcurrentHashMap<RestaurantParameters, Restaurant>()

    override fun getSelectedRestaurantId() = selectedRestaurantId

    override fun setSelectedRestaurantId(restaurantId: String?) {
        selectedRestaurantId = restaurantId
    }

    override suspend fun getRestaurant(
        params: RestaurantParameters,
        cachePolicy: CachePolicy
    ): TResult<Restaurant, Throwable> = try {
        // Policies other than ALWAYS skip the cache but still refill it after the fetch.
        val cached = if (cachePolicy.type == CachePolicy.Type.ALWAYS) cache[params] else null
        success(cached ?: remoteDataSource.getRestaurant(params).also { cache[params] = it })
    } catch (e: Exception) {
        // Any exception from the data source, such as RequestError, becomes an error result, and
        // the cache keeps its old entry.
        error(e)
    }
}
