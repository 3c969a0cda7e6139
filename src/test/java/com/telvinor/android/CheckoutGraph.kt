/*
 * Wires the repositories over stub backends, so each CheckoutGraph instance forms its own isolated
 * graph. serverTimeAt supplies a fixed clock. r1 loads the restaurant with the ALWAYS policy, so
 * the first call fetches it and later calls reuse the cached copy.
 */
package com.telvinor.android

import com.telvinor.android.common.TextProviderImpl
import com.telvinor.android.commonkotlin.cachepolicy.CachePolicy
import com.telvinor.android.commonkotlin.configuration.TakeawayConfiguration
import com.telvinor.android.commonkotlin.result.TResult
import com.telvinor.android.domain.config.model.Language
import com.telvinor.android.domain.country.model.Country
import com.telvinor.android.domain.restaurant.model.Restaurant
import com.telvinor.android.domain.restaurant.repository.RestaurantParameters
import com.telvinor.android.domain.servertime.repository.ServerTimeRepository
import com.telvinor.android.repositories.basket.BasketRepositoryImpl
import com.telvinor.android.repositories.config.country.CountryRepositoryImpl
import com.telvinor.android.repositories.config.language.LanguageRepository
import com.telvinor.android.repositories.ordermode.OrderModeAndOrderFlowRepositoryImpl
import com.telvinor.android.repositories.restaurant.RestaurantRepositoryImpl
import com.telvinor.android.stubs.backend.ConfigBackend
import com.telvinor.android.stubs.backend.RestaurantBackend
import java.util.Calendar
import java.util.GregorianCalendar

/** The program's repositories over the backend stand-in's data, with restaurant r1 selected. */
class CheckoutGraph {
    val countries = CountryRepositoryImpl(ConfigBackend(), null, TakeawayConfiguration(), TextProviderImpl)
    /**
     * The language follows the selected country's default and otherwise the configuration's
     * default.
     */
    val language = LanguageRepository(countries, TakeawayConfiguration())
    val restaurants = RestaurantRepositoryImpl(RestaurantBackend()).apply { setSelectedRestaurantId("r1") }
    /**
     * Starts in delivery mode until a test calls setOrderMode.
     */
    val orderMode = OrderModeAndOrderFlowRepositoryImpl()
    val baskets = BasketRepositoryImpl()

    /**
     * The cast to TResult.Success turns a failed load into a ClassCastException that fails the
     * test.
     */
    suspend fun r1(): Restaurant =
        (restaurants.getRestaurant(RestaurantParameters("r1", Language("eng")), CachePolicy(CachePolicy.Type.ALWAYS)) as TResult.Success).value
}

/** A server clock stopped at [hour]:00 on Wednesday 5 March 2025. */
fun serverTimeAt(hour: Int) = object : ServerTimeRepository {
    // Ignores country and uses the JVM default time zone, so every country sees the same
    // wall-clock hour, with minutes and seconds at zero.
    override fun getServerTime(country: Country): Calendar = GregorianCalendar(2025, Calendar.MARCH, 5, hour, 0)
}
