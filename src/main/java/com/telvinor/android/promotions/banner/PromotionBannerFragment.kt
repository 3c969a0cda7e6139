/*
 * Hosts a promotion banner as a Compose screen inside a fragment; the screen name, referral screen
 * and banner type travel in its arguments. On view creation it takes an activity-scoped
 * PromotionBannerViewModel, configures it from those arguments, renders PromotionBannerScreen,
 * then observes link events and requests banner content. A click either opens a custom tab or is
 * handed to the host through onPromotionalBannerClicked, and both paths record the click. A host
 * may also pass a visibility LiveData, which is mirrored into the view model once the view exists.
 */
package com.telvinor.android.promotions.banner

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.composethemeadapter.MdcTheme
import com.telvinor.android.analytics.AnalyticsCampaignBanner.BannerReferralScreen
import com.telvinor.android.analytics.AnalyticsCampaignBanner.BannerType
import com.telvinor.android.commonkotlin.logs.TakeawayLog
import com.telvinor.android.promotions.PromotionActionCallback
import com.telvinor.android.promotions.banner.screen.PromotionBannerScreen
import com.telvinor.android.promotions.model.PromotionUiModel.LinkPolicy
import com.telvinor.android.ui.browser.ChromeCustomTabsTools

import kotlinx.parcelize.Parcelize

class PromotionBannerFragment : Fragment(), PromotionActionCallback {

    companion object {
        const val ARGS = "args"
        private const val ARGS_ERROR = "PromotionBannerFragment requires args"

        /**
         * Packs the three values into one Parcelable under ARGS, which is the only key
         * fragmentParams reads from.
         */
        fun newInstance(
            screenName: String,
            bannerType: BannerType,
            referralScreen: BannerReferralScreen
        ): PromotionBannerFragment {
            return PromotionBannerFragment().apply {
                arguments = bundleOf(ARGS to Params(screenName, referralScreen, bannerType))
            }
        }
    }

    /**
     * Holds the deferred observer setup from setupPromotionBannerVisibilityObserver; it runs in
     * setupObservers because viewLifecycleOwner is only available once the view exists.
     */
    private var observePromotionsBannerVisibility: (() -> Unit)? = null

    @Parcelize
    class Params(
        val screenName: String,
        val referralScreen: BannerReferralScreen,
        val bannerType: BannerType
    ) : Parcelable

    /**
     * Read on every access; throws IllegalStateException with ARGS_ERROR if the fragment was
     * created without these arguments.
     */
    internal val fragmentParams: Params get() = arguments?.getParcelable<Params>(ARGS) ?: error(ARGS_ERROR)

    /**
     * Must be assigned before onCreateView, otherwise reading it throws.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override lateinit var onPromotionalBannerClicked: (LinkPolicy) -> Unit

    var viewModel: PromotionBannerViewModel? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Scoped to the activity, so fragments of the same activity share one instance;
        // setArguments runs again on each view creation.
        val model = ViewModelProvider(
            requireActivity(),
            viewModelFactory
        )[PromotionBannerViewModel::class.java]
        viewModel = model
        model.setArguments(fragmentParams.referralScreen, fragmentParams.bannerType)
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MdcTheme {
                    PromotionBannerScreen(
                        viewModel = model,
                        screenName = fragmentParams.screenName
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupObservers()
        refreshBanner()
    }

    fun refreshBanner() {
        viewModel?.loadBannerContentFor(fragmentParams.screenName)
    }

    /**
     * Only stores the observer; it attaches on the next onViewCreated, so call this before the
     * view is created.
     */
    fun setupPromotionBannerVisibilityObserver(isPromotionBannerDisplayed: LiveData<Boolean>) {
        observePromotionsBannerVisibility = {
            isPromotionBannerDisplayed.observe(viewLifecycleOwner) { isDisplayed ->
                if (isDisplayed != isBannerVisible) {
                    viewModel?.updateVisibility(isDisplayed)
                }
            }
        }
    }

    fun trackHasSeenBanner(): Unit? = viewModel?.trackHasSeenPromotionBanner()

    private fun setupObservers() {
        viewModel?.let {
            observePromotionsBannerVisibility?.invoke()
            it.openLinkInBrowser.observe(viewLifecycleOwner, ::openLinkInBrowser)
            it.openLinkInParent.observe(viewLifecycleOwner, ::openLinkInParent)
        }
    }

    /**
     * Null until onCreateView has assigned the view model.
     */
    val isBannerVisible: Boolean? get() = viewModel?.isBannerVisibleNow()

    private fun openLinkInBrowser(linkPolicy: LinkPolicy) {
        viewModel?.trackHasClickedPromotionBanner()
        ChromeCustomTabsTools.openCustomTab(requireContext(), linkPolicy.destination, null)
    }

    private fun openLinkInParent(linkPolicy: LinkPolicy) {
        viewModel?.trackHasClickedPromotionBanner()
        // If the host never assigned the callback, the lateinit access throws and is logged here
        // rather than crashing.
        try {
            onPromotionalBannerClicked(linkPolicy)
        } catch (e: Exception) {
            TakeawayLog.log(e)
        }
    }
}
