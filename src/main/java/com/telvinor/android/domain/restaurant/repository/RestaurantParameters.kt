/*
 * Asks for a restaurant by id, in the given language.
 */
package com.telvinor.android.domain.restaurant.repository

import com.telvinor.android.domain.config.model.Language

data class RestaurantParameters(val id: String, val languageIso3: Language)
