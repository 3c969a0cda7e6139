/*
 * Fills the eleven injected members of a PromotionBottomSheetViewModel that already exists. It
 * keeps one provider per member. On each injectMembers call it asks every provider for a value and
 * passes it to a static setter of either the base view model injector or the promotions view model
 * injector. The members and their order match the injection steps in
 * PromotionBottomSheetViewModel_Factory.get(). The three constructor dependencies are not handled
 * here. Instances come from create, a plain wrapper around the constructor.
 */
package com.telvinor.android.promotions.bottomsheet;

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
import com.telvinor.android.promotions.PromotionsViewModel_MembersInjector;
import com.telvinor.android.promotions.mapper.CampaignUiMapper;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Has no provider for the country repository, language repository or dispatchers, because those
 * reach the view model through its constructor rather than by injection.
 */
public final class PromotionBottomSheetViewModel_MembersInjector implements MembersInjector<PromotionBottomSheetViewModel> {
  /**
   * This provider and the next three feed members declared on the base view model.
   */
  private final Provider<AnalyticsTitleManager> analyticsTitleManagerProvider;

  private final Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<SelectItemAnalyticsRepository> selectItemAnalyticsRepositoryProvider;

  /**
   * This provider and the remaining six feed promotions members, which are written after the four
   * base ones.
   */
  private final Provider<GetPromotions> getPromotionsProvider;

  private final Provider<GetNewsletterSubscription> getNewsletterSubscriptionProvider;

  private final Provider<GetNewsletterOptInState> getNewsletterOptInStateProvider;

  /**
   * The name is plural, but the provider yields a GetPromotionSchedule, which injectMembers passes
   * to injectGetPromotionsSchedule.
   */
  private final Provider<GetPromotionSchedule> getPromotionsScheduleProvider;

  private final Provider<GetPromotionValue> getPromotionValueProvider;

  private final Provider<GetHasDismissedPromotion> getHasDismissedPromotionProvider;

  private final Provider<CampaignUiMapper> campaignUiMapperProvider;

  /**
   * Stores the providers without resolving them; create passes its arguments by position, so this
   * parameter order must match create's.
   */
  public PromotionBottomSheetViewModel_MembersInjector(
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
   * Returns the MembersInjector interface type, so callers rely only on injectMembers.
   */
  public static MembersInjector<PromotionBottomSheetViewModel> create(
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
    return new PromotionBottomSheetViewModel_MembersInjector(analyticsTitleManagerProvider, analyticsScreenNameManagerProvider, trackingManagerProvider, selectItemAnalyticsRepositoryProvider, getPromotionsProvider, getNewsletterSubscriptionProvider, getNewsletterOptInStateProvider, getPromotionsScheduleProvider, getPromotionValueProvider, getHasDismissedPromotionProvider, campaignUiMapperProvider);
  }

  @Override
  public void injectMembers(PromotionBottomSheetViewModel instance) {
    // Each call fetches values from every provider again, so injecting the same instance twice
    // overwrites its members with whatever the providers return at that time.
    BaseViewModel_MembersInjector.injectAnalyticsTitleManager(instance, analyticsTitleManagerProvider.get());
    BaseViewModel_MembersInjector.injectAnalyticsScreenNameManager(instance, analyticsScreenNameManagerProvider.get());
    BaseViewModel_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
    BaseViewModel_MembersInjector.injectSelectItemAnalyticsRepository(instance, selectItemAnalyticsRepositoryProvider.get());
    // Promotions members follow the four base members, the same order the factory uses.
    PromotionsViewModel_MembersInjector.injectGetPromotions(instance, getPromotionsProvider.get());
    PromotionsViewModel_MembersInjector.injectGetNewsletterSubscription(instance, getNewsletterSubscriptionProvider.get());
    PromotionsViewModel_MembersInjector.injectGetNewsletterOptInState(instance, getNewsletterOptInStateProvider.get());
    PromotionsViewModel_MembersInjector.injectGetPromotionsSchedule(instance, getPromotionsScheduleProvider.get());
    PromotionsViewModel_MembersInjector.injectGetPromotionValue(instance, getPromotionValueProvider.get());
    PromotionsViewModel_MembersInjector.injectGetHasDismissedPromotion(instance, getHasDismissedPromotionProvider.get());
    // Last of the eleven writes; nothing is returned, and the caller keeps using the instance it
    // passed in.
    PromotionsViewModel_MembersInjector.injectCampaignUiMapper(instance, campaignUiMapperProvider.get());
  }
}
