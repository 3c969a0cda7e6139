/*
 * Builds a fully wired PromotionModalViewModel in two stages. First, get() calls newInstance with
 * the country repository, the language repository and the dispatcher provider. It then sets eleven
 * more members on the new object through BaseViewModel_MembersInjector and
 * PromotionsViewModel_MembersInjector. The constructor stores the fourteen Provider fields without
 * calling them, and they are read only inside get(), so each get() call asks every provider for
 * exactly one value. create is a static alternative to the constructor with the same parameter
 * order, while newInstance performs only the constructor step and sets none of the eleven members.
 */
package com.telvinor.android.promotions.modal;

import com.telvinor.android.analytics.AnalyticsScreenNameManager;
import com.telvinor.android.analytics.AnalyticsTitleManager;
import com.telvinor.android.analytics.TrackingManager;
import com.telvinor.android.common.CoroutineContextProvider;
import com.telvinor.android.core.BaseViewModel_MembersInjector;
import com.telvinor.android.core.checkout.form.personaldetails.usecases.GetNewsletterSubscription;
import com.telvinor.android.core.checkout.form.usecase.GetNewsletterOptInState;
import com.telvinor.android.core.promotions.usecase.GetPromotionSchedule;
import com.telvinor.android.core.promotions.usecase.GetPromotions;
import com.telvinor.android.domain.analytics.respository.SelectItemAnalyticsRepository;
import com.telvinor.android.domain.country.repository.CountryRepository;
import com.telvinor.android.domain.promotions.usecase.GetHasDismissedPromotion;
import com.telvinor.android.domain.promotions.usecase.GetPromotionValue;
import com.telvinor.android.promotions.PromotionsViewModel_MembersInjector;
import com.telvinor.android.promotions.mapper.CampaignUiMapper;
import com.telvinor.android.repositories.config.language.LanguageRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PromotionModalViewModel_Factory implements Factory<PromotionModalViewModel> {
  /**
   * Only the first three providers feed the view model's constructor; the other eleven are used
   * solely for member setting after the object exists.
   */
  private final Provider<CountryRepository> countryRepositoryProvider;

  private final Provider<LanguageRepository> languageRepositoryProvider;

  private final Provider<CoroutineContextProvider> dispatchersProvider;

  private final Provider<AnalyticsTitleManager> analyticsTitleManagerProvider;

  private final Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<SelectItemAnalyticsRepository> selectItemAnalyticsRepositoryProvider;

  private final Provider<GetPromotions> getPromotionsProvider;

  private final Provider<GetNewsletterSubscription> getNewsletterSubscriptionProvider;

  private final Provider<GetNewsletterOptInState> getNewsletterOptInStateProvider;

  private final Provider<GetPromotionSchedule> getPromotionsScheduleProvider;

  private final Provider<GetPromotionValue> getPromotionValueProvider;

  private final Provider<GetHasDismissedPromotion> getHasDismissedPromotionProvider;

  private final Provider<CampaignUiMapper> campaignUiMapperProvider;

  /**
   * Only stores the providers; no provider is called here, so building the factory does not yet
   * obtain any dependency.
   */
  public PromotionModalViewModel_Factory(Provider<CountryRepository> countryRepositoryProvider,
      Provider<LanguageRepository> languageRepositoryProvider,
      Provider<CoroutineContextProvider> dispatchersProvider,
      Provider<AnalyticsTitleManager> analyticsTitleManagerProvider,
      Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<SelectItemAnalyticsRepository> selectItemAnalyticsRepositoryProvider,
      Provider<GetPromotions> getPromotionsProvider,
      Provider<GetNewsletterSubscription> getNewsletterSubscriptionProvider,
      Provider<GetNewsletterOptInState> getNewsletterOptInStateProvider,
      Provider<GetPromotionSchedule> getPromotionsScheduleProvider,
      Provider<GetPromotionValue> getPromotionValueProvider,
      Provider<GetHasDismissedPromotion> getHasDismissedPromotionProvider,
      Provider<CampaignUiMapper> campaignUiMapperProvider) {
    this.countryRepositoryProvider = countryRepositoryProvider;
    this.languageRepositoryProvider = languageRepositoryProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.analyticsTitleManagerProvider = analyticsTitleManagerProvider;
    this.analyticsScreenNameManagerProvider = analyticsScreenNameManagerProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.selectItemAnalyticsRepositoryProvider = selectItemAnalyticsRepositoryProvider;
    this.getPromotionsProvider = getPromotionsProvider;
    this.getNewsletterSubscriptionProvider = getNewsletterSubscriptionProvider;
    this.getNewsletterOptInStateProvider = getNewsletterOptInStateProvider;
    this.getPromotionsScheduleProvider = getPromotionsScheduleProvider;
    this.getPromotionValueProvider = getPromotionValueProvider;
    this.getHasDismissedPromotionProvider = getHasDismissedPromotionProvider;
    this.campaignUiMapperProvider = campaignUiMapperProvider;
  }

  @Override
  public PromotionModalViewModel get() {
    // Construction has to come first because the member setters need an existing object, so none
    // of the eleven members set below is available while the PromotionModalViewModel constructor
    // runs. That constructor can rely only on its three arguments.
    PromotionModalViewModel instance = newInstance(countryRepositoryProvider.get(), languageRepositoryProvider.get(), dispatchersProvider.get());
    // The four analytics members go through BaseViewModel_MembersInjector before the seven
    // promotion members, the same order injectMembers uses in
    // PromotionModalViewModel_MembersInjector.
    BaseViewModel_MembersInjector.injectAnalyticsTitleManager(instance, analyticsTitleManagerProvider.get());
    BaseViewModel_MembersInjector.injectAnalyticsScreenNameManager(instance, analyticsScreenNameManagerProvider.get());
    BaseViewModel_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
    BaseViewModel_MembersInjector.injectSelectItemAnalyticsRepository(instance, selectItemAnalyticsRepositoryProvider.get());
    // These seven setters come from PromotionsViewModel_MembersInjector; note that the field named
    // getPromotionsScheduleProvider supplies a GetPromotionSchedule to
    // injectGetPromotionsSchedule.
    PromotionsViewModel_MembersInjector.injectGetPromotions(instance, getPromotionsProvider.get());
    PromotionsViewModel_MembersInjector.injectGetNewsletterSubscription(instance, getNewsletterSubscriptionProvider.get());
    PromotionsViewModel_MembersInjector.injectGetNewsletterOptInState(instance, getNewsletterOptInStateProvider.get());
    PromotionsViewModel_MembersInjector.injectGetPromotionsSchedule(instance, getPromotionsScheduleProvider.get());
    PromotionsViewModel_MembersInjector.injectGetPromotionValue(instance, getPromotionValueProvider.get());
    PromotionsViewModel_MembersInjector.injectGetHasDismissedPromotion(instance, getHasDismissedPromotionProvider.get());
    // If any provider's get() throws, the exception leaves this method and the partly wired
    // instance is never returned.
    PromotionsViewModel_MembersInjector.injectCampaignUiMapper(instance, campaignUiMapperProvider.get());
    // Each call yields a new view model because newInstance always uses new. Whether the injected
    // dependencies are shared between calls depends on what each Provider returns, not on this
    // factory.
    return instance;
  }

  /**
   * Static entry point equivalent to the constructor; every provider is passed through unchanged
   * and in the same order.
   */
  public static PromotionModalViewModel_Factory create(
      Provider<CountryRepository> countryRepositoryProvider,
      Provider<LanguageRepository> languageRepositoryProvider,
      Provider<CoroutineContextProvider> dispatchersProvider,
      Provider<AnalyticsTitleManager> analyticsTitleManagerProvider,
      Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<SelectItemAnalyticsRepository> selectItemAnalyticsRepositoryProvider,
      Provider<GetPromotions> getPromotionsProvider,
      Provider<GetNewsletterSubscription> getNewsletterSubscriptionProvider,
      Provider<GetNewsletterOptInState> getNewsletterOptInStateProvider,
      Provider<GetPromotionSchedule> getPromotionsScheduleProvider,
      Provider<GetPromotionValue> getPromotionValueProvider,
      Provider<GetHasDismissedPromotion> getHasDismissedPromotionProvider,
      Provider<CampaignUiMapper> campaignUiMapperProvider) {
    return new PromotionModalViewModel_Factory(countryRepositoryProvider, languageRepositoryProvider, dispatchersProvider, analyticsTitleManagerProvider, analyticsScreenNameManagerProvider, trackingManagerProvider, selectItemAnalyticsRepositoryProvider, getPromotionsProvider, getNewsletterSubscriptionProvider, getNewsletterOptInStateProvider, getPromotionsScheduleProvider, getPromotionValueProvider, getHasDismissedPromotionProvider, campaignUiMapperProvider);
  }

  /**
   * Runs only the constructor step, so an object obtained here has none of the eleven members that
   * get() sets. A caller that needs them must set them separately, for example with
   * PromotionModalViewModel_MembersInjector.injectMembers.
   */
  public static PromotionModalViewModel newInstance(CountryRepository countryRepository,
      LanguageRepository languageRepository, CoroutineContextProvider dispatchers) {
    return new PromotionModalViewModel(countryRepository, languageRepository, dispatchers);
  }
}
