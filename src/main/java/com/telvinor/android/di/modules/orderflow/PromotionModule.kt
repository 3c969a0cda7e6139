/*
 * Dagger module that tells the dependency graph which concrete classes to supply when promotion
 * code asks for the two KeyValueDataSource types or the two repository interfaces. Each binding is
 * @Reusable, so Dagger may cache and share an instance but does not promise exactly one.
 */
package com.telvinor.android.di.modules.orderflow

import com.telvinor.android.data.generic.KeyValueDataSource
import com.telvinor.android.data.promotions.datasource.DismissedPromotionsKeyValueMemoryDataSource
import com.telvinor.android.data.promotions.datasource.PromotionsKeyValueMemoryDataSource
import com.telvinor.android.data.promotions.datasource.parameters.PromotionsDataParameters
import com.telvinor.android.data.promotions.repository.DismissedPromotionsRepositoryImpl
import com.telvinor.android.data.promotions.repository.PromotionsRepositoryImpl
import com.telvinor.android.domain.promotions.repository.DismissedPromotionsRepository
import com.telvinor.android.domain.promotions.repository.PromotionsRepository
import dagger.Binds
import dagger.Module
import dagger.Reusable

/**
 * Module binding the promotion data sources and repositories to their implementations.
 */
@Module
internal abstract class PromotionModule {

    /**
     * Dagger tells bindings apart by their full generic type, so this binding and the next do not
     * clash, but a second KeyValueDataSource<String, Boolean> binding in the same component would.
     */
    @Binds
    @Reusable
    abstract fun bindDismissedPromotionsKeyValueMemoryDataSource(
        ephemeralDataSource: DismissedPromotionsKeyValueMemoryDataSource
    ): KeyValueDataSource<String, Boolean>

    @Binds
    @Reusable
    abstract fun bindPromotionsKeyValueMemoryDataSource(
        dataSource: PromotionsKeyValueMemoryDataSource
    ): KeyValueDataSource<PromotionsDataParameters, Boolean>

    @Binds
    @Reusable
    abstract fun bindPromotionsRepository(promotionsRepository: PromotionsRepositoryImpl): PromotionsRepository

    @Binds
    @Reusable
    abstract fun bindDismissedPromotionsRepository(
        dismissedPromotionsRepository: DismissedPromotionsRepositoryImpl
    ): DismissedPromotionsRepository
}
