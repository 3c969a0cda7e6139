/*
 * Saves each address as Gson JSON under a key built from country code and delivery area, so one
 * address per pair survives app restarts.
 */
package com.telvinor.android.repositories.checkout.deliveryaddress.repository

import android.content.Context
import com.google.gson.Gson
import com.telvinor.android.repositories.checkout.deliveryaddress.model.DeliveryAddressDataModel
import javax.inject.Inject

/** Keeps the delivery addresses in SharedPreferences, one per country and delivery area. */
class DeliveryAddressRepositoryImpl @Inject constructor(context: Context) : DeliveryAddressRepository {
    private val prefs = context.getSharedPreferences("delivery_addresses", Context.MODE_PRIVATE)

    /**
     * commit writes synchronously and returns whether it succeeded. A later address for the same
     * pair overwrites the earlier one.
     */
    override fun setAddress(address: DeliveryAddressDataModel) =
        prefs.edit().putString(key(address.countryIsoCode, address.deliveryAreaId), Gson().toJson(address)).commit()

    /**
     * Null when nothing was stored for that exact pair.
     */
    override fun getAddress(countryIsoCode: String, deliveryAreaId: String): DeliveryAddressDataModel? =
        prefs.getString(key(countryIsoCode, deliveryAreaId), null)?.let {
            Gson().fromJson(it, DeliveryAddressDataModel::class.java)
        }

    /**
     * Country nl with area a1 gives the key nl/a1.
     */
    private fun key(countryIsoCode: String, deliveryAreaId: String) = "$countryIsoCode/$deliveryAreaId"
}
