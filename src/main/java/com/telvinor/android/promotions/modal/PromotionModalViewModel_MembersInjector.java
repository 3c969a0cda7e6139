/*
 * Sets the eleven non-constructor members on a PromotionModalViewModel that already exists. It
 * uses the same providers and the same setter calls as get() in PromotionModalViewModel_Factory,
 * but without the construction step. The constructor and create only store the providers.
 * injectMembers asks each provider for a value and hands it either to
 * BaseViewModel_MembersInjector (four analytics members) or to PromotionsViewModel_MembersInjector
 * (seven promotion members). The factory repeats these setter calls instead of calling this class,
 * so a member added to or removed from the view model has to appear in both lists.
 */
package com.telvinor.android.promotions.modal;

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

public final class PromotionModalViewModel_MembersInjector implements MembersInjector<PromotionModalViewModel> {
  /**
   * No provider for the country repository, language repository or dispatchers is held here, since
   * those are constructor arguments and this class never constructs the view model.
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
   * Only stores the providers; none is resolved until injectMembers runs, and each run resolves
   * them again.
   */
  public PromotionModalViewModel_MembersInjector(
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
   * Returns the MembersInjector interface type, so callers depend only on injectMembers;
   * parameters map one to one onto the constructor.
   */
  public static MembersInjector<PromotionModalViewModel> create(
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
    return new PromotionModalViewModel_MembersInjector(analyticsTitleManagerProvider, analyticsScreenNameManagerProvider, trackingManagerProvider, selectItemAnalyticsRepositoryProvider, getPromotionsProvider, getNewsletterSubscriptionProvider, getNewsletterOptInStateProvider, getPromotionsScheduleProvider, getPromotionValueProvider, getHasDismissedPromotionProvider, campaignUiMapperProvider);
  }

  /**
   * The instance must already be constructed. Each call invokes all eleven providers once, in the
   * order written below.
   */
  @Override
  public void injectMembers(PromotionModalViewModel instance) {
    // Analytics members come first, then promotion members, matching
    // PromotionModalViewModel_Factory.get so both paths wire the object in the same sequence.
    BaseViewModel_MembersInjector.injectAnalyticsTitleManager(instance, analyticsTitleManagerProvider.get());
    BaseViewModel_MembersInjector.injectAnalyticsScreenNameManager(instance, analyticsScreenNameManagerProvider.get());
    BaseViewModel_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
    BaseViewModel_MembersInjector.injectSelectItemAnalyticsRepository(instance, selectItemAnalyticsRepositoryProvider.get());
    // These seven are promotion setters; getPromotionsScheduleProvider supplies the
    // GetPromotionSchedule value passed to injectGetPromotionsSchedule.
    PromotionsViewModel_MembersInjector.injectGetPromotions(instance, getPromotionsProvider.get());
    PromotionsViewModel_MembersInjector.injectGetNewsletterSubscription(instance, getNewsletterSubscriptionProvider.get());
    PromotionsViewModel_MembersInjector.injectGetNewsletterOptInState(instance, getNewsletterOptInStateProvider.get());
    PromotionsViewModel_MembersInjector.injectGetPromotionsSchedule(instance, getPromotionsScheduleProvider.get());
    PromotionsViewModel_MembersInjector.injectGetPromotionValue(instance, getPromotionValueProvider.get());
    PromotionsViewModel_MembersInjector.injectGetHasDismissedPromotion(instance, getHasDismissedPromotionProvider.get());
    // If any earlier provider throws, the setters after it do not run and the instance is left
    // with only some members set.
    PromotionsViewModel_MembersInjector.injectCampaignUiMapper(instance, campaignUiMapperProvider.get());
  }
}
