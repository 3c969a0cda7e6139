package com.telvinor.android.domain.checkoutform.mode.model

/** How the checkout form shows the address: editable fields, or the filled-in overview. */
enum class CheckoutFormMode {
    EDIT,
    OVERVIEW
}
