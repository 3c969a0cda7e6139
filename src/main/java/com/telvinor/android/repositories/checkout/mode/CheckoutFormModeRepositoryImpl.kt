/*
 * Remembers a checkout form mode per country code and delivery area in memory, for the life of the
 * singleton.
 */
package com.telvinor.android.repositories.checkout.mode

import com.telvinor.android.domain.checkoutform.mode.model.CheckoutFormMode
import com.telvinor.android.domain.checkoutform.mode.repository.CheckoutFormModeRepository
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CheckoutFormModeRepositoryImpl @Inject constructor() : CheckoutFormModeRepository {
    /**
     * The concurrent map lets callers on any thread read and write without locking.
     */
    private val modes = ConcurrentHashMap<Pair<String, String>, CheckoutFormMode>()

    /**
     * Null until set has been called for that exact pair.
     */
    override fun get(isoCode: String, deliveryAreaId: String) = modes[isoCode to deliveryAreaId]

    override fun set(isoCode: String, deliveryAreaId: String, mode: CheckoutFormMode) {
        modes[isoCode to deliveryAreaId] = mode
    }
}
