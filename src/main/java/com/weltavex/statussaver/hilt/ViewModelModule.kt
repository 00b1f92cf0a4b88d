/*
 * Supplies view models injected through Hilt with a StatusProvider built on the application
 * context. Because the provider is unscoped, each injection receives a new instance.
 */
package com.weltavex.statussaver.hilt

import android.content.Context
import com.weltavex.statussaver.utils.StatusProvider
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.qualifiers.ApplicationContext

@Module
@InstallIn(ViewModelComponent::class)
object ViewModelModule {

    @Provides
    fun provideStatusHelper(@ApplicationContext context: Context) = StatusProvider(context)
}
