/*
 * Fetches a restaurant's menu rules for a country and restaurant under the given cache policy;
 * failures arrive as a thrown RequestError, not as a result value.
 */
package com.telvinor.android.domain.menurules.repository

import com.telvinor.android.commonkotlin.cachepolicy.CachePolicy
import com.telvinor.android.domain.menurules.MenuRulesRequestParameters
import com.telvinor.android.domain.menurules.model.MenuRulesDomainModel

interface MenuRulesRepository {
    /** Throws RequestError when the rules can't be had. */
    suspend fun getMenuRules(params: MenuRulesRequestParameters, cachePolicy: CachePolicy): MenuRulesDomainModel
}
