/*
 * Decides whether a product, with its selected size and choices, carries an age restriction under
 * a restaurant's menu rules. Rules are fetched for the current country's ISO code and the given
 * restaurant with an ALWAYS cache policy. A RequestError from that fetch yields null and then
 * false, while other exceptions propagate to the caller.
 */
package com.telvinor.android.usecase

import com.telvinor.android.base.ResultUseCase
import com.telvinor.android.commonkotlin.cachepolicy.CachePolicy
import com.telvinor.android.domain.basket.model.Product
import com.telvinor.android.domain.country.model.RequestError
import com.telvinor.android.domain.country.repository.CountryRepository
import com.telvinor.android.domain.menurules.MenuRulesRequestParameters
import com.telvinor.android.domain.menurules.model.MenuRulesDomainModel
import com.telvinor.android.domain.menurules.model.ProductAgeRestrictionDomainModel
import com.telvinor.android.domain.menurules.repository.MenuRulesRepository
import com.telvinor.android.util.Result
import javax.inject.Inject

class IsProductAgeRestricted @Inject constructor(
    private val menuRulesRepository: MenuRulesRepository,
    private val countryRepository: CountryRepository
) : ResultUseCase<IsProductAgeRestricted.Parameters, Boolean>() {

    public override suspend fun execute(params: Parameters): Result<Boolean> {
        // Pairs the fetched rules with the restaurant id they were requested for; only menuRules
        // is read below.
        data class MenuRuleRequestInfo(
            val menuRules: MenuRulesDomainModel,
            val restaurantId: String
        )

        val restcompat: MenuRuleRequestInfo? = try {
            MenuRuleRequestInfo(
                menuRulesRepository.getMenuRules(
                    MenuRulesRequestParameters(
                        countryRepository.getCountry().isoCode,
                        params.restaurantId,
                    ),
                    CachePolicy(CachePolicy.Type.ALWAYS),
                ),
                params.restaurantId
            )
        } catch (e: RequestError) {
            null
        }

        restcompat?.let {
            val selectedChoiceIds =
                params.product.selectedChoices?.map { it.choiceId } ?: emptyList()
            // Each selected choice id looks up its own rule set, and ids without an entry add
            // nothing, so a product with no choices is judged on its size rules alone.
            val additionRules =
                selectedChoiceIds.flatMap { restcompat.menuRules.additionRules[it] ?: emptySet() }
            val productRules =
                restcompat.menuRules.productRules[params.product.selectedSize.sizeid] ?: emptySet()
            // One ProductAgeRestrictionDomainModel anywhere is enough: no size rules but one
            // choice mapping to that rule still gives true.
            val isProductAgeRestricted =
                (productRules + additionRules).any { it is ProductAgeRestrictionDomainModel }
            return Result.Success(isProductAgeRestricted)
        }

        // If the menu rules can't be loaded, the product is treated as not age-restricted
        return Result.Success(false)
    }

    data class Parameters(val restaurantId: String, val product: Product)
}
