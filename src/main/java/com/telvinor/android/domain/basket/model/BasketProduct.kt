package com.telvinor.android.domain.basket.model

import com.telvinor.android.domain.menu.model.ProductGroup
import com.telvinor.android.domain.ordermode.OrderMode

/** A menu product in one of its sizes, on its way into the basket. */
data class BasketProduct(val productGroup: ProductGroup, val size: ProductGroup.Size) {

    /** The basket line for this size, priced for [orderMode]. */
    fun toProduct(orderMode: OrderMode) = Product(
        productId = size.productId,
        name = productGroup.name,
        selectedSize = Size(sizeid = size.id, price = size.getPrice(orderMode))
    )
}
