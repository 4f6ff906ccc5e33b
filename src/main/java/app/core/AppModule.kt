/*
 * Hilt module installed in the singleton component that supplies the launcher Settings and one
 * shared Coil ImageLoader, both built from the application context.
 */
package app.core

import android.content.Context
import com.belmerix.launcher3.settings.Settings
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class AppModule {

    fun createCacheStore(): AppExecutors {
        return AppExecutors()
    }

    @Provides
    fun getSettings(@ApplicationContext context: Context): Settings {
        return Settings.getInstance(context)
    }

    @Provides
    @Singleton
    fun provideImageLoader(@ApplicationContext context: Context): coil.ImageLoader {
        return coil.ImageLoader(context)
    }
}
