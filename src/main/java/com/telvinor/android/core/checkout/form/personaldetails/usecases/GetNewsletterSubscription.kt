/*
 * An injectable class with no dependencies and no members.
 */
package com.telvinor.android.core.checkout.form.personaldetails.usecases

import javax.inject.Inject

class GetNewsletterSubscription @Inject constructor()
