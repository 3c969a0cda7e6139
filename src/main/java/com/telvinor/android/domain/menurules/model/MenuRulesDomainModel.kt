package com.telvinor.android.domain.menurules.model

/**
 * The rules of a restaurant's menu: which rules each product size and each choice triggers, and per rule
 * the rules of which any one in the basket already fulfils it.
 */
data class MenuRulesDomainModel(
    val productRules: Map<String, Set<MenuRuleDomainModel>>,
    val additionRules: Map<String, Set<MenuRuleDomainModel>>,
    val dependencies: Map<String, Set<String>>
)

open class MenuRuleDomainModel(val id: String)

class ProductAgeRestrictionDomainModel(id: String, val minimumAge: Int) : MenuRuleDomainModel(id)
