/*
 * Declares the "highlight_groceries" feature with a "banner" string value.
 */
package com.telvinor.android.optimizely.feature

class GroceriesBanner : Feature<String>(key = "highlight_groceries") {
    val isBannerEnabled =  "banner"
}
