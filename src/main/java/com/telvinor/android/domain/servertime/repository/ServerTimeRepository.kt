package com.telvinor.android.domain.servertime.repository

import com.telvinor.android.domain.country.model.Country
import java.util.Calendar

interface ServerTimeRepository {
    /** The current time in [country]'s time zone. */
    fun getServerTime(country: Country): Calendar
}
