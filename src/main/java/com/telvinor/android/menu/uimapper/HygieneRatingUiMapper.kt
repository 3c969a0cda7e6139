/*
 * Turns a hygiene rating into a UI model holding a title, the link, the first inspection's date
 * string and one smiley drawable per inspection. It returns null when there are no inspections.
 * Each inspection date is parsed with DATE_PATTERN and compared with DATE_FOR_2022_SMILEY_RATING,
 * because rating 2 maps to a different icon before and after that date.
 */
package com.telvinor.android.menu.uimapper

import com.telvinor.android.common.T
import com.telvinor.android.common.TextProvider
import com.telvinor.android.commonkotlin.mapper.UiMapper
import com.telvinor.android.domain.hygienerating.model.HygieneRating
import com.telvinor.android.menu.R
import com.telvinor.android.menu.uimodel.HygieneRatingUiModel

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.GregorianCalendar

import javax.inject.Inject

class HygieneRatingUiMapper @Inject constructor(
    private val textProvider: TextProvider
) : UiMapper<HygieneRating, HygieneRatingUiModel?> {

    /**
     * The elvis return exits mapFromDomain before the model is constructed, so an empty
     * inspections list yields null. rateResources keeps the inspection order and drops any
     * inspection whose date fails to parse or whose rate is not 1 to 4.
     */
    override fun mapFromDomain(domainModel: HygieneRating): HygieneRatingUiModel? {
        return HygieneRatingUiModel(
            smileyRatingTitle = textProvider.get(T.menu.info.smiley_rating),
            url = domainModel.url,
            date = domainModel.inspections.firstOrNull()?.inspectionDate ?: return null,
            rateResources = domainModel.inspections.mapNotNull { hygieneRatingDetails ->
                try {
                    /**
                     * Check if the date is after 2021 for checking if image is shown correctly
                     * as the HYGIENE_RATING_2 image is different before and after 2021
                     */
                    val isAfter2021 = SimpleDateFormat(DATE_PATTERN).parse(hygieneRatingDetails.inspectionDate)?.after(DATE_FOR_2022_SMILEY_RATING)
                        ?: return@mapNotNull null

                    when (hygieneRatingDetails.rate) {
                        HYGIENE_RATING_1 -> R.drawable.ic_hygiene_rating_ecstatic
                        // The after check is strict. "31-12-2021" parses to midnight on the
                        // cutoff, equals it, and keeps the happy icon. "01-01-2022" is after it
                        // and gets the ok icon.
                        HYGIENE_RATING_2 -> {
                            if (isAfter2021) {
                                R.drawable.ic_hygiene_rating_ok
                            } else {
                                R.drawable.ic_hygiene_rating_happy
                            }
                        }
                        HYGIENE_RATING_3 -> R.drawable.ic_hygiene_rating_ok
                        HYGIENE_RATING_4 -> R.drawable.ic_hygiene_rating_sad
                        else -> null
                    }
                } catch (e: ParseException) {
                    null
                }
            }
        )
    }

    companion object {
        /**
         * The time is midnight local.
         */
        val DATE_FOR_2022_SMILEY_RATING = GregorianCalendar(2021, Calendar.DECEMBER, 31).time
        /**
         * SimpleDateFormat is lenient by default, so out-of-range fields such as day 32 roll over
         * instead of throwing ParseException.
         */
        const val DATE_PATTERN = "dd-MM-yyyy"
        const val HYGIENE_RATING_1 = 1
        const val HYGIENE_RATING_2 = 2
        const val HYGIENE_RATING_3 = 3
        const val HYGIENE_RATING_4 = 4
    }
}
