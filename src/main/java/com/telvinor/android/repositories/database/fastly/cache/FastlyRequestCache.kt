package com.telvinor.android.repositories.database.fastly.cache

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.telvinor.android.repositories.config.ConfigResult

/** The last reply to a config request, kept by its URL. */
@Entity(tableName = "fastly_request_cache")
data class FastlyRequestCache(
    @PrimaryKey val requestUrl: String,
    val lastModifiedDate: String,
    val requestResult: ConfigResult?
)
