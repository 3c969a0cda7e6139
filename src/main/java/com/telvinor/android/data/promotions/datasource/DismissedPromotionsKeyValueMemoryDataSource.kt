package com.telvinor.android.data.promotions.datasource

import com.telvinor.android.data.generic.KeyValueMemoryDataSource
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Ephemeral dismissals: content id to dismissed flag, lost when the process ends.
 */
@Singleton
class DismissedPromotionsKeyValueMemoryDataSource @Inject constructor() :
    KeyValueMemoryDataSource<String, Boolean>()
