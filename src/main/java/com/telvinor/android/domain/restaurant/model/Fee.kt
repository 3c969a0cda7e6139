package com.telvinor.android.domain.restaurant.model

import com.telvinor.android.domain.fee.FeeType
import com.telvinor.android.domain.ordermode.OrderMode
import java.math.BigDecimal

/** A fee the restaurant charges on orders of [orderMode]. */
data class Fee(val type: FeeType, val value: BigDecimal, val orderMode: OrderMode)
