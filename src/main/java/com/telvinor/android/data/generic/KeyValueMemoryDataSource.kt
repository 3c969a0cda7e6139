package com.telvinor.android.data.generic

import java.util.concurrent.ConcurrentHashMap

/**
 * Keeps the values in memory for the life of the process.
 */
abstract class KeyValueMemoryDataSource<K : Any, V : Any> : KeyValueDataSource<K, V> {

    private val values = ConcurrentHashMap<K, V>()

    override suspend fun set(key: K, value: V) {
        values[key] = value
    }

    override suspend fun get(key: K): V? = values[key]

    override suspend fun clear() = values.clear()
}
