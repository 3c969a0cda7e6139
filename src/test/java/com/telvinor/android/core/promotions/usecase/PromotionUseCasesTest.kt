/*
 * Checks two promotion use cases. GetPromotionSchedule is fed a stub FeatureToggleRepository whose
 * schedule wraps the given intervals, and GetPromotions is fed a feature manager built from a JSON
 * string. Interval times are made relative to the current clock in the schedule's text format, so
 * the result does not depend on the day the test runs.
 */
package com.telvinor.android.core.promotions.usecase

import com.telvinor.android.commonkotlin.result.TResult
import com.telvinor.android.commonkotlin.result.getSuccessValueOrNull
import com.telvinor.android.domain.experiments.repository.FeatureToggleRepository
import com.telvinor.android.domain.promotions.model.PromotionSchedule
import com.telvinor.android.domain.promotions.model.PromotionSchedule.TimeInterval
import com.telvinor.android.promotions.promotionsFeatureManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PromotionUseCasesTest {

    /**
     * Returns the schedule's success value, or null on an error; runBlocking lets the suspend
     * execute run from a plain test.
     */
    private fun shows(dates: List<TimeInterval?>?) = runBlocking {
        GetPromotionSchedule(object : FeatureToggleRepository {
            override val promotionSchedule = PromotionSchedule(dates)
        }).execute().getSuccessValueOrNull()
    }

    /** Now plus [days], as the schedule writes times. */
    private fun at(days: Int) = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)
        .format(Date(System.currentTimeMillis() + days * 86_400_000L))

    @Test
    fun scheduleShowsInsideAnIntervalOrWithoutDates() {
        // Intervals lying wholly before or after now never make the promotion show, whatever else
        // the list holds.
        val past = TimeInterval(at(-2), at(-1))
        val future = TimeInterval(at(1), at(2))
        // Ends are exclusive: an interval ending at the current second is over.
        assertEquals(false, shows(listOf(past, future, TimeInterval(at(-1), at(0)), null)))
        // One interval that spans now is enough for true, even next to intervals that are over or
        // not yet begun.
        assertEquals(true, shows(listOf(past, TimeInterval(at(-1), at(1)), future)))
        // An empty list and a null list both mean no restriction; a null entry inside a list, as
        // in the first case, does not.
        assertEquals(true, shows(emptyList()))
        assertEquals(true, shows(null))
    }

    @Test
    fun promotionsEqualToTheDefaultAreMissing() = runBlocking {
        // An empty JSON object gives the default promotions, which the use case reports as an
        // error rather than as a value.
        assertTrue(GetPromotions(promotionsFeatureManager("{}")).execute() is TResult.Error)
        val named = GetPromotions(promotionsFeatureManager("""{"campaignName":"Almond Remix"}""")).execute()
        assertEquals("Almond Remix", named.getSuccessValueOrNull()?.campaignName)
    }
}
