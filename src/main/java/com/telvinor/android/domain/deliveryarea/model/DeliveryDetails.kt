package com.telvinor.android.domain.deliveryarea.model

import java.math.BigDecimal

data class DeliveryDetails(
    val minimumOrderValue: BigDecimal,
    val deliveryCostRanges: List<DeliveryCostRange>
) {
    /** The cost of delivering an order worth from [minimumOrderValue] up to [maximumOrderValue] (zero: no upper bound). */
    data class DeliveryCostRange(
        val minimumOrderValue: BigDecimal,
        val maximumOrderValue: BigDecimal,
        val deliveryCost: BigDecimal
    )
}
