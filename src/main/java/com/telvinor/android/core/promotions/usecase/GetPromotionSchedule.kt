package com.telvinor.android.core.promotions.usecase

import com.telvinor.android.commonkotlin.error.CommonError
import com.telvinor.android.commonkotlin.result.TResult
import com.telvinor.android.domain.base.NoParamsResultUseCase
import com.telvinor.android.domain.experiments.repository.FeatureToggleRepository
import com.telvinor.android.domain.promotions.model.PromotionSchedule
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject

class GetPromotionSchedule @Inject constructor(
    val featureToggleRepository: FeatureToggleRepository,
) : NoParamsResultUseCase<Boolean, CommonError> {

    /**
     * Returns true when there are no display dates (null schedule or empty list), or when at least
     * one interval contains the current time.
     */
    override suspend fun execute(): TResult<Boolean, CommonError> {
        val scheduleDates = featureToggleRepository.promotionSchedule
        // No display dates means the promotion is always shown
        var showPromotion = scheduleDates?.displayDates.isNullOrEmpty()
        // A match only ever sets the flag, so one active interval is enough and later ones cannot
        // clear it.
        scheduleDates?.displayDates?.forEach {
            if (isInInterval(it)) {
                showPromotion = true
            }
        }
        return TResult.Success(showPromotion)
    }

    /**
     * A null interval counts as inactive. Both ends are exclusive, so a time exactly at start or
     * end is outside. Times carry no zone and are read in the device's default time zone.
     */
    private fun isInInterval(timeInterval: PromotionSchedule.TimeInterval?): Boolean {
        timeInterval?.let { interval ->
            val startDateString = interval.startTime
            val endDateString = interval.endTime

            // Define the format of the date strings
            val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)

            // Parse the date strings into Date objects
            val startDate: Date =
                dateFormat.parse(startDateString)
            val endDate: Date =
                dateFormat.parse(endDateString)

            // Create a Date object for the current date and time
            val currentDateTime = Date(System.currentTimeMillis())

            // Check if the current date is after the start date and before the end date
            return currentDateTime.after(startDate) && currentDateTime.before(endDate)
        }
        return false
    }
}
