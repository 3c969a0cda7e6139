package com.telvinor.android.data.promotions.repository

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import com.telvinor.android.data.promotions.datasource.DismissedPromotionsKeyValueMemoryDataSource
import com.telvinor.android.data.promotions.mapper.DismissedPromotionDataMapper
import com.telvinor.android.domain.promotions.model.DismissedPromotion
import com.telvinor.android.local.promotions.datasource.DismissedPromotionsLocalDataSourceImpl
import com.telvinor.android.local.promotions.mapper.DismissedPromotionLocalMapper
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Robolectric: coroutines probe android.os.Build, which outside the sandbox breaks later Robolectric tests.
@RunWith(RobolectricTestRunner::class)
class DismissedPromotionsRepositoryImplTest {

    /**
     * Gives each test its own directory, removed afterwards, so stored dismissals cannot carry
     * over between tests.
     */
    @get:Rule
    val dir = TemporaryFolder()

    /** A repository as one process has it: its own memory source and DataStore over the one file. */
    private fun repository(job: Job) = DismissedPromotionsRepositoryImpl(
        DismissedPromotionsKeyValueMemoryDataSource(),
        DismissedPromotionsLocalDataSourceImpl(
            PreferenceDataStoreFactory.create(scope = CoroutineScope(Dispatchers.IO + job)) {
                // Both repositories point at this one path; the shared file is what lets the
                // second see the first's persisted dismissal.
                File(dir.root, "dismissed.preferences_pb")
            },
            DismissedPromotionLocalMapper()
        ),
        DismissedPromotionDataMapper()
    )

    @Test
    fun persistentDismissalOutlivesTheProcessEphemeralOnlyUntilCleared() = runBlocking {
        val firstProcess = Job()
        val first = repository(firstProcess)
        // The banner is persisted with reset timestamp 120; the modal, with isPersisted false, is
        // expected to live only in memory.
        first.setPromotionDismissed(DismissedPromotion("banner", 120), isPersisted = true)
        first.setPromotionDismissed(DismissedPromotion("modal", 0), isPersisted = false)
        assertTrue(first.getPromotionDismissed("banner") && first.getPromotionDismissed("modal"))
        // An id that was never dismissed reads as false.
        assertFalse(first.getPromotionDismissed("toggle"))
        // Stops the first DataStore's scope, as a process end would; its memory source is dropped
        // with the repository.
        firstProcess.cancelAndJoin()

        val second = repository(Job())
        // Only the persisted banner comes back, with its timestamp of 120; the in-memory modal is
        // gone.
        assertTrue(second.getPromotionDismissed("banner"))
        assertEquals(120L, second.getPromotionResetTimestamp("banner"))
        assertFalse(second.getPromotionDismissed("modal"))
        second.setPromotionDismissed(DismissedPromotion("modal", 0), isPersisted = false)
        assertTrue(second.getPromotionDismissed("modal"))
        // An ephemeral dismissal reports no reset timestamp, even though it was given one.
        assertNull(second.getPromotionResetTimestamp("modal"))
        // Clears both the in-memory and the persisted entries, including the banner's stored
        // timestamp.
        second.clearAll()
        assertFalse(second.getPromotionDismissed("modal") || second.getPromotionDismissed("banner"))
        assertNull(second.getPromotionResetTimestamp("banner"))
    }
}
