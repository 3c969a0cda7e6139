/*
 * Base for view models that share analytics helpers, which are filled in by field injection, and
 * that launch coroutines on themselves.
 */
package com.telvinor.android.core

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telvinor.android.analytics.AnalyticsScreenNameManager
import com.telvinor.android.analytics.AnalyticsTitleManager
import com.telvinor.android.analytics.TrackingManager
import com.telvinor.android.domain.analytics.respository.SelectItemAnalyticsRepository
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/**
 * A view model that is its own coroutine scope: a bare `launch` runs in [viewModelScope].
 */
abstract class BaseViewModel : ViewModel(), CoroutineScope {

    /**
     * Set by field injection after construction, so reading it in a constructor or init block
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var analyticsTitleManager: AnalyticsTitleManager

    @Inject
    lateinit var analyticsScreenNameManager: AnalyticsScreenNameManager

    @Inject
    lateinit var trackingManager: TrackingManager

    @Inject
    lateinit var selectItemAnalyticsRepository: SelectItemAnalyticsRepository

    /**
     * Read from viewModelScope on each access, so coroutines started here are cancelled when the
     * view model is cleared.
     */
    override val coroutineContext: CoroutineContext
        get() = viewModelScope.coroutineContext
}
