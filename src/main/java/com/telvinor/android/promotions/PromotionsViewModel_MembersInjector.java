/*
 * Fills the injectable fields of an already constructed PromotionsViewModel from Dagger providers.
 * The constructor and create() only store eleven javax.inject Provider references, so no
 * dependency is resolved until injectMembers runs. That method calls get() on each provider and
 * passes the value either to BaseViewModel_MembersInjector (four analytics members) or to this
 * class's own static inject methods (seven promotion members). Those static methods are public so
 * that PromotionBannerViewModel_Factory and PromotionBannerViewModel_MembersInjector can reuse
 * them on PromotionBannerViewModel instances instead of repeating the field writes.
 */
package com.telvinor.android.promotions;

import com.telvinor.android.analytics.AnalyticsScreenNameManager;
import com.telvinor.android.analytics.AnalyticsTitleManager;
import com.telvinor.android.analytics.TrackingManager;
import com.telvinor.android.core.BaseViewModel_MembersInjector;
import com.telvinor.android.core.checkout.form.personaldetails.usecases.GetNewsletterSubscription;
import com.telvinor.android.core.checkout.form.usecase.GetNewsletterOptInState;
import com.telvinor.android.core.promotions.usecase.GetPromotionSchedule;
import com.telvinor.android.core.promotions.usecase.GetPromotions;
import com.telvinor.android.domain.analytics.respository.SelectItemAnalyticsRepository;
import com.telvinor.android.domain.promotions.usecase.GetHasDismissedPromotion;
import com.telvinor.android.domain.promotions.usecase.GetPromotionValue;
import com.telvinor.android.promotions.mapper.CampaignUiMapper;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds no state besides the providers, so one injector can be applied to any number of instances,
 * and each application asks every provider again.
 */
public final class PromotionsViewModel_MembersInjector implements MembersInjector<PromotionsViewModel> {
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
   * Stores the providers in the same positional order as create(). Every parameter has a distinct
   * type, so passing two of them in swapped order fails to compile rather than wiring the wrong
   * dependency.
   */
  public PromotionsViewModel_MembersInjector(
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
   * Static entry point that only wraps the constructor; it makes no get() calls, so building the
   * injector never creates any dependency.
   */
  public static MembersInjector<PromotionsViewModel> create(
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
    return new PromotionsViewModel_MembersInjector(analyticsTitleManagerProvider, analyticsScreenNameManagerProvider, trackingManagerProvider, selectItemAnalyticsRepositoryProvider, getPromotionsProvider, getNewsletterSubscriptionProvider, getNewsletterOptInStateProvider, getPromotionsScheduleProvider, getPromotionValueProvider, getHasDismissedPromotionProvider, campaignUiMapperProvider);
  }

  /**
   * Resolves each dependency at the moment it is injected, one get() per field, in the order
   * listed: the four members handled by BaseViewModel_MembersInjector first, then the seven
   * PromotionsViewModel members. If any provider throws, the calls after it are skipped and the
   * instance is left partly filled.
   */
  @Override
  public void injectMembers(PromotionsViewModel instance) {
    BaseViewModel_MembersInjector.injectAnalyticsTitleManager(instance, analyticsTitleManagerProvider.get());
    BaseViewModel_MembersInjector.injectAnalyticsScreenNameManager(instance, analyticsScreenNameManagerProvider.get());
    BaseViewModel_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
    BaseViewModel_MembersInjector.injectSelectItemAnalyticsRepository(instance, selectItemAnalyticsRepositoryProvider.get());
    // From here on the writes go through this class's static setters, the same ones the banner
    // factory and banner injector call, so a change to how these fields are set applies to all
    // three paths.
    injectGetPromotions(instance, getPromotionsProvider.get());
    injectGetNewsletterSubscription(instance, getNewsletterSubscriptionProvider.get());
    injectGetNewsletterOptInState(instance, getNewsletterOptInStateProvider.get());
    injectGetPromotionsSchedule(instance, getPromotionsScheduleProvider.get());
    injectGetPromotionValue(instance, getPromotionValueProvider.get());
    injectGetHasDismissedPromotion(instance, getHasDismissedPromotionProvider.get());
    injectCampaignUiMapper(instance, campaignUiMapperProvider.get());
  }

  /**
   * Writes the field directly, so PromotionsViewModel must keep getPromotions visible to this
   * package. A null instance throws NullPointerException here, while a null value is stored as is.
   */
  public static void injectGetPromotions(PromotionsViewModel instance, GetPromotions getPromotions) {
    instance.getPromotions = getPromotions;
  }

  public static void injectGetNewsletterSubscription(PromotionsViewModel instance,
      GetNewsletterSubscription getNewsletterSubscription) {
    instance.getNewsletterSubscription = getNewsletterSubscription;
  }

  public static void injectGetNewsletterOptInState(PromotionsViewModel instance,
      GetNewsletterOptInState getNewsletterOptInState) {
    instance.getNewsletterOptInState = getNewsletterOptInState;
  }

  /**
   * The method, field and provider use the name getPromotionsSchedule while the type is
   * GetPromotionSchedule; the banner classes call this exact method name.
   */
  public static void injectGetPromotionsSchedule(PromotionsViewModel instance,
      GetPromotionSchedule getPromotionsSchedule) {
    instance.getPromotionsSchedule = getPromotionsSchedule;
  }

  public static void injectGetPromotionValue(PromotionsViewModel instance,
      GetPromotionValue getPromotionValue) {
    instance.getPromotionValue = getPromotionValue;
  }

  public static void injectGetHasDismissedPromotion(PromotionsViewModel instance,
      GetHasDismissedPromotion getHasDismissedPromotion) {
    instance.getHasDismissedPromotion = getHasDismissedPromotion;
  }

  /**
   * Last of the seven setters. Like the others it takes a PromotionsViewModel, which is why the
   * banner classes can pass a PromotionBannerViewModel to it.
   */
  public static void injectCampaignUiMapper(PromotionsViewModel instance,
      CampaignUiMapper campaignUiMapper) {
    instance.campaignUiMapper = campaignUiMapper;
  }
}
