/*
 * Builds the Koin module for the sharing feature and starts a Koin app with it. initialize hands
 * the OkHttp client to getModules and registers the result with the Application as Android
 * context. The share view model takes the single ShareApiService from the graph, and each image
 * rendering helper takes the single PermissionService. The coordinator, alert presenter and zoom
 * helper are built per request from an activity or fragment that the caller passes in.
 */
package com.belmerix.common_library.di

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.belmerix.common_library.alerts.DefaultAlertPresenter
import com.belmerix.common_library.helpers.DefaultImageRenderingHelper
import com.belmerix.common_library.helpers.DefaultSaveImageHelper
import com.belmerix.common_library.helpers.ImageRenderingHelper
import com.belmerix.common_library.helpers.SaveImageHelper
import com.belmerix.common_library.helpers.ZoomAnimationHelper
import com.belmerix.common_library.networking.DefaultShareApiService
import com.belmerix.common_library.networking.ShareApiService
import com.belmerix.common_library.services.permissions.PermissionService
import com.belmerix.common_library.services.permissions.ReadWriteExternalStoragePermissionService
import com.belmerix.common_library.share.ShareViewModel
import com.belmerix.common_library.share.coordinator.DefaultShareCoordinator
import com.belmerix.common_library.share.fragments.ShareFragment
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.error.KoinAppAlreadyStartedException
import org.koin.core.module.Module
import org.koin.dsl.module

class DefaultKoinControl : KoinControl {
    override fun getModules(okHttpClient: OkHttpClient, unsplashClientId: String): Module =
        module {
            viewModel {
                val service: ShareApiService = get()
                ShareViewModel(service, get())
            }

            // A new coordinator is made per request, and the caller must pass the activity as a
            // parameter or resolution fails.
            factory { (activity: AppCompatActivity) ->
                DefaultShareCoordinator(activity)
            }

            // Each presenter uses the fragment manager of the activity passed in at resolution.
            factory { (activity: AppCompatActivity) ->
                DefaultAlertPresenter(activity.supportFragmentManager)
            }

            // Created once per Koin app, so the client passed to getModules serves every
            // later share request.
            single<ShareApiService> {
                DefaultShareApiService(okHttpClient)
            }

            single<PermissionService> { ReadWriteExternalStoragePermissionService() }

            // androidContext() resolves here only because initialize registers the Application
            // first.
            factory<SaveImageHelper> { DefaultSaveImageHelper(androidContext()) }

            factory { ShareFragment() }

            // viewLifecycleOwner throws if the fragment has no view, so resolve this only between
            // onCreateView and onDestroyView.
            factory { (fragment: Fragment) ->
                ZoomAnimationHelper(fragment.viewLifecycleOwner)
            }

            factory<ImageRenderingHelper> {
                val permissionService:PermissionService = get()
                DefaultImageRenderingHelper(readWritePermissionService = permissionService)
            }
        }

    /**
     * startKoin throws if a Koin app is already running, so initialize may run only once per
     * process.
     */
    @Throws(KoinAppAlreadyStartedException::class)
    override fun initialize(application: Application, okHttpClient: OkHttpClient, unsplashClientId: String) {
        startKoin {
            androidContext(application)
            modules(getModules(okHttpClient, unsplashClientId))
        }
    }
}
