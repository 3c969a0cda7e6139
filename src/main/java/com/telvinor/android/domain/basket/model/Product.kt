package com.telvinor.android.domain.basket.model

import java.math.BigDecimal

/** A product line in a basket: one chosen size of a product plus its chosen extras. */
data class Product(
    val productId: String,
    val name: String,
    val selectedSize: Size,
    val selectedChoices: List<Choice> = emptyList()
)

data class Size(val sizeid: String, val price: BigDecimal = BigDecimal.ZERO)

data class Choice(val choiceId: String)
