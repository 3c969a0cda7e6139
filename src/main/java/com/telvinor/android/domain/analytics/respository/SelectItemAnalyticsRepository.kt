/*
 * Injectable with no members; BaseViewModel receives it by field injection.
 */
package com.telvinor.android.domain.analytics.respository

import javax.inject.Inject

class SelectItemAnalyticsRepository @Inject constructor()
