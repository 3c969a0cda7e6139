/*
 * Holds boolean flags in memory keyed by promotion parameters; as a singleton, every injection
 * shares one store.
 */
package com.telvinor.android.data.promotions.datasource

import com.telvinor.android.data.generic.KeyValueMemoryDataSource
import com.telvinor.android.data.promotions.datasource.parameters.PromotionsDataParameters
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PromotionsKeyValueMemoryDataSource @Inject constructor() :
    KeyValueMemoryDataSource<PromotionsDataParameters, Boolean>()
