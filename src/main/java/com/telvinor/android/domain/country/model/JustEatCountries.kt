package com.telvinor.android.domain.country.model

/** The sister-brand countries listed in the texts (parsed with Gson). */
data class JustEatCountries(val countries: List<JustEatCountry>) {
    data class JustEatCountry(val isoCode: String, val name: String, val url: String)
}
