package com.telvinor.android

import com.telvinor.android.domain.config.model.Language
import com.telvinor.android.domain.country.model.Country
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Currency

/** [amount] as a price in the currency of [country], written the way [language] writes it there. */
@JvmName("formatCurrency")
fun asCurrencyString(amount: BigDecimal, country: Country, language: Language): String =
    NumberFormat.getCurrencyInstance(language.toLocale(country.isoCode)).apply {
        currency = Currency.getInstance(country.currencyCode)
    }.format(amount)

fun BigDecimal.asCurrencyString(country: Country, language: Language): String = asCurrencyString(this, country, language)

/** The country of [countries] with the internal code [internalCode], if any. */
fun byInternalCode(countries: List<Country>, internalCode: String): Country? =
    countries.firstOrNull { it.countryInternalCode == internalCode }
