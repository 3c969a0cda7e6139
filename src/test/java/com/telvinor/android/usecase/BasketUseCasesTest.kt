/*
 * Tests the basket use cases over the repositories of a CheckoutGraph, with menu rules read from
 * the sample backend's menurules file for the restaurant. Products are built from a size id. The
 * basket is read back through GetBasket as a list of product ids, one per unit. A rule check can
 * turn an add into a ConsentRequiredError naming a restriction, and skipRules bypasses that check.
 */
package com.telvinor.android.usecase

import com.telvinor.android.CheckoutGraph
import com.telvinor.android.commonkotlin.error.CommonError
import com.telvinor.android.commonkotlin.result.TResult
import com.telvinor.android.commonkotlin.result.error
import com.telvinor.android.commonkotlin.result.success
import com.telvinor.android.domain.basket.model.Basket
import com.telvinor.android.domain.basket.model.Product
import com.telvinor.android.domain.basket.model.Size
import com.telvinor.android.domain.tracking.TrackOneAppEventAddToBasket
import com.telvinor.android.repositories.menurules.MenuRulesRepositoryImpl
import com.telvinor.android.stubs.backend.MenuRulesBackend
import com.telvinor.android.throwable.ConsentRequiredError
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BasketUseCasesTest {
    private val graph = CheckoutGraph()
    private val baskets = graph.baskets
    private val restaurants = graph.restaurants
    private val add = AddProductToBasket(
        baskets, MenuRulesRepositoryImpl(MenuRulesBackend()), graph.countries, restaurants, TrackOneAppEventAddToBasket()
    )
    private val cola = product("s-cola")
    private val wine = product("s-red-wine")
    private val energy = product("s-energy")

    /**
     * For example, product("s-cola") gives Product("p-s-cola", "s-cola", Size("s-cola")).
     */
    private fun product(size: String) = Product("p-$size", size, Size(size))

    private suspend fun basket() = (GetBasket(restaurants, baskets).execute() as TResult.Success).value.map { it.productId }

    private suspend fun add(product: Product, quantity: Int = 1, skipRules: Boolean = false) =
        add.execute(AddProductToBasket.Parameters(product, quantity, skipRules))

    @Test
    fun addProductToBasket() = runTest {
        assertEquals(success(Unit), add(cola, 2))
        // Quantity 2 adds two entries with the same id.
        assertEquals(listOf("p-s-cola", "p-s-cola"), basket())
    }

    @Test
    fun getAndSetTheSelectedRestaurantsBasket() = runTest {
        val setBasket = SetBasket(restaurants, baskets)
        assertEquals(success(Unit), setBasket.execute(SetBasket.Parameters(Basket(listOf(wine)))))
        assertEquals(listOf("p-s-red-wine"), basket())
        // With no restaurant selected, both reading and setting fail with NoRestaurantSelected.
        restaurants.setSelectedRestaurantId(null)
        assertEquals(error(CommonError.NoRestaurantSelected), GetBasket(restaurants, baskets).execute())
        assertEquals(error(CommonError.NoRestaurantSelected), setBasket.execute(SetBasket.Parameters(Basket())))
    }

    @Test
    fun hasReachedGroceryItemLimit() = runTest {
        baskets.setBasket("r1", Basket(listOf(cola, wine, cola)))
        val limit = HasReachedGroceryItemLimit(baskets, restaurants)
        // Two colas in the basket reach a limit of 2 but not a limit of 3.
        assertEquals(success(true), limit.execute(HasReachedGroceryItemLimit.Parameters("p-s-cola", 2)))
        assertEquals(success(false), limit.execute(HasReachedGroceryItemLimit.Parameters("p-s-cola", 3)))
    }

    @Test
    fun asksConsentOnlyForARestrictionNotMetByTheBasketNorFulfilledByADependency() = runTest {
        // Unwraps the restriction id from the error; any other result fails with
        // ClassCastException.
        fun consent(result: TResult<Unit, CommonError>) =
            (((result as TResult.Error).error as CommonError.Other).throwable as ConsentRequiredError).restriction.id
        assertEquals("age-16-energy-drink", consent(add(energy)))
        assertEquals("age-18-alcohol", consent(add(wine)))
        // Both refusals leave the basket empty.
        assertEquals(emptyList<String>(), basket())
        // skipRules adds the wine without the consent check.
        add(wine, skipRules = true)
        // With wine already in the basket its restriction counts as met, so a second add succeeds.
        assertEquals(success(Unit), add(wine))
        assertEquals(success(Unit), add(energy)) // its dependency, alcohol, is in the basket
        assertEquals(listOf("p-s-red-wine", "p-s-red-wine", "p-s-energy"), basket())
    }
}
