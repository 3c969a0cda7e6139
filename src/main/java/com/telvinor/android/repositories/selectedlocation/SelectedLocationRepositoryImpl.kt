/*
 * Holds the user's selected location in memory as a singleton. It starts null, setting null clears
 * it, and the volatile field makes the latest value visible across threads.
 */
package com.telvinor.android.repositories.selectedlocation

import com.telvinor.android.domain.selectedlocation.model.SelectedLocation
import com.telvinor.android.domain.selectedlocation.repository.SelectedLocationRepository
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SelectedLocationRepositoryImpl @Inject constructor() : SelectedLocationRepository {
    @Volatile
    private var location: SelectedLocation? = null

    override fun getSelectedLocation() = location

    override fun setSelectedLocation(location: SelectedLocation?) {
        this.location = location
    }
}
