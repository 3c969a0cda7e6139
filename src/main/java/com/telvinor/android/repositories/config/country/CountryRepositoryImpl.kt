/*
 * Keeps the app's country list and the selected country, loading the list from a remote
 * configuration call with an in-memory copy in front and a database-cached response behind it.
 * loadCountries fills countries, and loadCurrentCountry then picks the current country by matching
 * the stored preference code against that list. The selected country lives in three places that
 * setSelectedCountry updates together: the country field, countryFlow and the text provider's
 * language. getCountry and loadCurrentCountry load lazily, so callers need no set-up order, and
 * two mutexes serialise resolution and loading.
 */
package com.telvinor.android.repositories.config.country

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.telvinor.android.byInternalCode
import com.telvinor.android.common.TextProvider
import com.telvinor.android.common.sharedprefs.Prefs
import com.telvinor.android.commonkotlin.configuration.TakeawayConfiguration
import com.telvinor.android.commonkotlin.error.CommonError
import com.telvinor.android.commonkotlin.logs.TakeawayLog
import com.telvinor.android.commonkotlin.result.TResult
import com.telvinor.android.domain.country.exception.LoadCountriesException
import com.telvinor.android.domain.country.model.Country
import com.telvinor.android.domain.country.model.JustEatCountries
import com.telvinor.android.domain.country.repository.CountryRepository
import com.telvinor.android.repositories.config.ConfigParameters
import com.telvinor.android.repositories.config.ConfigRemoteDataSource
import com.telvinor.android.repositories.database.TakeawayDatabase
import com.telvinor.android.repositories.database.fastly.cache.FastlyRequestCache
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class CountryRepositoryImpl @Inject constructor(
    private val remoteDataSource: ConfigRemoteDataSource,
    private val database: TakeawayDatabase?,
    private val takeawayConfiguration: TakeawayConfiguration,
    private val textProvider: TextProvider
) : CountryRepository {

    /**
     * Countries with these ISO codes are dropped on every assignment to countries, whether the
     * list comes from the network or from the database cache.
     */
    private val deprecatedCountryIso = listOf("PT", "NO", "RO")

    override var countries: List<Country>? = null
        set(value) {
            // Null stays null, and loadCountries treats null as "not loaded yet", while a list
            // whose entries are all filtered out becomes an empty list.
            field = value?.filter {
                !deprecatedCountryIso.contains(it.isoCode)
            }
        }

    override var country: Country? = null
    /**
     * getCountry holds this mutex so that concurrent callers resolve the current country only
     * once.
     */
    private val getCountryMutex = Mutex()
    /**
     * Serialises loadCountries, so a second caller waits and is then served from the memory cache
     * instead of repeating the network call.
     */
    private val loadCountryMutex = Mutex()
    private val _countryFlow: MutableStateFlow<Country?> = MutableStateFlow(null)
    override val countryFlow: Flow<Country?>
        get() = _countryFlow

    /**
     * An empty stored value is mapped to null, so "no preference" shows as null rather than as an
     * empty code.
     */
    override val storedCountryCode: String?
        get() = Prefs.App.preferredCountryCode.get("").ifEmpty { null }

    override var justEatCountryList: List<JustEatCountries.JustEatCountry> = listOf()

    override suspend fun changeCountry(country: Country) {
        TakeawayLog.log("CountryRepositoryImpl:changeCountry(country: Country). Country: ${country.isoCode}")
        // Selecting the already current country does not rewrite the preference or run
        // loadCurrentCountry again.
        if (this.country == country) return

        // The saved code is what makes the new country current: loadCurrentCountry reads the
        // preference back and matches it on countryInternalCode.
        Prefs.App.preferredCountryCode.save(country.countryInternalCode)
        loadCurrentCountry()
    }

    override suspend fun changeCountry(countryIso: String) {
        TakeawayLog.log("CountryRepositoryImpl:changeCountry(countryIso: String). countryIso: $countryIso")
        // Matching ignores case, so "de" finds "DE"; if countries is not loaded or nothing
        // matches, nothing changes.
        countries?.firstOrNull { it.isoCode.equals(countryIso, true) }?.let { changeCountry(it) }
    }

    override suspend fun loadCountries(shouldLoadCurrentCountry: Boolean): TResult<List<Country>, CommonError.CountryError> =
        loadCountryMutex.withLock {
            TakeawayLog.log("CountryRepositoryImpl:loadCountries(shouldLoadCurrentCountry: Boolean). shouldLoadCurrentCountry: $shouldLoadCurrentCountry)")

            val configParameters = ConfigParameters()

            // Cache in memory
            val cachedCountries = countries
            // A loaded list returns at once, with no network call and no loadCurrentCountry, even
            // when shouldLoadCurrentCountry is true.
            if (cachedCountries != null) {
                TakeawayLog.log(
                    "CountryRepositoryImpl:loadCountries. MEMORY CACHE. countries.size: ${cachedCountries.size}. " +
                            "countries: ${cachedCountries.joinToString(", ") { it.isoCode }}"
                )
                return TResult.Success(cachedCountries)
            }

            // Cache in DB
            val requestCacheDao = database?.requestCacheDao()
            // The cache key is the Fastly URL for the current language, and the cached entry's
            // lastModifiedDate travels with the request inside configParameters.
            val cachedConfigResponse = requestCacheDao?.query(remoteDataSource.getFastlyUrl(configParameters.language.iso))
            configParameters.lastModifiedDate = cachedConfigResponse?.lastModifiedDate
            val configResponse = withContext(Dispatchers.IO) {
                remoteDataSource.loadConfig(configParameters)
            }

            // New Countries Response
            with(configResponse.successBody) {
                val resolvedCountries = this?.resolve(takeawayConfiguration)

                // The network result is used only if the call succeeded, the body holds raw
                // countries and resolve produces a non-empty list; a missing body leaves
                // resolvedCountries null and falls through to the database cache.
                if (configResponse.isSuccessful && this?.countries.isNullOrEmpty().not() && resolvedCountries.isNullOrEmpty().not()) {
                    this@CountryRepositoryImpl.countries = resolvedCountries
                    if (shouldLoadCurrentCountry) loadCurrentCountry()

                    // The whole body is stored with the Last-Modified header, or an empty string
                    // if that header is absent, so a later run can fall back to it.
                    val fastlyRequestCache = FastlyRequestCache(
                        requestUrl = remoteDataSource.getFastlyUrl(configParameters.language.iso),
                        lastModifiedDate = configResponse.headers?.get("Last-Modified") ?: "",
                        requestResult = this
                    )
                    database?.requestCacheDao()?.insert(fastlyRequestCache)

                    TakeawayLog.log(
                        "CountryRepositoryImpl:loadCountries. REQUEST" +
                                "countries.size: ${resolvedCountries!!.size}. " +
                                "countries: ${resolvedCountries.joinToString(", ") { it.isoCode }}"
                    )
                    return TResult.Success(resolvedCountries)
                }
            }

            // Countries Cache Response
            with(cachedConfigResponse?.requestResult) {
                val resolvedCountries = this?.resolve(takeawayConfiguration)

                // Older cache
                if (resolvedCountries.isNullOrEmpty().not()) {
                    this@CountryRepositoryImpl.countries = resolvedCountries

                    if (shouldLoadCurrentCountry) loadCurrentCountry()

                    TakeawayLog.log(
                        "CountryRepositoryImpl:loadCountries. DATABASE CACHE." +
                                "countries.size: ${resolvedCountries!!.size}. " +
                                "countries: ${resolvedCountries.joinToString(", ") { it.isoCode }}"
                    )
                    return TResult.Success(resolvedCountries)
                }
            }

            // New Countries Response and Countries Cache Response failed
            TakeawayLog.log("CountryRepositoryImpl:loadCountries. NO RESPONSE AVAILABLE")

            // Purge previous cache data
            cachedConfigResponse?.let { database?.requestCacheDao()?.delete(it) }
            return TResult.Error(
                CommonError.CountryError(
                    LoadCountriesException(
                        configResponse.emergencyMessage,
                        configResponse.requestError
                    )
                )
            )
        }

    override suspend fun loadCurrentCountry() {
        TakeawayLog.log("CountryRepositoryImpl:loadCurrentCountry()")
        // If countries are not loaded, load them
        if (countries.isNullOrEmpty()) loadCountries(shouldLoadCurrentCountry = false)

        // If countries are still empty, return
        val availableCountries = countries
        if (availableCountries.isNullOrEmpty()) return

        val storedCode = Prefs.App.preferredCountryCode.get("")
        // A valid stored code is selected directly. Otherwise changeCountry saves the first
        // country's code and calls this method again. For example, with an empty stored code and
        // countries [A, B], A's code is saved and the second pass selects A.
        if (availableCountries.map { it.countryInternalCode }.contains(storedCode)) {
            // If already selected a valid country get it
            setSelectedCountry(byInternalCode(availableCountries, storedCode) ?: availableCountries.first())
        } else {
            // If not, set first country in list as current country
            changeCountry(availableCountries.first())
        }
    }

    private fun setSelectedCountry(country: Country) {
        TakeawayLog.log("CountryRepositoryImpl:setSelectedCountry(country: Country). Country: ${country.isoCode}")
        // The language is set before the flow emits, so collectors of countryFlow see the new
        // country after its language is in place.
        textProvider.setCountryLanguage(country.defaultLanguage)
        _countryFlow.value = country
        this.country = country
    }

    override fun loadJustEatCountries() {
        val jsonString = textProvider.getJustEatCountries()

        // Parse the JSON string into a JustEatCountries object
        try {
            // On malformed JSON the exception is logged and justEatCountryList keeps its previous
            // value, which starts as an empty list.
            justEatCountryList = Gson().fromJson(jsonString, JustEatCountries::class.java).countries
        } catch (e: JsonSyntaxException) {
            TakeawayLog.log(e)
            e.printStackTrace()
        }
    }

    override suspend fun getCountry(): Country = getCountryMutex.withLock {
        TakeawayLog.log("CountryRepositoryImpl:getCountry()")
        if (country == null) loadCurrentCountry()

        // This throws IllegalStateException when no country could be loaded, for example when both
        // the network and the database cache failed.
        val currentCountry = checkNotNull(country) { "CountryRepositoryImpl: Current country can not be null, but it is" }
        TakeawayLog.log("CountryRepositoryImpl: Country value: ${currentCountry.isoCode}")
        return currentCountry
    }
}
