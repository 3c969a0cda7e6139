/*
 * Says whose menu rules to fetch: a country ISO code plus a restaurant id.
 */
package com.telvinor.android.domain.menurules

data class MenuRulesRequestParameters(val countryIsoCode: String, val restaurantId: String)
