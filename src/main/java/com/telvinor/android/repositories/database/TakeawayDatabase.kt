/*
 * Declares the Room database, which holds one table, the config request cache, at schema version
 * 1. Its Converters let Room store a ConfigResult column as a JSON string and read it back with
 * Gson. A null result stays null in both directions.
 */
package com.telvinor.android.repositories.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverter
import androidx.room.TypeConverters
import com.google.gson.Gson
import com.telvinor.android.repositories.config.ConfigResult
import com.telvinor.android.repositories.database.fastly.cache.FastlyRequestCache
import com.telvinor.android.repositories.database.fastly.cache.RequestCacheDao

/**
 * Room refuses to open the database if the entity columns change without a version bump and a
 * migration.
 */
@Database(entities = [FastlyRequestCache::class], version = 1, exportSchema = false)
@TypeConverters(TakeawayDatabase.Converters::class)
abstract class TakeawayDatabase : RoomDatabase() {
    abstract fun requestCacheDao(): RequestCacheDao

    /** Stores a cached [ConfigResult] as its JSON. */
    class Converters {
        @TypeConverter
        fun fromConfigResult(result: ConfigResult?): String? = result?.let { Gson().toJson(it) }

        @TypeConverter
        fun toConfigResult(json: String?): ConfigResult? = json?.let { Gson().fromJson(it, ConfigResult::class.java) }
    }
}
