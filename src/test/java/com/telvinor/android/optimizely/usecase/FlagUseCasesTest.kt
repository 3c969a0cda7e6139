/*
 * Checks the use cases that read the grocery layout switches, the overview rank and the promotion
 * schedule from FeatureManager. flags builds FeatureManager over a context whose resources hand
 * out a test datafile from the classpath. Every "USER" in that file's text is replaced by the
 * given user. The "flags" file carries values for each flag, while "none" makes each use case fall
 * back to its default.
 */
package com.telvinor.android.optimizely.usecase

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import androidx.test.core.app.ApplicationProvider
import com.telvinor.android.commonkotlin.result.success
import com.telvinor.android.domain.experiments.repository.FeatureToggleRepositoryImpl
import com.telvinor.android.domain.promotions.model.PromotionSchedule
import com.telvinor.android.optimizely.feature.FeatureManager
import com.telvinor.android.optimizely.feature.SwitchableFeatureAbConfiguration.FORCE_DISABLE
import com.telvinor.android.optimizely.feature.SwitchableFeatureAbConfiguration.FORCE_ENABLE
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's FeatureManager over the test datafile src/test/resources/optimizely/[file].json, its "USER" set to [user]. */
fun flags(file: String = "flags", user: String = "USER"): FeatureManager {
    val app = ApplicationProvider.getApplicationContext<Context>()
    // The path is absolute on the classpath; a missing file gives null and the !! throws
    // NullPointerException.
    val json = FeatureManager::class.java.getResource("/optimizely/$file.json")!!.readText().replace("USER", user)
    val res = app.resources
    return FeatureManager(object : ContextWrapper(app) {
        override fun getResources() = object : Resources(res.assets, res.displayMetrics, res.configuration) {
            // The resource id is ignored, so any raw resource that FeatureManager opens yields
            // this datafile.
            override fun openRawResource(id: Int) = json.byteInputStream()
        }
    })
}

@RunWith(RobolectricTestRunner::class)
class FlagUseCasesTest {

    @Test
    fun layoutSwitchConfigsMapFlagConfigAndThreshold() = runBlocking {
        // In "flags" the categories switch is enabled with FORCE_ENABLE and a threshold of 0.25.
        assertEquals(
            success(GroceryCategoriesLayoutSwitchConfig(true, FORCE_ENABLE, 0.25f)),
            GetGroceryCategoriesLayoutSwitchConfig(flags()).execute()
        )
        // Flag off for the user, "config" unknown: FORCE_DISABLE, the threshold is still read.
        assertEquals(
            success(GroceryProductLayoutSwitchConfig(false, FORCE_DISABLE, 0.5f)),
            GetGroceryProductLayoutSwitchConfig(flags()).execute()
        )
        // With the "none" datafile, each switch config is its DEFAULT.
        assertEquals(success(GroceryCategoriesLayoutSwitchConfig.DEFAULT), GetGroceryCategoriesLayoutSwitchConfig(flags("none")).execute())
        assertEquals(success(GroceryProductLayoutSwitchConfig.DEFAULT), GetGroceryProductLayoutSwitchConfig(flags("none")).execute())
    }

    @Test
    fun overviewRankAndPromotionScheduleReadTheirVariables() = runBlocking {
        // The rank is 4 in "flags" and 0 when the variable is absent.
        assertEquals(4, GetGroceryItemOverviewRank(flags()).execute().value)
        assertEquals(0, GetGroceryItemOverviewRank(flags("none")).execute().value)
        val dates = listOf(PromotionSchedule.TimeInterval("2024-01-01T00:00:00", "2024-01-02T00:00:00"))
        // The single interval in the datafile becomes the schedule's list; without the variable
        // the list is null.
        assertEquals(PromotionSchedule(dates), FeatureToggleRepositoryImpl(flags()).promotionSchedule)
        assertEquals(PromotionSchedule(null), FeatureToggleRepositoryImpl(flags("none")).promotionSchedule)
    }
}
