/*
 * Keeps the location the customer selected; null means none is set.
 */
package com.telvinor.android.domain.selectedlocation.repository

import com.telvinor.android.domain.selectedlocation.model.SelectedLocation

interface SelectedLocationRepository {
    fun getSelectedLocation(): SelectedLocation?
    fun setSelectedLocation(location: SelectedLocation?)
}
