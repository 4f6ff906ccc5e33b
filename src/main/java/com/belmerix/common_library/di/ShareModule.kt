/*
 * Provides the share screen's dependencies at three scopes. App-wide, it gives one permission
 * service, one ShareApiService backed by a DefaultShareApiService on a shared OkHttpClient, and a
 * SaveImageHelper per injection on the application context. Per activity, it gives a coordinator
 * and an alert presenter, both built from the host activity cast to AppCompatActivity. Per
 * fragment, it gives a ZoomAnimationHelper for that fragment.
 */
package com.belmerix.common_library.di

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.belmerix.common_library.alerts.AlertPresenter
import com.belmerix.common_library.alerts.DefaultAlertPresenter
import com.belmerix.common_library.helpers.DefaultSaveImageHelper_Factory
import com.belmerix.common_library.helpers.SaveImageHelper
import com.belmerix.common_library.helpers.ZoomAnimationHelper
import com.belmerix.common_library.networking.DefaultShareApiService
import com.belmerix.common_library.networking.DefaultShareApiService_Factory
import com.belmerix.common_library.networking.ShareApiService
import com.belmerix.common_library.services.permissions.PermissionService
import com.belmerix.common_library.services.permissions.ReadWriteExternalStoragePermissionService
import com.belmerix.common_library.share.coordinator.DefaultShareCoordinator
import com.belmerix.common_library.share.coordinator.ShareCoordinator
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import okhttp3.OkHttpClient
import javax.inject.Singleton

/** The Hilt side of the share screen; DefaultKoinControl builds the same graph for Koin. */
@Module
@InstallIn(SingletonComponent::class)
object ShareModule {
    /**
     * Made on first use and then shared by every DefaultShareApiService this object provides.
     */
    private val okHttpClient by lazy { OkHttpClient() }

    // one service for the app: the activity hands permission results to the one the fragment observes
    @Provides
    @Singleton
    fun providePermissionService(): PermissionService = ReadWriteExternalStoragePermissionService()

    /**
     * Unscoped, so each injection of DefaultShareApiService gets a new one; provideShareApiService
     * is a singleton, so the interface always resolves to the first one built for it.
     */
    @Provides
    fun provideDefaultShareApiService(): DefaultShareApiService = DefaultShareApiService_Factory.newInstance(okHttpClient)

    @Provides
    @Singleton
    fun provideShareApiService(service: DefaultShareApiService): ShareApiService = service

    @Provides
    fun provideSaveImageHelper(@ApplicationContext context: Context): SaveImageHelper =
        DefaultSaveImageHelper_Factory.newInstance(context)
}

@Module
@InstallIn(ActivityComponent::class)
object ShareActivityModule {
    /**
     * The casts throw ClassCastException when the host activity is not an AppCompatActivity.
     */
    @Provides
    fun provideShareCoordinator(activity: Activity): ShareCoordinator = DefaultShareCoordinator(activity as AppCompatActivity)

    /**
     * Each injection gets a new presenter on that activity's support fragment manager.
     */
    @Provides
    fun provideAlertPresenter(activity: Activity): AlertPresenter =
        DefaultAlertPresenter((activity as AppCompatActivity).supportFragmentManager)
}

@Module
@InstallIn(FragmentComponent::class)
object ShareFragmentModule {
    @Provides
    fun provideZoomAnimator(fragment: Fragment) = ZoomAnimationHelper(fragment)
}
