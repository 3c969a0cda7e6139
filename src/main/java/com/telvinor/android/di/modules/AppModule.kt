/*
 * Wires the app's dependency graph: interfaces to implementation classes, remote data sources to
 * classes from the stubs.backend package, view models into the factory's map, and a few objects
 * that need construction code. Each @Binds forwards to a class Dagger can already build, so that
 * class needs an @Inject constructor. Only bindings marked @Singleton are shared. The others give
 * a new instance per injection unless the implementation class is itself scoped.
 */
package com.telvinor.android.di.modules

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.room.Room
import com.telvinor.android.common.TextProvider
import com.telvinor.android.common.TextProviderImpl
import com.telvinor.android.data.promotions.datasource.DismissedPromotionsLocalDataSource
import com.telvinor.android.di.ViewModelFactory
import com.telvinor.android.di.ViewModelKey
import com.telvinor.android.domain.basket.repository.BasketRepository
import com.telvinor.android.domain.checkoutform.mode.repository.CheckoutFormModeRepository
import com.telvinor.android.domain.country.repository.CountryRepository
import com.telvinor.android.domain.experiments.repository.ExperimentRepository
import com.telvinor.android.domain.experiments.repository.ExperimentRepositoryImpl
import com.telvinor.android.domain.experiments.repository.FeatureToggleRepository
import com.telvinor.android.domain.experiments.repository.FeatureToggleRepositoryImpl
import com.telvinor.android.domain.language.repository.LanguageRepository as DomainLanguageRepository
import com.telvinor.android.domain.menurules.repository.MenuRulesRepository
import com.telvinor.android.domain.restaurant.repository.RestaurantRepository
import com.telvinor.android.domain.selectedlocation.repository.SelectedLocationRepository
import com.telvinor.android.domain.servertime.repository.ServerTimeRepository
import com.telvinor.android.local.datastore.DataStoreQualifier
import com.telvinor.android.local.datastore.DataStoreTarget
import com.telvinor.android.local.promotions.datasource.DismissedPromotionsLocalDataSourceImpl
import com.telvinor.android.menu.viewmodel.DsaFeeBottomSheetViewModel
import com.telvinor.android.menu.viewmodel.GroceryItemDetailsViewModel
import com.telvinor.android.menu.viewmodel.MenuViewModel
import com.telvinor.android.promotions.PromotionToggleViewModel
import com.telvinor.android.promotions.banner.PromotionBannerViewModel
import com.telvinor.android.promotions.bottomsheet.PromotionBottomSheetViewModel
import com.telvinor.android.promotions.modal.PromotionModalViewModel
import com.telvinor.android.repositories.additivesallergens.AdditivesAllergensRemoteDataSource
import com.telvinor.android.repositories.basket.BasketRepositoryImpl
import com.telvinor.android.repositories.checkout.deliveryaddress.repository.DeliveryAddressRepository
import com.telvinor.android.repositories.checkout.deliveryaddress.repository.DeliveryAddressRepositoryImpl
import com.telvinor.android.repositories.checkout.mode.CheckoutFormModeRepositoryImpl
import com.telvinor.android.repositories.config.ConfigRemoteDataSource
import com.telvinor.android.repositories.config.country.CountryRepositoryImpl
import com.telvinor.android.repositories.config.language.LanguageRepository
import com.telvinor.android.repositories.database.TakeawayDatabase
import com.telvinor.android.repositories.menu.MenuRemoteDataSource
import com.telvinor.android.repositories.menurules.MenuRulesRemoteDataSource
import com.telvinor.android.repositories.menurules.MenuRulesRepositoryImpl
import com.telvinor.android.repositories.restaurant.RestaurantRemoteDataSource
import com.telvinor.android.repositories.restaurant.RestaurantRepositoryImpl
import com.telvinor.android.repositories.selectedlocation.SelectedLocationRepositoryImpl
import com.telvinor.android.repositories.servertime.ServerTimeRepositoryImpl
import com.telvinor.android.stubs.backend.AdditivesAllergensBackend
import com.telvinor.android.stubs.backend.ConfigBackend
import com.telvinor.android.stubs.backend.MenuBackend
import com.telvinor.android.stubs.backend.MenuRulesBackend
import com.telvinor.android.stubs.backend.RestaurantBackend
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import javax.inject.Singleton

/**
 * Binds each interface the app's jobs call to the class the program creates, and the view models
 * to the map ViewModelFactory reads.
 */
@Module
abstract class AppModule {

    /**
     * Scoped on the binding, so every injection of CountryRepository in this component shares one
     * CountryRepositoryImpl, and any state it keeps is seen by all callers.
     */
    @Binds @Singleton abstract fun countryRepository(repository: CountryRepositoryImpl): CountryRepository
    /**
     * Two different LanguageRepository types meet here: the class from the repositories package is
     * bound to the domain interface imported as DomainLanguageRepository.
     */
    @Binds abstract fun languageRepository(repository: LanguageRepository): DomainLanguageRepository
    /**
     * Unscoped, like the bindings below it: separate injection points can get separate instances,
     * so state kept in one is not seen by another unless the class is scoped itself.
     */
    @Binds abstract fun restaurantRepository(repository: RestaurantRepositoryImpl): RestaurantRepository
    @Binds abstract fun basketRepository(repository: BasketRepositoryImpl): BasketRepository
    @Binds abstract fun menuRulesRepository(repository: MenuRulesRepositoryImpl): MenuRulesRepository
    @Binds abstract fun serverTimeRepository(repository: ServerTimeRepositoryImpl): ServerTimeRepository
    @Binds abstract fun selectedLocationRepository(repository: SelectedLocationRepositoryImpl): SelectedLocationRepository
    @Binds abstract fun checkoutFormModeRepository(repository: CheckoutFormModeRepositoryImpl): CheckoutFormModeRepository
    /**
     * This interface lives in the repositories package, not the domain one, and is bound the same
     * way.
     */
    @Binds abstract fun deliveryAddressRepository(repository: DeliveryAddressRepositoryImpl): DeliveryAddressRepository
    @Binds abstract fun experimentRepository(repository: ExperimentRepositoryImpl): ExperimentRepository
    @Binds abstract fun featureToggleRepository(repository: FeatureToggleRepositoryImpl): FeatureToggleRepository
    @Binds abstract fun dismissedPromotionsLocalDataSource(dataSource: DismissedPromotionsLocalDataSourceImpl): DismissedPromotionsLocalDataSource

    /**
     * Callers see only the remote data source interfaces, so changing which class serves one
     * changes only its line here.
     */
    @Binds abstract fun configRemoteDataSource(backend: ConfigBackend): ConfigRemoteDataSource
    @Binds abstract fun restaurantRemoteDataSource(backend: RestaurantBackend): RestaurantRemoteDataSource
    @Binds abstract fun menuRemoteDataSource(backend: MenuBackend): MenuRemoteDataSource
    @Binds abstract fun menuRulesRemoteDataSource(backend: MenuRulesBackend): MenuRulesRemoteDataSource
    @Binds abstract fun additivesAllergensRemoteDataSource(backend: AdditivesAllergensBackend): AdditivesAllergensRemoteDataSource

    /**
     * Screens such as RestaurantInfoFragment receive ViewModelFactory through this type by field
     * injection.
     */
    @Binds abstract fun viewModelFactory(factory: ViewModelFactory): ViewModelProvider.Factory
    @Binds @IntoMap @ViewModelKey(MenuViewModel::class) abstract fun menuViewModel(viewModel: MenuViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(GroceryItemDetailsViewModel::class) abstract fun groceryItemDetailsViewModel(viewModel: GroceryItemDetailsViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(DsaFeeBottomSheetViewModel::class) abstract fun dsaFeeBottomSheetViewModel(viewModel: DsaFeeBottomSheetViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(PromotionBannerViewModel::class) abstract fun promotionBannerViewModel(viewModel: PromotionBannerViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(PromotionBottomSheetViewModel::class) abstract fun promotionBottomSheetViewModel(viewModel: PromotionBottomSheetViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(PromotionModalViewModel::class) abstract fun promotionModalViewModel(viewModel: PromotionModalViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(PromotionToggleViewModel::class) abstract fun promotionToggleViewModel(viewModel: PromotionToggleViewModel): ViewModel

    companion object {
        /**
         * Returns the TextProviderImpl object itself, so every injected TextProvider shares its
         * loaded texts even without a scope, and setCountryLanguage through any of them changes
         * what all of them read.
         */
        @Provides fun textProvider(): TextProvider = TextProviderImpl

        /**
         * Scoped so that one Room database on the file takeaway.db serves the whole component; the
         * Context is the Application instance passed to AppComponent.Factory.create.
         */
        @Provides @Singleton
        fun takeawayDatabase(context: Context): TakeawayDatabase =
            Room.databaseBuilder(context, TakeawayDatabase::class.java, "takeaway.db").build()

        /**
         * The qualifier keeps this DataStore apart from other DataStore<Preferences> bindings; the
         * singleton scope gives one instance for its file, as DataStore allows only one active
         * instance per file.
         */
        @Provides @Singleton @DataStoreQualifier(target = DataStoreTarget.DISMISSED_PROMOTION)
        fun dismissedPromotionDataStore(context: Context): DataStore<Preferences> =
            PreferenceDataStoreFactory.create { context.preferencesDataStoreFile("dismissed_promotion") }
    }
}
