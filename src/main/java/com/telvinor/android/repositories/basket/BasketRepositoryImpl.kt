/*
 * Every read and write locks the same map, so concurrent coroutines never see a half-written
 * basket. Nothing outlives the process.
 */
package com.telvinor.android.repositories.basket

import com.telvinor.android.domain.basket.model.Basket
import com.telvinor.android.domain.basket.model.Product
import com.telvinor.android.domain.basket.repository.BasketRepository
import javax.inject.Inject
import javax.inject.Singleton

/** Keeps one basket per restaurant in memory; callers get and store copies. */
@Singleton
class BasketRepositoryImpl @Inject constructor() : BasketRepository {
    private val baskets = mutableMapOf<String, List<Product>>()

    /**
     * An unknown restaurant yields an empty basket rather than null.
     */
    override suspend fun getBasket(restaurantId: String): Basket =
        synchronized(baskets) { Basket(baskets[restaurantId].orEmpty()) }

    override suspend fun setBasket(restaurantId: String, basket: Basket) {
        // Replaces any list already stored for that restaurant.
        synchronized(baskets) { baskets[restaurantId] = basket.toList() }
    }
}
