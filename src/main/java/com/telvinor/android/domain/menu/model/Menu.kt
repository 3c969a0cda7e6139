package com.telvinor.android.domain.menu.model

import java.math.BigDecimal

/** A restaurant's menu; [plasticBag] is the price of a carrier bag, null when the restaurant charges none. */
data class Menu(
    val productGroups: List<ProductGroup>,
    val plasticBag: BigDecimal?
)
