/*
 * Builds BasketUiMapper instances for Dagger's dependency graph and keeps one Provider for each
 * constructor argument. create only wraps the providers and resolves none of them. get() asks all
 * four providers for their values and hands them to newInstance, which calls the constructor, so
 * no dependency is fetched until a mapper is requested.
 */
package com.telvinor.android.activity.basket;

import com.telvinor.android.common.TextProvider;
import com.telvinor.android.menu.uimapper.FeeUiMapper;
import com.telvinor.android.optimizely.feature.FeatureManager;
import com.telvinor.android.optimizely.usecase.IsDsaFeeTransparencyEnabled;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BasketUiMapper_Factory implements Factory<BasketUiMapper> {
  /**
   * Field and parameter order matches the BasketUiMapper constructor, because newInstance passes
   * its arguments by position.
   */
  private final Provider<TextProvider> textProvider;

  private final Provider<FeeUiMapper> feeUiMapperProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<IsDsaFeeTransparencyEnabled> isDsaFeeTransparencyEnabledProvider;

  public BasketUiMapper_Factory(Provider<TextProvider> textProvider,
      Provider<FeeUiMapper> feeUiMapperProvider, Provider<FeatureManager> featureManagerProvider,
      Provider<IsDsaFeeTransparencyEnabled> isDsaFeeTransparencyEnabledProvider) {
    this.textProvider = textProvider;
    this.feeUiMapperProvider = feeUiMapperProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.isDsaFeeTransparencyEnabledProvider = isDsaFeeTransparencyEnabledProvider;
  }

  @Override
  public BasketUiMapper get() {
    // Every call asks all four providers again. Whether two mappers share a FeeUiMapper or
    // FeatureManager therefore depends on how those providers are scoped, not on this factory.
    return newInstance(textProvider.get(), feeUiMapperProvider.get(), featureManagerProvider.get(), isDsaFeeTransparencyEnabledProvider.get());
  }

  public static BasketUiMapper_Factory create(Provider<TextProvider> textProvider,
      Provider<FeeUiMapper> feeUiMapperProvider, Provider<FeatureManager> featureManagerProvider,
      Provider<IsDsaFeeTransparencyEnabled> isDsaFeeTransparencyEnabledProvider) {
    return new BasketUiMapper_Factory(textProvider, feeUiMapperProvider, featureManagerProvider, isDsaFeeTransparencyEnabledProvider);
  }

  /**
   * Static so that a caller that already holds resolved dependencies can build the mapper without
   * providers. get() also goes through here, so there is a single construction path.
   */
  public static BasketUiMapper newInstance(TextProvider textProvider, FeeUiMapper feeUiMapper,
      FeatureManager featureManager, IsDsaFeeTransparencyEnabled isDsaFeeTransparencyEnabled) {
    return new BasketUiMapper(textProvider, feeUiMapper, featureManager, isDsaFeeTransparencyEnabled);
  }
}
