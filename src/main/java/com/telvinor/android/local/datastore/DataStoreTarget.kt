/*
 * Names the DataStore a DataStoreQualifier points at.
 */
package com.telvinor.android.local.datastore

enum class DataStoreTarget {
    DISMISSED_PROMOTION
}
