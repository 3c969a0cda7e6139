package com.telvinor.android.domain.tracking

import com.telvinor.android.commonkotlin.logs.TakeawayLog
import com.telvinor.android.domain.basket.model.Product
import javax.inject.Inject

/** Reports a product added to the basket to analytics (the log, here). */
class TrackOneAppEventAddToBasket @Inject constructor() {
    data class Parameters(val product: Product, val quantity: Int)

    fun execute(params: Parameters) {
        TakeawayLog.log(
            "add to basket: ${params.product.productId} (${params.product.name}), size ${params.product.selectedSize.sizeid}, quantity ${params.quantity}"
        )
    }
}
