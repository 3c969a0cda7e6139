/*
 * Lets ViewModelProvider build injected view models: ViewModelKey tags each binding with its
 * class, Dagger collects the bindings into a map, and the factory looks the requested class up.
 */
package com.telvinor.android.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import dagger.MapKey
import javax.inject.Inject
import javax.inject.Provider
import kotlin.reflect.KClass

@MapKey
annotation class ViewModelKey(val value: KClass<out ViewModel>)

/**
 * Creates each view model from Dagger's map of view-model providers.
 */
class ViewModelFactory @Inject constructor(
    private val providers: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
) : ViewModelProvider.Factory {

    /**
     * Lookup is by exact class, so a subclass is not found; an unbound class makes error() throw
     * IllegalStateException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        providers[modelClass]?.get() as? T ?: error("No view model bound for $modelClass")
}
