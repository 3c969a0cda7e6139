/*
 * An injectable type with no members and no constructor dependencies.
 */
package com.telvinor.android.optimizely.usecase

import javax.inject.Inject

class IsDsaContentReportEnabled @Inject constructor()
