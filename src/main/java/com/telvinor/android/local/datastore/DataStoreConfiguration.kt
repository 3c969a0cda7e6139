package com.telvinor.android.local.datastore

import androidx.datastore.preferences.core.stringPreferencesKey

object DataStoreConfiguration {
    object DismissedPromotion {
        /** File name of the dismissed-promotion store. */
        const val name = "dismissed_promotion"
        val dismissedPromotion = stringPreferencesKey("dismissed_promotion")
    }
}
