/*
 * An injectable class, empty and constructed with no arguments.
 */
package com.telvinor.android.core.checkout.form.usecase

import javax.inject.Inject

class GetNewsletterOptInState @Inject constructor()
