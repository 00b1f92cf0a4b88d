/*
 * Supplies FilesHelper to activity-level injection, including fragments hosted by the activity. It
 * is built on the application context rather than the activity's, and each injection gets a new
 * instance.
 */
package com.weltavex.statussaver.hilt

import android.content.Context
import com.weltavex.statussaver.utils.FilesHelper
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.qualifiers.ApplicationContext

@Module
@InstallIn(ActivityComponent::class)
object ActivityModule {

    @Provides
    fun provideFilesHelper(@ApplicationContext context: Context) = FilesHelper(context)
}
