/*
 * Checks that cancellableToast cancels the toast already showing before it shows a new one, using
 * Robolectric's toast shadow to inspect both.
 */
package com.telvinor.android.ext

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CancelableToastTest {
    @Test
    fun aNewToastCancelsTheOneShowing() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        context.cancellableToast("Added")
        val first = ShadowToast.getLatestToast()
        context.cancellableToast("Removed")
        // The first toast is cancelled and the second still stands, and the count of 2 shows that
        // each call made its own toast.
        assertTrue(shadowOf(first).isCancelled)
        assertFalse(shadowOf(ShadowToast.getLatestToast()).isCancelled)
        assertEquals("Removed", ShadowToast.getTextOfLatestToast())
        assertEquals(2, ShadowToast.shownToastCount())
    }
}
