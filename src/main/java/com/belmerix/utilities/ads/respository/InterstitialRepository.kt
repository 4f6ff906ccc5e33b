/*
 * Keeps per-screen interstitial state, an event count and a last viewed time, in a Room database.
 * DAO calls run on the IO dispatcher because Room rejects main-thread queries by default.
 */
package com.belmerix.utilities.ads.respository

import android.content.Context
import androidx.room.Room
import com.belmerix.utilities.ads.respository.entities.InterstitialEntity
import java.time.OffsetDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InterstitialRepository(context: Context) {

    private val dao = Room.databaseBuilder(context.applicationContext, InterstitialDatabase::class.java, "interstitial.db")
            .build()
            .interstitialDao()

    /** A screen with no row yet has counted no events and was never shown. */
    suspend fun getEntity(screenName: String): InterstitialEntity = withContext(Dispatchers.IO) {
        // The default is not stored; a row appears only once updateEntity writes one.
        dao.get(screenName) ?: InterstitialEntity(screenName, 0, null)
    }

    suspend fun updateEntity(screenName: String, eventCount: Int, lastViewedTime: OffsetDateTime?) = withContext(Dispatchers.IO) {
        // Writes the whole row with REPLACE, so every field is overwritten, including a null time.
        dao.put(InterstitialEntity(screenName, eventCount, lastViewedTime))
    }
}
