/*
 * Kinds of fee a restaurant can charge; service fee is the only one.
 */
package com.telvinor.android.domain.fee

enum class FeeType {
    SERVICE_FEE
}
