package com.telvinor.android.repositories.config

import com.telvinor.android.commonkotlin.configuration.TakeawayConfiguration
import com.telvinor.android.domain.config.model.Language
import com.telvinor.android.domain.country.model.Country

/** The countries config as the backend sends it (parsed with Gson, so every field may be missing). */
data class ConfigResult(val countries: List<CountryConfig>?) {

    data class CountryConfig(
        val isoCode: String?,
        val internalCode: String?,
        val defaultLanguage: String?,
        val currency: String?,
        val customerSupportEmail: String?,
        val postcodePattern: String?
    )

    /** The countries of this config; entries lacking a code or currency are left out. */
    fun resolve(configuration: TakeawayConfiguration): List<Country>? = countries?.mapNotNull {
        Country(
            isoCode = it.isoCode ?: return@mapNotNull null,
            countryInternalCode = it.internalCode ?: return@mapNotNull null,
            defaultLanguage = it.defaultLanguage?.let(::Language) ?: configuration.defaultLanguage,
            currencyCode = it.currency ?: return@mapNotNull null,
            customerSupportEmail = it.customerSupportEmail,
            postcodePattern = it.postcodePattern
        )
    }
}
