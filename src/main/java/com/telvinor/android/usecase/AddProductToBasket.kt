/*
 * Adds a product to the basket of the selected restaurant, after an optional menu-rule check that
 * can stop the add with a consent-required error. execute reads the country and the selected
 * restaurant, runs checkMenuRules unless skipRules is set, then loads the basket, adds the product
 * quantity times, saves it and sends a tracking event. A Throwable thrown along this path is
 * wrapped with error(e) and passed through mapThrowableToCommonError. The early returns leave
 * execute directly and skip that mapping, so they already carry a CommonError.
 */
package com.telvinor.android.usecase

import com.telvinor.android.commonkotlin.cachepolicy.CachePolicy
import com.telvinor.android.commonkotlin.error.CommonError
import com.telvinor.android.commonkotlin.error.mapThrowableToCommonError
import com.telvinor.android.commonkotlin.result.TResult
import com.telvinor.android.commonkotlin.result.error
import com.telvinor.android.commonkotlin.result.success
import com.telvinor.android.domain.base.CompletableUseCase
import com.telvinor.android.domain.basket.model.Product
import com.telvinor.android.domain.basket.repository.BasketRepository
import com.telvinor.android.domain.country.model.RequestError
import com.telvinor.android.domain.country.repository.CountryRepository
import com.telvinor.android.domain.menurules.MenuRulesRequestParameters
import com.telvinor.android.domain.menurules.model.ProductAgeRestrictionDomainModel
import com.telvinor.android.domain.menurules.repository.MenuRulesRepository
import com.telvinor.android.domain.restaurant.repository.RestaurantRepository
import com.telvinor.android.domain.tracking.TrackOneAppEventAddToBasket
import com.telvinor.android.throwable.ConsentRequiredError

import javax.inject.Inject

class AddProductToBasket @Inject constructor(
    private val basketRepository: BasketRepository,
    private val menuRulesRepository: MenuRulesRepository,
    private val countryRepository: CountryRepository,
    private val restaurantRepository: RestaurantRepository,
    private val trackOneAppEventAddToBasket: TrackOneAppEventAddToBasket
) : CompletableUseCase<AddProductToBasket.Parameters> {

    override suspend fun execute(params: Parameters): TResult<Unit, CommonError> =
        try {
                val country = countryRepository.getCountry()
                val restaurantId = restaurantRepository.getSelectedRestaurantId()
                    ?: return error(CommonError.NoRestaurantSelected)

                // A non-null result from checkMenuRules is the consent error and ends execute
                // before the basket is touched.
                if (!params.skipRules) {
                    checkMenuRules(
                        restaurantId = restaurantId,
                        countryIso = country.isoCode,
                        product = params.product
                    )?.let { return it }
                }

                val basket = basketRepository.getBasket(restaurantId)
                // A quantity of zero or less runs no iterations, but the basket is still saved and
                // tracked.
                repeat(params.quantity) {
                    basket.addProduct(params.product)
                }
                // The changed basket is written back explicitly under the same restaurant id it
                // was read from.
                basketRepository.setBasket(restaurantId, basket)

                // Tracking runs only after the save, so if it throws, execute returns an error
                // even though the basket has already changed.
                trackOneAppEventAddToBasket.execute(
                    TrackOneAppEventAddToBasket.Parameters(
                        product = params.product,
                        quantity = params.quantity
                    )
                )
                success(Unit)
            } catch (e: Throwable) {
                error(e)
            }
            .mapThrowableToCommonError()

    /**
     * Returns null when the add may go ahead, otherwise an error carrying the first age
     * restriction that lacks consent. Only RequestError is caught here; other exceptions reach
     * execute's catch.
     */
    private suspend fun checkMenuRules(
        restaurantId: String,
        countryIso: String,
        product: Product
    ): TResult.Error<CommonError>? {
        val menuRules = try {
            menuRulesRepository.getMenuRules(
                MenuRulesRequestParameters(
                    countryIsoCode = countryIso,
                    restaurantId = restaurantId
                ),
                cachePolicy = CachePolicy(CachePolicy.Type.ALWAYS)
            )
        } catch (e: RequestError) {
            // If the rules cannot be loaded, the add is allowed without any rule check.
            return null
        }

        val choiceIds = product.selectedChoices.map { it.choiceId }
        // The rules come from the selected size and from each selected choice; the set keeps a
        // rule shared by both only once.
        val requestedProductRules = buildSet {
            menuRules.productRules[product.selectedSize.sizeid]?.let(::addAll)
            choiceIds.forEach { choiceId ->
                menuRules.additionRules[choiceId]?.let(::addAll)
            }
        }

        val requestedAgeRestrictions = requestedProductRules.filterIsInstance<ProductAgeRestrictionDomainModel>()

        val basket = basketRepository.getBasket(restaurantId)
        // Sizes and choice ids of items already in the basket give the rules the basket has
        // already triggered.
        val sizes = basket.map { it.selectedSize.sizeid }
        val additionChoiceIds = basket.flatMap { it.selectedChoices }.map { it.choiceId }

        val currentProductRules = sizes.mapNotNull { menuRules.productRules[it] }.flatten()
        val currentAdditionRules = additionChoiceIds.mapNotNull { menuRules.additionRules[it] }.flatten()
        val currentRuleIds = (currentProductRules + currentAdditionRules).map { it.id }

        // A restriction whose id is already triggered by the basket needs no new consent; with
        // requested "A" and basket rule "A", nothing is missing.
        val missingAgeRestrictions =
            requestedAgeRestrictions.filter { it.id !in currentRuleIds }

        // A restriction still needs consent unless one of its dependencies is already in the basket
        val unfulfilled = missingAgeRestrictions.firstOrNull { restriction ->
            val dependencies = menuRules.dependencies[restriction.id] ?: return@firstOrNull true
            // With dependencies ["B","C"] and "C" in the basket this is false, so the restriction
            // counts as satisfied; an empty list makes all() true.
            dependencies.all { it !in currentRuleIds }
        } ?: return null

        return error(
            CommonError.Other(
                ConsentRequiredError(
                    restaurantId = restaurantId,
                    restriction = unfulfilled
                )
            )
        )
    }

    /**
     * Quantity defaults to 1, and the rule check runs unless skipRules is true.
     */
    data class Parameters(
        val product: Product,
        val quantity: Int = 1,
        val skipRules: Boolean = false
    )
}
