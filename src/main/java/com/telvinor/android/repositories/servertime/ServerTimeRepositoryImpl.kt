package com.telvinor.android.repositories.servertime

import android.icu.util.TimeZone as IcuTimeZone
import com.telvinor.android.domain.country.model.Country
import com.telvinor.android.domain.servertime.repository.ServerTimeRepository
import java.util.Calendar
import java.util.TimeZone
import javax.inject.Inject

class ServerTimeRepositoryImpl @Inject constructor() : ServerTimeRepository {

    /**
     * The clock in the country's time zone, from the ICU zone data: of a country's zones, the one most
     * other zone ids share (e.g. Europe/Lisbon rather than Atlantic/Azores). The device's zone when none.
     */
    override fun getServerTime(country: Country): Calendar {
        val zoneId = IcuTimeZone.getAvailableIDs(IcuTimeZone.SystemTimeZoneType.CANONICAL_LOCATION, country.isoCode, null)
            .maxByOrNull { IcuTimeZone.countEquivalentIDs(it) }
        return Calendar.getInstance(zoneId?.let { TimeZone.getTimeZone(it) } ?: TimeZone.getDefault())
    }
}
