/*
 * Supplies FeesInfoUiMapper instances to Dagger from three providers, following the same pattern
 * as the basket mapper factory but with no FeatureManager. get() resolves the text, fee-mapper and
 * fee-transparency providers on each call and forwards them to newInstance, which calls the
 * constructor. create only stores the providers.
 */
package com.telvinor.android.menu.uimapper;

import com.telvinor.android.common.TextProvider;
import com.telvinor.android.optimizely.usecase.IsDsaFeeTransparencyEnabled;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeesInfoUiMapper_Factory implements Factory<FeesInfoUiMapper> {
  private final Provider<TextProvider> textProvider;

  private final Provider<FeeUiMapper> feeUiMapperProvider;

  private final Provider<IsDsaFeeTransparencyEnabled> isDsaFeeTransparencyEnabledProvider;

  public FeesInfoUiMapper_Factory(Provider<TextProvider> textProvider,
      Provider<FeeUiMapper> feeUiMapperProvider,
      Provider<IsDsaFeeTransparencyEnabled> isDsaFeeTransparencyEnabledProvider) {
    this.textProvider = textProvider;
    this.feeUiMapperProvider = feeUiMapperProvider;
    this.isDsaFeeTransparencyEnabledProvider = isDsaFeeTransparencyEnabledProvider;
  }

  @Override
  public FeesInfoUiMapper get() {
    // The FeeUiMapper comes from its provider on every call. Whether it is the same object the
    // basket mapper receives is decided by that provider's binding.
    return newInstance(textProvider.get(), feeUiMapperProvider.get(), isDsaFeeTransparencyEnabledProvider.get());
  }

  public static FeesInfoUiMapper_Factory create(Provider<TextProvider> textProvider,
      Provider<FeeUiMapper> feeUiMapperProvider,
      Provider<IsDsaFeeTransparencyEnabled> isDsaFeeTransparencyEnabledProvider) {
    return new FeesInfoUiMapper_Factory(textProvider, feeUiMapperProvider, isDsaFeeTransparencyEnabledProvider);
  }

  /**
   * Arguments are passed to the FeesInfoUiMapper constructor in exactly this order.
   */
  public static FeesInfoUiMapper newInstance(TextProvider textProvider, FeeUiMapper feeUiMapper,
      IsDsaFeeTransparencyEnabled isDsaFeeTransparencyEnabled) {
    return new FeesInfoUiMapper(textProvider, feeUiMapper, isDsaFeeTransparencyEnabled);
  }
}
