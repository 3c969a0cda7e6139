/*
 * Creates DsaFeeBottomSheetViewModel instances for Dagger from eight providers: a coroutine
 * context provider, six lookup use cases and the FeesInfoUiMapper that FeesInfoUiMapper_Factory
 * supplies. create stores the providers, and get() resolves all of them and passes them to
 * newInstance, which calls the view model constructor. Nothing is resolved before get(), so a
 * failing dependency only shows up when a view model is requested.
 */
package com.telvinor.android.menu.viewmodel;

import com.telvinor.android.common.CoroutineContextProvider;
import com.telvinor.android.core.restaurantinfo.usecase.GetDeliveryDetails;
import com.telvinor.android.domain.country.usecase.GetCountry;
import com.telvinor.android.domain.language.usecase.GetLanguage;
import com.telvinor.android.domain.menu.usecase.GetMenu;
import com.telvinor.android.menu.uimapper.FeesInfoUiMapper;
import com.telvinor.android.usecase.GetOrderMode;
import com.telvinor.android.usecase.GetRestaurant;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DsaFeeBottomSheetViewModel_Factory implements Factory<DsaFeeBottomSheetViewModel> {
  /**
   * Named after the constructor parameter dispatchers. It yields the CoroutineContextProvider that
   * the view model receives, not a dispatcher itself.
   */
  private final Provider<CoroutineContextProvider> dispatchersProvider;

  private final Provider<GetCountry> getCountryProvider;

  private final Provider<GetDeliveryDetails> getDeliveryDetailsProvider;

  private final Provider<GetLanguage> getLanguageProvider;

  private final Provider<GetOrderMode> getOrderModeProvider;

  private final Provider<GetRestaurant> getRestaurantProvider;

  private final Provider<GetMenu> getMenuProvider;

  private final Provider<FeesInfoUiMapper> feesInfoUiMapperProvider;

  public DsaFeeBottomSheetViewModel_Factory(Provider<CoroutineContextProvider> dispatchersProvider,
      Provider<GetCountry> getCountryProvider,
      Provider<GetDeliveryDetails> getDeliveryDetailsProvider,
      Provider<GetLanguage> getLanguageProvider, Provider<GetOrderMode> getOrderModeProvider,
      Provider<GetRestaurant> getRestaurantProvider, Provider<GetMenu> getMenuProvider,
      Provider<FeesInfoUiMapper> feesInfoUiMapperProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.getCountryProvider = getCountryProvider;
    this.getDeliveryDetailsProvider = getDeliveryDetailsProvider;
    this.getLanguageProvider = getLanguageProvider;
    this.getOrderModeProvider = getOrderModeProvider;
    this.getRestaurantProvider = getRestaurantProvider;
    this.getMenuProvider = getMenuProvider;
    this.feesInfoUiMapperProvider = feesInfoUiMapperProvider;
  }

  @Override
  public DsaFeeBottomSheetViewModel get() {
    // Java evaluates arguments left to right, so the eight providers are resolved in declaration
    // order before the constructor runs. If any provider throws, no view model is built and the
    // providers after it are never asked.
    return newInstance(dispatchersProvider.get(), getCountryProvider.get(), getDeliveryDetailsProvider.get(), getLanguageProvider.get(), getOrderModeProvider.get(), getRestaurantProvider.get(), getMenuProvider.get(), feesInfoUiMapperProvider.get());
  }

  /**
   * Only wraps the providers, so calling it touches no dependency and can happen before any of
   * them is available.
   */
  public static DsaFeeBottomSheetViewModel_Factory create(
      Provider<CoroutineContextProvider> dispatchersProvider,
      Provider<GetCountry> getCountryProvider,
      Provider<GetDeliveryDetails> getDeliveryDetailsProvider,
      Provider<GetLanguage> getLanguageProvider, Provider<GetOrderMode> getOrderModeProvider,
      Provider<GetRestaurant> getRestaurantProvider, Provider<GetMenu> getMenuProvider,
      Provider<FeesInfoUiMapper> feesInfoUiMapperProvider) {
    return new DsaFeeBottomSheetViewModel_Factory(dispatchersProvider, getCountryProvider, getDeliveryDetailsProvider, getLanguageProvider, getOrderModeProvider, getRestaurantProvider, getMenuProvider, feesInfoUiMapperProvider);
  }

  /**
   * All eight parameters have distinct types, so passing them in the wrong order would fail to
   * compile. The order must still match the view model constructor exactly.
   */
  public static DsaFeeBottomSheetViewModel newInstance(CoroutineContextProvider dispatchers,
      GetCountry getCountry, GetDeliveryDetails getDeliveryDetails, GetLanguage getLanguage,
      GetOrderMode getOrderMode, GetRestaurant getRestaurant, GetMenu getMenu,
      FeesInfoUiMapper feesInfoUiMapper) {
    return new DsaFeeBottomSheetViewModel(dispatchers, getCountry, getDeliveryDetails, getLanguage, getOrderMode, getRestaurant, getMenu, feesInfoUiMapper);
  }
}
