package com.telvinor.android.local.datastore

import javax.inject.Qualifier

/**
 * Tells apart the injected DataStore<Preferences> instances.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class DataStoreQualifier(val target: DataStoreTarget)
