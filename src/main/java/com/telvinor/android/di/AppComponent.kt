/*
 * Defines the app-wide Dagger graph from AppModule and PromotionModule; singleton bindings live as
 * long as the component that the Application creates.
 */
package com.telvinor.android.di

import android.content.Context
import com.telvinor.android.di.modules.AppModule
import com.telvinor.android.di.modules.orderflow.PromotionModule
import com.telvinor.android.menu.MenuActivity
import com.telvinor.android.menu.MenuGroceryItemDetailsFragment
import dagger.BindsInstance
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(modules = [AppModule::class, PromotionModule::class])
interface AppComponent {

    fun inject(activity: MenuActivity)

    fun inject(fragment: MenuGroceryItemDetailsFragment)

    @Component.Factory
    interface Factory {
        fun create(@BindsInstance context: Context): AppComponent
    }
}
