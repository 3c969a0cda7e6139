/*
 * A bottom sheet that loads the MODAL campaign content for the screen named in its arguments and
 * draws it with Compose. onCreateView builds the view model from viewModelFactory, starts the load
 * and returns a ComposeView. onViewCreated then observes the view model: it dismisses on Error or
 * close, opens browser links in a custom tab and hands internal links to
 * onPromotionalBannerClicked.
 */
package com.telvinor.android.promotions.bottomsheet

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.composethemeadapter.MdcTheme
import com.telvinor.android.domain.promotions.model.PromotionsDomainModel.Component.ComponentType
import com.telvinor.android.promotions.PromotionActionCallback
import com.telvinor.android.promotions.bottomsheet.screen.PromotionBottomSheetScreen
import com.telvinor.android.promotions.model.PromotionUiModel.LinkPolicy
import com.telvinor.android.ui.browser.ChromeCustomTabsTools
import com.telvinor.android.uimodel.UiState
import kotlinx.parcelize.Parcelize

/**
 * Shows the modal campaign content for a screen; closes itself when there is none. The host sets
 * [viewModelFactory] before it is shown.
 */
class PromotionBottomSheetFragment : BottomSheetDialogFragment(), PromotionActionCallback {

    companion object {
        const val ARGS = "args"

        /**
         * Build the sheet through this, so Params is present when onCreateView reads its
         * arguments.
         */
        fun newInstance(screenName: String) = PromotionBottomSheetFragment().apply {
            arguments = bundleOf(ARGS to Params(screenName))
        }
    }

    @Parcelize
    class Params(val screenName: String) : Parcelable

    /**
     * Must be set before onCreateView, or reading it throws UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Does nothing until the host replaces it.
     */
    override var onPromotionalBannerClicked: (LinkPolicy) -> Unit = {}

    lateinit var viewModel: PromotionBottomSheetViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The !! fails when the fragment was not created through newInstance.
        val params = requireArguments().getParcelable<Params>(ARGS)!!
        val model = ViewModelProvider(this, viewModelFactory)[PromotionBottomSheetViewModel::class.java]
        // Assigned here, before onViewCreated reads it.
        viewModel = model
        model.loadCampaignContent(ComponentType.MODAL, params.screenName)
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MdcTheme {
                    PromotionBottomSheetScreen(viewModel = model, params = params)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Error means there is nothing to show, so the sheet closes itself.
        viewModel.campaignUiModel.observe(viewLifecycleOwner) { if (it is UiState.Error) dismiss() }
        viewModel.isClosed.observe(viewLifecycleOwner) { if (it) dismiss() }
        viewModel.openLinkInBrowser.observe(viewLifecycleOwner) {
            ChromeCustomTabsTools.openCustomTab(requireContext(), it.destination, null)
        }
        viewModel.openLinkInParent.observe(viewLifecycleOwner) { onPromotionalBannerClicked(it) }
    }
}
