package com.telvinor.android.repositories.ordermode

import com.telvinor.android.domain.ordermode.OrderMode
import javax.inject.Inject
import javax.inject.Singleton

/** Holds the order mode the user chose; delivery until one is chosen. */
@Singleton
class OrderModeAndOrderFlowRepositoryImpl @Inject constructor() {
    @Volatile
    private var orderMode = OrderMode.DELIVERY

    fun getOrderMode() = orderMode

    fun setOrderMode(orderMode: OrderMode) {
        this.orderMode = orderMode
    }
}
