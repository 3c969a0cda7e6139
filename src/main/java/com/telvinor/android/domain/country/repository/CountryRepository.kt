/*
 * Holds the country list, the selected country (also observable as a Flow), the stored country
 * code and the sister-brand country list, and loads or changes them. Changing, loading countries
 * or the current country, and getting the country all suspend. Loading the sister-brand list does
 * not. Both countries and country are null until something sets them.
 */
package com.telvinor.android.domain.country.repository

import com.telvinor.android.commonkotlin.error.CommonError
import com.telvinor.android.commonkotlin.result.TResult
import com.telvinor.android.domain.country.model.Country
import com.telvinor.android.domain.country.model.JustEatCountries
import kotlinx.coroutines.flow.Flow

interface CountryRepository {
    var countries: List<Country>?
    var country: Country?
    val countryFlow: Flow<Country?>
    val storedCountryCode: String?
    var justEatCountryList: List<JustEatCountries.JustEatCountry>
    suspend fun changeCountry(country: Country)
    suspend fun changeCountry(countryIso: String)
    suspend fun loadCountries(shouldLoadCurrentCountry: Boolean): TResult<List<Country>, CommonError.CountryError>
    suspend fun loadCurrentCountry()
    fun loadJustEatCountries()
    suspend fun getCountry(): Country
}
