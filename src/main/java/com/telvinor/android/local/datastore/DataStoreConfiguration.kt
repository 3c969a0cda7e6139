/*
 * Preferences DataStore keys; dismissed promotions go under the string key "dismissed_promotion".
 */
package com.telvinor.android.local.datastore

import androidx.datastore.preferences.core.stringPreferencesKey

object DataStoreConfiguration {
    object DismissedPromotion {
        val dismissedPromotion = stringPreferencesKey("dismissed_promotion")
    }
}
