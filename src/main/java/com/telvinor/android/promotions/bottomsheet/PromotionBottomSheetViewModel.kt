/*
 * A bottom-sheet variant of PromotionsViewModel that adds a close signal and handles the action
 * button: it routes the content's link by type, then asks the sheet to close.
 */
package com.telvinor.android.promotions.bottomsheet

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.telvinor.android.common.CoroutineContextProvider
import com.telvinor.android.domain.country.repository.CountryRepository
import com.telvinor.android.menu.viewmodel.mutable
import com.telvinor.android.promotions.PromotionsViewModel
import com.telvinor.android.promotions.model.PromotionUiModel
import com.telvinor.android.promotions.model.PromotionUiModel.LinkType
import com.telvinor.android.repositories.config.language.LanguageRepository
import javax.inject.Inject

class PromotionBottomSheetViewModel @Inject constructor(
    countryRepository: CountryRepository,
    languageRepository: LanguageRepository,
    dispatchers: CoroutineContextProvider
) : PromotionsViewModel(countryRepository, languageRepository, dispatchers) {

    /** Becomes true when the sheet is to close. */
    val isClosed: LiveData<Boolean> = MutableLiveData(false)

    /**
     * postValue lets this run off the main thread; the fragment dismisses once it sees true.
     */
    fun closeBottomSheet() = isClosed.mutable().postValue(true)

    /** Follows the content's link (internal ones go to the host) and closes the sheet. */
    fun onActionButtonClicked(campaignUiModel: PromotionUiModel) {
        // INTERNAL links go to openLinkInParent and all others to the browser; content without a
        // link policy only closes the sheet.
        campaignUiModel.linkPolicy?.let {
            (if (it.linkType == LinkType.INTERNAL) openLinkInParent else openLinkInBrowser).mutable().postValue(it)
        }
        closeBottomSheet()
    }
}
