/*
 * Checks order-time slots and the open state against the CheckoutGraph stubs. Each use case runs
 * with either the real country clock or serverTimeAt's fixed hours. JUnit creates a new test
 * instance per test, so every test gets a fresh graph, and changes to the order mode or selected
 * restaurant stay within that test.
 */
package com.telvinor.android.core.checkout

import com.telvinor.android.CheckoutGraph
import com.telvinor.android.commonkotlin.error.CommonError
import com.telvinor.android.commonkotlin.result.TResult
import com.telvinor.android.commonkotlin.result.error
import com.telvinor.android.commonkotlin.result.success
import com.telvinor.android.core.checkout.ordertime.GetAvailableTimesForOrder
import com.telvinor.android.core.checkout.overview.IsRestaurantOpen
import com.telvinor.android.domain.ordermode.OrderMode
import com.telvinor.android.domain.servertime.repository.ServerTimeRepository
import com.telvinor.android.repositories.servertime.ServerTimeRepositoryImpl
import com.telvinor.android.serverTimeAt
import kotlinx.coroutines.test.runTest
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** GetAvailableTimesForOrder and IsRestaurantOpen for restaurant r1. */
@RunWith(RobolectricTestRunner::class)
class OrderTimesTest {
    private val graph = CheckoutGraph()

    /**
     * Builds a new use case on every call over the same graph, so a change to orderMode or the
     * selected restaurant applies to the next call.
     */
    private suspend fun times(clock: ServerTimeRepository) = with(graph) {
        GetAvailableTimesForOrder(clock, countries, language, restaurants, orderMode).execute()
    }

    private suspend fun open(clock: ServerTimeRepository) = with(graph) {
        IsRestaurantOpen(clock, countries, language, restaurants, orderMode).execute()
    }

    /**
     * The cast fails the test if the use case returns an error.
     */
    private suspend fun timesAt(hour: Int) = (times(serverTimeAt(hour)) as TResult.Success).value

    @Test
    fun deliveringAroundTheClockIsOpenWithAsapThenTheQuarterHoursLeftToday() = runTest {
        // With a real clock, the assertions cover only properties that hold at any hour: ASAP
        // comes first, and the slots after it are in order.
        val times = (times(ServerTimeRepositoryImpl()) as TResult.Success).value
        assertEquals("ASAP", times[0])
        // Zero-padded 24-hour HH:mm strings sort as text in the same order as the times they show.
        assertEquals(times.drop(1).sorted(), times.drop(1))
        assertEquals(success(true), open(ServerTimeRepositoryImpl()))
    }

    @Test
    fun asapFirstOnlyWhenOpenAndClosedForTheRestOfTheDayIsAnError() = runTest {
        graph.orderMode.setOrderMode(OrderMode.PICKUP) // 09:00 - 21:00
        // At 10:00, within opening hours, ASAP leads and 10:15 is the first fixed slot.
        assertEquals(listOf("ASAP", "10:15"), timesAt(10).take(2))
        // At 07:00, before opening, there is no ASAP and the first slot is the opening time, yet
        // IsRestaurantOpen still reports true.
        assertEquals("09:00", timesAt(7)[0])
        assertEquals(success(true), open(serverTimeAt(7)))
        // At 22:00, after closing, times fails with RestaurantClosed while open reports false.
        assertEquals(error(CommonError.RestaurantClosed), times(serverTimeAt(22)))
        assertEquals(success(false), open(serverTimeAt(22)))
        // For an unknown restaurant, times gives CommonError.Other while open reports
        // FailedToRetrieveRestaurant.
        graph.restaurants.setSelectedRestaurantId("unknown")
        assertTrue((times(serverTimeAt(10)) as TResult.Error).error is CommonError.Other)
        assertEquals(error(CommonError.FailedToRetrieveRestaurant), open(serverTimeAt(10)))
        graph.restaurants.setSelectedRestaurantId(null)
        // With no restaurant selected, times fails with NoRestaurantSelected.
        assertEquals(error(CommonError.NoRestaurantSelected), times(serverTimeAt(10)))
    }
}
