package com.telvinor.android.domain.restaurant.model

import com.telvinor.android.domain.deliveryarea.model.DeliveryDetails
import com.telvinor.android.domain.ordermode.OrderMode
import java.math.BigDecimal
import java.util.Calendar
import java.util.Locale

data class Restaurant(
    val id: String,
    val name: String,
    val openingTimes: Map<OrderMode, List<OpeningTime>>,
    val fees: Set<Fee>,
    /** The extra cost per payment method, when the restaurant charges one. */
    val transactionCosts: Map<String, BigDecimal>?,
    val deliveryDetails: DeliveryDetails?
) {
    /** Open from [open] until [close] ("HH:mm"; a close not after open is on the next day) on [days] (Calendar.DAY_OF_WEEK, 1 = Sunday). */
    data class OpeningTime(val days: List<Int>, val open: String, val close: String)

    fun isOpen(serverTime: Calendar, orderMode: OrderMode) =
        periods(serverTime, orderMode).any { (open, close) -> !serverTime.before(open) && serverTime.before(close) }

    /** Closed means neither open now nor opening later today for [orderMode]. */
    fun isClosed(serverTime: Calendar, orderMode: OrderMode) =
        !isOpen(serverTime, orderMode) && getPossibleOrderTimes(serverTime, orderMode).isEmpty()

    /** The quarter hours after [serverTime] and before midnight at which the restaurant is open, by "HH:mm", in time order. */
    fun getPossibleOrderTimes(serverTime: Calendar, orderMode: OrderMode): Map<String, Calendar> {
        val midnight = at(serverTime, "00:00").apply { add(Calendar.DAY_OF_MONTH, 1) }
        val times = sortedMapOf<String, Calendar>()
        for ((open, close) in periods(serverTime, orderMode)) {
            val slot = open.clone() as Calendar
            slot.add(Calendar.MINUTE, (15 - slot.get(Calendar.MINUTE) % 15) % 15)
            while (slot.before(close) && slot.before(midnight)) {
                if (slot.after(serverTime)) {
                    times[String.format(Locale.ROOT, "%02d:%02d", slot.get(Calendar.HOUR_OF_DAY), slot.get(Calendar.MINUTE))] =
                        slot.clone() as Calendar
                }
                slot.add(Calendar.MINUTE, 15)
            }
        }
        return times
    }

    /** The opening periods of yesterday (one may run past midnight) and of today, as start and end. */
    private fun periods(serverTime: Calendar, orderMode: OrderMode) = listOf(-1, 0).flatMap { offset ->
        val day = (serverTime.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, offset) }
        openingTimes[orderMode].orEmpty().filter { day.get(Calendar.DAY_OF_WEEK) in it.days }.map {
            val open = at(day, it.open)
            val close = at(day, it.close)
            if (!close.after(open)) close.add(Calendar.DAY_OF_MONTH, 1)
            open to close
        }
    }

    private fun at(day: Calendar, time: String) = (day.clone() as Calendar).apply {
        val (hour, minute) = time.split(":").map(String::toInt)
        set(Calendar.HOUR_OF_DAY, hour)
        set(Calendar.MINUTE, minute)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }
}
