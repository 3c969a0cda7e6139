/*
 * An asynchronous key-value store; get returns null for an absent key.
 */
package com.telvinor.android.data.generic

interface KeyValueDataSource<K, V> {
    suspend fun set(key: K, value: V)
    suspend fun get(key: K): V?
    suspend fun clear()
}
