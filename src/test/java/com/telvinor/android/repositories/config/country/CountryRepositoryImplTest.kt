/*
 * Tests CountryRepositoryImpl against the sample config backend, an in-memory Room database
 * holding its request cache, and the app's Prefs. Each test points the telvinor.backend.data
 * property at a temporary folder. The backend therefore sees only what reply writes there, and
 * answers 404 when reply was not called. tearDown closes the database and restores the property.
 * The tests cover the remote-then-cache fallback, the filtered list of selectable countries,
 * choosing and changing the current country, and the Just Eat list.
 */
package com.telvinor.android.repositories.config.country

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.telvinor.android.common.TextProvider
import com.telvinor.android.common.TextProviderImpl
import com.telvinor.android.common.sharedprefs.Prefs
import com.telvinor.android.commonkotlin.configuration.TakeawayConfiguration
import com.telvinor.android.commonkotlin.result.TResult
import com.telvinor.android.repositories.config.ConfigResult
import com.telvinor.android.repositories.config.ConfigResult.CountryConfig
import com.telvinor.android.repositories.database.TakeawayDatabase
import com.telvinor.android.repositories.database.fastly.cache.FastlyRequestCache
import com.telvinor.android.stubs.backend.ConfigBackend
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.test.runTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CountryRepositoryImplTest {

    @get:Rule
    val tmp = TemporaryFolder()

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val db = Room.inMemoryDatabaseBuilder(context, TakeawayDatabase::class.java).build()
    private val dao = db.requestCacheDao()
    private val backend = ConfigBackend()
    /**
     * This URL is the key of the cached request in the database.
     */
    private val url = backend.getFastlyUrl("eng")
    /**
     * Read before setUp changes it, so tearDown can restore it.
     */
    private val dataFolder: String? = System.getProperty(PROPERTY)
    private val code = Prefs.App.preferredCountryCode

    @Before
    fun setUp() {
        Prefs.init(context)
        // Must come before any reply or load.
        System.setProperty(PROPERTY, tmp.root.path)
    }

    @After
    fun tearDown() {
        db.close()
        // Restores the earlier value, or clears the property when it had none.
        dataFolder?.let { System.setProperty(PROPERTY, it) } ?: System.clearProperty(PROPERTY)
    }

    /** The stand-in's reply: the given countries ("ISO:internal code"), or no reply at all when null. */
    private fun reply(vararg countries: String, lastModified: String = "d2", emergency: String? = null) {
        // For example, reply("NL:nl") writes
        // {"lastModified":"d2","emergencyMessage":null,"countries":[{"isoCode":"NL","internalCode":"nl","currency":"EUR"}]}.
        // A null emergency becomes JSON null, and a given one becomes a quoted string.
        val json = countries.joinToString(",") {
            val (iso, internal) = it.split(":")
            """{"isoCode":"$iso","internalCode":"$internal","currency":"EUR"}"""
        }
        File(tmp.root, "config").mkdirs()
        File(tmp.root, "config/countries.json")
            .writeText("""{"lastModified":"$lastModified","emergencyMessage":${emergency?.let { "\"$it\"" }},"countries":[$json]}""")
    }

    private fun repo(textProvider: TextProvider = TextProviderImpl) =
        CountryRepositoryImpl(backend, db, TakeawayConfiguration(), textProvider)

    /**
     * Builds a cached reply dated "d1" whose countries use the lowercased ISO code as their
     * internal code, such as "DE" and "de".
     */
    private fun cache(vararg isoCodes: String) = FastlyRequestCache(
        url, "d1", ConfigResult(isoCodes.map { CountryConfig(it, it.lowercase(), null, "EUR", null, null) })
    )

    /**
     * Throws ClassCastException when the result is an Error.
     */
    private fun isos(result: TResult<List<com.telvinor.android.domain.country.model.Country>, *>) =
        (result as TResult.Success).value.map { it.isoCode }

    @Test
    fun remoteSuccessStoresReturnsAndCachesCountries() = runTest {
        reply("NL:nl", "PT:pt", "GB:uk", "NO:no", "RO:ro")
        val repo = repo()

        // loadCountries returns all five countries, yet the repository's countries keep only NL
        // and GB. Loading with false leaves the current country unset.
        assertEquals(listOf("NL", "PT", "GB", "NO", "RO"), isos(repo.loadCountries(false)))
        assertEquals(listOf("NL", "GB"), repo.countries!!.map { it.isoCode })
        assertNull(repo.country)
        val cached = dao.query(url)!!
        // The cache keeps the reply's date and all five countries, not just the filtered two.
        assertEquals("d2", cached.lastModifiedDate)
        assertEquals(5, cached.requestResult!!.countries!!.size)

        // Loaded countries are served from memory: a later backend change is not seen.
        reply("DE:de")
        assertEquals(listOf("NL", "GB"), isos(repo.loadCountries(true)))
    }

    @Test
    fun remoteFailureFallsBackToDatabaseCache() = runTest {
        // There is no reply in the folder, so the backend answers 404 and the repository falls
        // back to this cached entry.
        dao.insert(cache("DE", "PT"))
        val repo = repo()
        assertEquals(listOf("DE", "PT"), isos(repo.loadCountries(true)))
        // Only DE of the cached pair stays selectable, and loading with true makes it the current
        // country.
        assertEquals(listOf("DE"), repo.countries!!.map { it.isoCode })
        assertEquals("DE", repo.country!!.isoCode)

        // The cached date goes with the request; the backend's "unchanged" (empty) reply uses the cache too.
        reply("FR:fr", lastModified = "d1")
        // The backend's date "d1" equals the cached date sent with the request, so it replies
        // empty and FR never appears.
        assertEquals(listOf("DE", "PT"), isos(repo().loadCountries(false)))
    }

    @Test
    fun bothFailingGivesCountryErrorAndPurgesCache() = runTest {
        // This entry has no countries. With the backend at 404, the load fails with that 404 and
        // the entry is deleted.
        dao.insert(cache())
        val error = (repo().loadCountries(true) as TResult.Error).error
        assertEquals(404, error.exception.requestError!!.errorCode)
        assertNull(dao.query(url))

        reply(emergency = "Down for maintenance")
        // Here the backend replies with the emergency message and no countries, and the error
        // carries that message.
        val emergency = (repo().loadCountries(true) as TResult.Error).error
        assertEquals("Down for maintenance", emergency.exception.emergencyMessage)
    }

    @Test
    fun loadCurrentCountryPicksStoredCodeElseSavesFirst() = runTest {
        reply("NL:nl", "GB:uk", "PT:pt")
        // Prefs hold internal codes, so "uk" selects GB.
        code.save("uk")
        val stored = repo()
        stored.loadCurrentCountry()
        assertEquals("GB", stored.country!!.isoCode)
        assertEquals("GB", stored.countryFlow.first()!!.isoCode)

        // PT is not among the selectable countries, so the first one, NL, is chosen and its
        // internal code "nl" is saved.
        code.save("pt")
        val first = repo()
        first.loadCurrentCountry()
        assertEquals("NL", first.country!!.isoCode)
        assertEquals("nl", code.get(""))
    }

    @Test
    fun changeCountryByIsoCodeIgnoresCase() = runTest {
        reply("NL:nl", "GB:uk", "PT:pt")
        val repo = repo()
        repo.loadCountries(true)
        assertEquals("NL", repo.country!!.isoCode)

        // Matching ignores case and saves the internal code of the chosen country.
        repo.changeCountry("gB")
        assertEquals("GB", repo.country!!.isoCode)
        assertEquals("uk", code.get(""))

        // PT isn't selectable, so the change is ignored and GB stays current.
        repo.changeCountry("pt")
        assertEquals("GB", repo.country!!.isoCode)
    }

    @Test
    fun malformedJustEatJsonKeepsEarlierList() {
        var json: String? = null
        // Delegates to TextProviderImpl, except that getJustEatCountries returns json once it is
        // set.
        val repo = repo(object : TextProvider by TextProviderImpl {
            override fun getJustEatCountries() = json ?: TextProviderImpl.getJustEatCountries()
        })
        repo.loadJustEatCountries()
        val shipped = repo.justEatCountryList
        assertTrue(shipped.isNotEmpty())

        // With truncated JSON the parse fails and the earlier list stays.
        json = """{"countries":[{"isoCode":"DK","""
        repo.loadJustEatCountries()
        assertEquals(shipped, repo.justEatCountryList)
    }

    @Test
    fun getCountryThrowsWhenNothingLoadsAndLoadsOnDemand() = runTest {
        val repo = repo()
        // With no reply and no cache, there is no country to give.
        assertTrue(runCatching { repo.getCountry() }.exceptionOrNull() is IllegalStateException)

        reply("FR:fr")
        // A later call loads from the backend on demand.
        assertEquals("FR", repo.getCountry().isoCode)
    }

    private companion object {
        const val PROPERTY = "telvinor.backend.data"
    }
}
