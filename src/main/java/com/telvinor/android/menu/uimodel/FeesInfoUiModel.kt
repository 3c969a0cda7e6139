/*
 * Holds the delivery info and service fee text plus two display switches.
 */
package com.telvinor.android.menu.uimodel

data class FeesInfoUiModel(
    val deliveryInfoUiModel: DeliveryInfoUiModel?,
    val serviceFee: String?,
    val shouldDisplayMenuBagFees: Boolean = false,
    val shouldDisplayTransactionCosts: Boolean = false
)
