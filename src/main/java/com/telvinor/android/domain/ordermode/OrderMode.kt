/*
 * How an order is served; for example, PICKUP.isOneOf(PICKUP, DINE_IN) is true.
 */
package com.telvinor.android.domain.ordermode

enum class OrderMode {
    DELIVERY,
    PICKUP,
    DINE_IN;

    fun isOneOf(vararg modes: OrderMode) = this in modes
}
