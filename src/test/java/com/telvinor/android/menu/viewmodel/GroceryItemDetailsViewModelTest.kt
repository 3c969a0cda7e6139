/*
 * Checks the additive and allergen texts that GroceryItemDetailsViewModel builds for products of
 * restaurant "r1". groceryViewModel wires the view model to real repositories and use cases over
 * the sample backends. The country repository loads its countries before the view model is built.
 * One view model serves every product: each goes through loadInitialState, and the test polls
 * uiState until a Success carries that product's group. It then reads the resulting
 * GroceriesProductDetails.
 */
package com.telvinor.android.menu.viewmodel

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.telvinor.android.analytics.TrackingManager
import com.telvinor.android.common.CoroutineContextProvider
import com.telvinor.android.common.TextProviderImpl
import com.telvinor.android.common.tools.AccessibilityUtils
import com.telvinor.android.commonkotlin.configuration.TakeawayConfiguration
import com.telvinor.android.core.time.GetServerTime
import com.telvinor.android.domain.country.repository.CountryRepository
import com.telvinor.android.domain.restaurant.repository.RestaurantRepository
import com.telvinor.android.menu.uimodel.GroceriesProductDetails
import com.telvinor.android.repositories.basket.BasketRepositoryImpl
import com.telvinor.android.repositories.config.country.CountryRepositoryImpl
import com.telvinor.android.repositories.config.language.LanguageRepository
import com.telvinor.android.repositories.ordermode.OrderModeAndOrderFlowRepositoryImpl
import com.telvinor.android.repositories.restaurant.RestaurantRepositoryImpl
import com.telvinor.android.repositories.servertime.ServerTimeRepositoryImpl
import com.telvinor.android.stubs.backend.AdditivesAllergensBackend
import com.telvinor.android.stubs.backend.ConfigBackend
import com.telvinor.android.stubs.backend.MenuBackend
import com.telvinor.android.stubs.backend.RestaurantBackend
import com.telvinor.android.uimodel.UiState
import com.telvinor.android.usecase.GetAdditivesAllergens
import com.telvinor.android.usecase.GetBasket
import com.telvinor.android.usecase.GetOrderMode
import com.telvinor.android.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The sheet's view model built from the real repositories, use cases and sample backend. */
internal fun groceryViewModel(
    countries: CountryRepository,
    restaurants: RestaurantRepository,
    orderMode: OrderModeAndOrderFlowRepositoryImpl,
    context: Context
) = GroceryItemDetailsViewModel(
    countries, LanguageRepository(countries, TakeawayConfiguration()), GetOrderMode(orderMode),
    GetBasket(restaurants, BasketRepositoryImpl()), GetAdditivesAllergens(AdditivesAllergensBackend()),
    GetServerTime(ServerTimeRepositoryImpl(), countries), TrackingManager(), AccessibilityUtils(context),
    CoroutineContextProvider()
)

@RunWith(RobolectricTestRunner::class)
class GroceryItemDetailsViewModelTest {

    @Test
    fun allergenAndAdditiveTextsKeepTheStrongestCaffeineCode() {
        val countries = CountryRepositoryImpl(ConfigBackend(), null, TakeawayConfiguration(), TextProviderImpl)
        // Loads the countries from the sample config before the view model is built; getCountry
        // throws IllegalStateException when nothing can be loaded.
        runBlocking { countries.getCountry() }
        val vm = groceryViewModel(
            countries, RestaurantRepositoryImpl(RestaurantBackend()), OrderModeAndOrderFlowRepositoryImpl(),
            ApplicationProvider.getApplicationContext()
        )
        // The sample menu is read once and indexed by product group id, so getValue below throws
        // NoSuchElementException for an id the menu lacks.
        val products = runBlocking { MenuBackend().getMenu("r1") }.productGroups.associateBy { it.id }
        fun details(id: String): GroceriesProductDetails {
            val product = products.getValue(id)
            // The product's default size is passed as the selected size.
            vm.loadInitialState(product, "r1", product.defaultSize)
            // The same view model is reused, so the wait matches on the product group as well as
            // on Success; otherwise the Success left from the previous product would pass at once.
            waitUntil { (vm.uiState.value as? UiState.Success)?.data?.productGroup == product }
            return vm.uiState.value!!.data!!
        }

        // new_10_1 beats new_10_2 and new_10; an empty allergen list gives no allergen text.
        val energy = details("pg-energy")
        // Each text has one "• "-prefixed line per entry, joined by newlines with none at the end.
        assertEquals(
            "• High caffeine content, not recommended for children or pregnant or breastfeeding women\n• With sweetener",
            energy.additives
        )
        assertEquals(null, energy.allergens)
        // With no allergens, the details are also not marked as verified.
        assertFalse(energy.isAllergensVerified)
        // Alone, new_10 stays, in the backend's order.
        assertEquals("• Contains caffeine\n• With colouring\n• With phosphate", details("pg-cola").additives)
        // An empty additive list gives no additive text; the allergens come from the lookup, not the menu.
        val bread = details("pg-sourdough")
        assertEquals(null, bread.additives)
        // Three allergen entries give three bulleted lines in the same format.
        assertEquals("• Cereals containing gluten\n• Wheat\n• Sesame", bread.allergens)
    }
}
