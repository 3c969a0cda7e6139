/*
 * Builds PromotionBannerViewModel instances in two phases each time get() is called. Six providers
 * feed the constructor through newInstance, and the remaining eleven feed member injection, done
 * by calling the public static setters of BaseViewModel_MembersInjector and
 * PromotionsViewModel_MembersInjector on the new object. The constructor parameters and the
 * injected members are separate sets: the banner use cases and repositories go through the
 * constructor, while the analytics and promotion members shared with PromotionsViewModel are set
 * afterwards. Providers are stored at construction and only dereferenced inside get().
 */
package com.telvinor.android.promotions.banner;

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
import com.telvinor.android.domain.promotions.usecase.GetHasSeenBanner;
import com.telvinor.android.domain.promotions.usecase.GetPromotionValue;
import com.telvinor.android.domain.promotions.usecase.SetHasDismissedPromotion;
import com.telvinor.android.domain.promotions.usecase.SetHasSeenBanner;
import com.telvinor.android.promotions.PromotionsViewModel_MembersInjector;
import com.telvinor.android.promotions.mapper.CampaignUiMapper;
import com.telvinor.android.repositories.config.language.LanguageRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * As a Dagger Factory, get() is the only place dependencies are resolved, and the class keeps no
 * cached instance.
 */
public final class PromotionBannerViewModel_Factory implements Factory<PromotionBannerViewModel> {
  /**
   * The first six providers match newInstance's parameters one to one and in the same order.
   */
  private final Provider<CountryRepository> countryRepositoryProvider;

  private final Provider<LanguageRepository> languageRepositoryProvider;

  private final Provider<CoroutineContextProvider> dispatchersProvider;

  /**
   * The dismissal setter use case comes in through the constructor, while its getter counterpart,
   * GetHasDismissedPromotion, is injected later as a PromotionsViewModel member.
   */
  private final Provider<SetHasDismissedPromotion> setHasDismissedPromotionProvider;

  private final Provider<GetHasSeenBanner> getHasSeenBannerProvider;

  private final Provider<SetHasSeenBanner> setHasSeenBannerProvider;

  /**
   * The eleven providers from here down are the same set, in the same order, as
   * PromotionBannerViewModel_MembersInjector holds. Adding a member to one path without the other
   * leaves it unset on instances built through the other.
   */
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
   * Stores providers only and creates nothing, so a provider whose get() fails is only noticed on
   * the first call to this factory's get().
   */
  public PromotionBannerViewModel_Factory(
      Provider<CountryRepository> countryRepositoryProvider,
      Provider<LanguageRepository> languageRepositoryProvider,
      Provider<CoroutineContextProvider> dispatchersProvider,
      Provider<SetHasDismissedPromotion> setHasDismissedPromotionProvider,
      Provider<GetHasSeenBanner> getHasSeenBannerProvider,
      Provider<SetHasSeenBanner> setHasSeenBannerProvider,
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
    // Plain field assignments with no null checks; a null provider only fails later, when get()
    // dereferences it.
    this.countryRepositoryProvider = countryRepositoryProvider;
    this.languageRepositoryProvider = languageRepositoryProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.setHasDismissedPromotionProvider = setHasDismissedPromotionProvider;
    this.getHasSeenBannerProvider = getHasSeenBannerProvider;
    this.setHasSeenBannerProvider = setHasSeenBannerProvider;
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

  /**
   * Each call builds a new object, since newInstance always uses new. The six constructor
   * arguments are fetched left to right before the constructor runs.
   */
  @Override
  public PromotionBannerViewModel get() {
    PromotionBannerViewModel instance = newInstance(countryRepositoryProvider.get(), languageRepositoryProvider.get(), dispatchersProvider.get(), setHasDismissedPromotionProvider.get(), getHasSeenBannerProvider.get(), setHasSeenBannerProvider.get());
    // Injection starts only after the constructor has returned, so code in
    // PromotionBannerViewModel's constructor sees all eleven injected members still unassigned by
    // this factory and must not rely on them.
    BaseViewModel_MembersInjector.injectAnalyticsTitleManager(instance, analyticsTitleManagerProvider.get());
    BaseViewModel_MembersInjector.injectAnalyticsScreenNameManager(instance, analyticsScreenNameManagerProvider.get());
    BaseViewModel_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
    BaseViewModel_MembersInjector.injectSelectItemAnalyticsRepository(instance, selectItemAnalyticsRepositoryProvider.get());
    // Passing a PromotionBannerViewModel to setters typed for PromotionsViewModel compiles only
    // because the banner model is a subtype of it, so these lines tie the banner model to that
    // class hierarchy.
    PromotionsViewModel_MembersInjector.injectGetPromotions(instance, getPromotionsProvider.get());
    PromotionsViewModel_MembersInjector.injectGetNewsletterSubscription(instance, getNewsletterSubscriptionProvider.get());
    PromotionsViewModel_MembersInjector.injectGetNewsletterOptInState(instance, getNewsletterOptInStateProvider.get());
    PromotionsViewModel_MembersInjector.injectGetPromotionsSchedule(instance, getPromotionsScheduleProvider.get());
    PromotionsViewModel_MembersInjector.injectGetPromotionValue(instance, getPromotionValueProvider.get());
    PromotionsViewModel_MembersInjector.injectGetHasDismissedPromotion(instance, getHasDismissedPromotionProvider.get());
    // CampaignUiMapper is the last member set. After this line every one of the seventeen
    // providers has been asked exactly once during this call.
    PromotionsViewModel_MembersInjector.injectCampaignUiMapper(instance, campaignUiMapperProvider.get());
    // If any get() or setter above throws, the exception leaves get() and the partly injected
    // object is dropped.
    return instance;
  }

  /**
   * Static builder used instead of the constructor. Its argument order must match the constructor,
   * which the distinct provider types enforce at compile time.
   */
  public static PromotionBannerViewModel_Factory create(
      Provider<CountryRepository> countryRepositoryProvider,
      Provider<LanguageRepository> languageRepositoryProvider,
      Provider<CoroutineContextProvider> dispatchersProvider,
      Provider<SetHasDismissedPromotion> setHasDismissedPromotionProvider,
      Provider<GetHasSeenBanner> getHasSeenBannerProvider,
      Provider<SetHasSeenBanner> setHasSeenBannerProvider,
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
    return new PromotionBannerViewModel_Factory(countryRepositoryProvider, languageRepositoryProvider, dispatchersProvider, setHasDismissedPromotionProvider, getHasSeenBannerProvider, setHasSeenBannerProvider, analyticsTitleManagerProvider, analyticsScreenNameManagerProvider, trackingManagerProvider, selectItemAnalyticsRepositoryProvider, getPromotionsProvider, getNewsletterSubscriptionProvider, getNewsletterOptInStateProvider, getPromotionsScheduleProvider, getPromotionValueProvider, getHasDismissedPromotionProvider, campaignUiMapperProvider);
  }

  /**
   * Constructs without any member injection. A caller using this directly gets an instance whose
   * eleven injected members are unassigned unless it runs PromotionBannerViewModel_MembersInjector
   * afterwards.
   */
  public static PromotionBannerViewModel newInstance(CountryRepository countryRepository,
      LanguageRepository languageRepository, CoroutineContextProvider dispatchers,
      SetHasDismissedPromotion setHasDismissedPromotion, GetHasSeenBanner getHasSeenBanner,
      SetHasSeenBanner setHasSeenBanner) {
    return new PromotionBannerViewModel(countryRepository, languageRepository, dispatchers, setHasDismissedPromotion, getHasSeenBanner, setHasSeenBanner);
  }
}
