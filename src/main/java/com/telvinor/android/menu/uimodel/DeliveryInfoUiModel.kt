package com.telvinor.android.menu.uimodel

/** [deliveryCostRanges] pairs each range's label (null when it needs none) with its cost text. */
data class DeliveryInfoUiModel(
    val minimumOrderValueText: String?,
    val deliveryCostText: String?,
    val deliveryCostRanges: List<Pair<String?, String>>?,
    val serviceFeeInfo: String? = null
)
