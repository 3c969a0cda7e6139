package com.telvinor.android.domain.selectedlocation.model

/** The location the customer chose to order to. */
data class SelectedLocation(val deliveryAreaId: String)
