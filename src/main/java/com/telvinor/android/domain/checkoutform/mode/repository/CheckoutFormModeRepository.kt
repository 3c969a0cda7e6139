package com.telvinor.android.domain.checkoutform.mode.repository

import com.telvinor.android.domain.checkoutform.mode.model.CheckoutFormMode

/** The checkout form mode per country and delivery area. */
interface CheckoutFormModeRepository {
    fun get(isoCode: String, deliveryAreaId: String): CheckoutFormMode?
    fun set(isoCode: String, deliveryAreaId: String, mode: CheckoutFormMode)
}
