package com.telvinor.android.core.restaurantinfo.usecase

import javax.inject.Inject

/** Delivery details of the selected restaurant; only its construction is part of this build. */
class GetDeliveryDetails @Inject constructor()
