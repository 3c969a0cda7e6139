package com.telvinor.android.repositories.menurules

import com.telvinor.android.commonkotlin.cachepolicy.CachePolicy
import com.telvinor.android.domain.menurules.MenuRulesRequestParameters
import com.telvinor.android.domain.menurules.model.MenuRuleDomainModel
import com.telvinor.android.domain.menurules.model.MenuRulesDomainModel
import com.telvinor.android.domain.menurules.model.ProductAgeRestrictionDomainModel
import com.telvinor.android.domain.menurules.repository.MenuRulesRepository
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton

/** Loads the menu rules from the backend and caches them per restaurant. */
@Singleton
class MenuRulesRepositoryImpl @Inject constructor(
    private val remoteDataSource: MenuRulesRemoteDataSource
) : MenuRulesRepository {
    private val cache = ConcurrentHashMap<MenuRulesRequestParameters, MenuRulesDomainModel>()

    /**
     * Any other policy always goes to the backend, and so does an ALWAYS call with no cached
     * entry.
     */
    override suspend fun getMenuRules(params: MenuRulesRequestParameters, cachePolicy: CachePolicy) =
        (if (cachePolicy.type == CachePolicy.Type.ALWAYS) cache[params] else null)
            ?: toDomain(remoteDataSource.getMenuRules(params)).also { cache[params] = it }

    private fun toDomain(response: MenuRulesResponse): MenuRulesDomainModel {
        // Builds an id-to-rule lookup; when ids repeat, the last rule wins.
        val rules = response.rules.associate {
            // A rule of type age_restriction with a null minimumAge becomes a plain
            // MenuRuleDomainModel.
            it.id to if (it.type == AGE_RESTRICTION && it.minimumAge != null) {
                ProductAgeRestrictionDomainModel(it.id, it.minimumAge)
            } else {
                MenuRuleDomainModel(it.id)
            }
        }
        // Swaps rule ids for rules, dropping ids the reply defines no rule for and merging
        // duplicates. With only r1 defined, r1, x, r1 gives a set holding r1's rule.
        fun Map<String, List<String>>.toRules() = mapValues { (_, ids) -> ids.mapNotNull { rules[it] }.toSet() }
        // Dependencies stay as sets of ids and are not resolved to rules.
        return MenuRulesDomainModel(
            productRules = response.productRules.toRules(),
            additionRules = response.additionRules.toRules(),
            dependencies = response.dependencies.mapValues { (_, ids) -> ids.toSet() }
        )
    }

    private companion object {
        const val AGE_RESTRICTION = "age_restriction"
    }
}
