package app.core

import android.content.Context
import com.belmerix.launcher3.settings.Settings

class AppModule {

    /**
     * Returns a new AppExecutors on every call; nothing here caches it.
     */
    fun createCacheStore(): AppExecutors {
        return AppExecutors()
    }

    fun getSettings(context: Context): Settings {
        return Settings.getInstance(context)
    }
}
