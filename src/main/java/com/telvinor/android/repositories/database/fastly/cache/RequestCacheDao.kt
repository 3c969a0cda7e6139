/*
 * Reads, writes and removes cached config replies by request URL. insert replaces any row with the
 * same URL, so each URL holds at most one reply.
 */
package com.telvinor.android.repositories.database.fastly.cache

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface RequestCacheDao {
    /**
     * Null when no reply is cached for url.
     */
    @Query("SELECT * FROM fastly_request_cache WHERE requestUrl = :url")
    suspend fun query(url: String): FastlyRequestCache?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(cache: FastlyRequestCache)

    @Delete
    suspend fun delete(cache: FastlyRequestCache)
}
