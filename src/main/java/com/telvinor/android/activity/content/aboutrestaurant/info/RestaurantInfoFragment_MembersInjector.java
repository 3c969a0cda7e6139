/*
 * Fills four fields of a RestaurantInfoFragment that already exists, because the fragment is
 * handed in from outside rather than built here. injectMembers resolves each provider and passes
 * the value to a static setter for that field, which writes the field directly. Those fields must
 * therefore be visible from this package. create only captures the providers. Nothing is resolved
 * until injectMembers runs, and it must run before the fragment reads any of these fields.
 */
package com.telvinor.android.activity.content.aboutrestaurant.info;

import androidx.lifecycle.ViewModelProvider;

import com.telvinor.android.common.TextProvider;
import com.telvinor.android.optimizely.usecase.IsDsaContentReportEnabled;
import com.telvinor.android.optimizely.usecase.IsDsaFeeTransparencyEnabled;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RestaurantInfoFragment_MembersInjector implements MembersInjector<RestaurantInfoFragment> {
  private final Provider<IsDsaFeeTransparencyEnabled> isDsaFeeTransparencyEnabledProvider;

  private final Provider<ViewModelProvider.Factory> factoryProvider;

  private final Provider<IsDsaContentReportEnabled> isDsaContentReportEnabledProvider;

  private final Provider<TextProvider> textProvider;

  public RestaurantInfoFragment_MembersInjector(
      Provider<IsDsaFeeTransparencyEnabled> isDsaFeeTransparencyEnabledProvider,
      Provider<ViewModelProvider.Factory> factoryProvider,
      Provider<IsDsaContentReportEnabled> isDsaContentReportEnabledProvider,
      Provider<TextProvider> textProvider) {
    this.isDsaFeeTransparencyEnabledProvider = isDsaFeeTransparencyEnabledProvider;
    this.factoryProvider = factoryProvider;
    this.isDsaContentReportEnabledProvider = isDsaContentReportEnabledProvider;
    this.textProvider = textProvider;
  }

  public static MembersInjector<RestaurantInfoFragment> create(
      Provider<IsDsaFeeTransparencyEnabled> isDsaFeeTransparencyEnabledProvider,
      Provider<ViewModelProvider.Factory> factoryProvider,
      Provider<IsDsaContentReportEnabled> isDsaContentReportEnabledProvider,
      Provider<TextProvider> textProvider) {
    return new RestaurantInfoFragment_MembersInjector(isDsaFeeTransparencyEnabledProvider, factoryProvider, isDsaContentReportEnabledProvider, textProvider);
  }

  @Override
  public void injectMembers(RestaurantInfoFragment instance) {
    // Fields are set in this fixed order, and each provider is asked once per injection. Injecting
    // the same fragment twice replaces all four fields with whatever the providers return on that
    // second call.
    injectIsDsaFeeTransparencyEnabled(instance, isDsaFeeTransparencyEnabledProvider.get());
    injectFactory(instance, factoryProvider.get());
    injectIsDsaContentReportEnabled(instance, isDsaContentReportEnabledProvider.get());
    injectTextProvider(instance, textProvider.get());
  }

  /**
   * The static setters let a caller assign a single field without building providers. Each setter
   * stores its argument as given, including null.
   */
  public static void injectIsDsaFeeTransparencyEnabled(RestaurantInfoFragment instance,
      IsDsaFeeTransparencyEnabled isDsaFeeTransparencyEnabled) {
    instance.isDsaFeeTransparencyEnabled = isDsaFeeTransparencyEnabled;
  }

  /**
   * Stores the ViewModelProvider.Factory on the fragment. This injector never creates a view model
   * itself; it only hands over the factory.
   */
  public static void injectFactory(RestaurantInfoFragment instance, ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }

  public static void injectIsDsaContentReportEnabled(RestaurantInfoFragment instance,
      IsDsaContentReportEnabled isDsaContentReportEnabled) {
    instance.isDsaContentReportEnabled = isDsaContentReportEnabled;
  }

  public static void injectTextProvider(RestaurantInfoFragment instance, TextProvider textProvider) {
    instance.textProvider = textProvider;
  }
}
