package com.telvinor.android.domain.experiments.usecase

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.telvinor.android.commonkotlin.result.getSuccessValueOrNull
import com.telvinor.android.domain.experiments.repository.ExperimentRepositoryImpl
import com.telvinor.android.optimizely.feature.FeatureManager
import com.telvinor.android.optimizely.usecase.flags
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExperimentUseCasesTest {

    private fun variations(flags: FeatureManager) = ExperimentRepositoryImpl(flags).let {
        listOf(
            GroceriesCategoryLayoutSwitchExperiment(it).execute().getSuccessValueOrNull()!!,
            GroceriesProductLayoutSwitchExperiment(it).execute().getSuccessValueOrNull()!!,
            GroceriesCategoryOverviewExperiment(it).execute()
        ).map { result -> result.variation }
    }

    @Test
    fun experimentsGiveTheVariationTheDatafileAssignsToTheInstallsUser() {
        // A new install's user gets the traffic allocation; the datafile forces "b" on "USER" in the first.
        assertEquals(listOf("a", "a", "b"), variations(flags()))
        // The id made for the install is kept: a later FeatureManager decides for that same user.
        val user = ApplicationProvider.getApplicationContext<Context>()
            .getSharedPreferences("optimizely", Context.MODE_PRIVATE).getString("user_id", null)!!
        assertEquals(listOf("b", "a", "b"), variations(flags(user = user)))
        // The user is in no experiment of a datafile without them.
        assertEquals(listOf(null, null, null), variations(flags("none")))
    }
}
