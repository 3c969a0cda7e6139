package com.telvinor.android.repositories.menurules

import com.telvinor.android.domain.menurules.MenuRulesRequestParameters

/** The backend's menu rules service. */
interface MenuRulesRemoteDataSource {
    /** Throws RequestError when the backend has no rules for the restaurant. */
    suspend fun getMenuRules(params: MenuRulesRequestParameters): MenuRulesResponse
}

/** The backend's reply: the rules, and per size id, choice id and rule id the ids of the rules they refer to. */
data class MenuRulesResponse(
    val rules: List<Rule>,
    val productRules: Map<String, List<String>>,
    val additionRules: Map<String, List<String>>,
    val dependencies: Map<String, List<String>>
) {
    /** [type] "age_restriction" comes with [minimumAge]. */
    data class Rule(val id: String, val type: String, val minimumAge: Int?)
}
