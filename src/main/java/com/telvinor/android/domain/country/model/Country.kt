package com.telvinor.android.domain.country.model

import com.telvinor.android.domain.config.model.Language

data class Country(
    val isoCode: String,
    val countryInternalCode: String,
    val defaultLanguage: Language,
    /** ISO 4217 code of the country's currency. */
    val currencyCode: String,
    private val customerSupportEmail: String? = null,
    /** Regular expression for a valid postcode; its first group is the delivery area id. */
    val postcodePattern: String? = null
) {
    fun getCustomerSupportEmail(): String? = customerSupportEmail

    /** The delivery area id of [postcode], or null when it does not match [postcodePattern]. */
    fun postcodeToDeliveryAreaId(postcode: String): String? =
        postcodePattern?.toRegex()?.matchEntire(postcode.trim().uppercase())?.groupValues?.getOrNull(1)
}
