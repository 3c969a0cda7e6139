package com.telvinor.android.domain.menu.model

import java.io.Serializable
import java.math.BigDecimal

/** Food facts of a size: prices per [unit], caffeine (mg/100 ml), alcohol (% vol), deposit and amount in [unit]. */
data class FoodInformation(
    val unit: MeasureUnit,
    val deliveryPricePerUnit: BigDecimal?,
    val pickupPricePerUnit: BigDecimal?,
    val caffeine: Double?,
    val alcoholPerVolume: Double?,
    val depositAmount: BigDecimal?,
    val unitAmount: Double?
) : Serializable
