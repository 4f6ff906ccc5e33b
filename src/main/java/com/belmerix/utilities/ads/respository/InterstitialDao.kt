/*
 * Room access to table_interstitial, where InterstitialRepository reads and writes one row per
 * screen name.
 */
package com.belmerix.utilities.ads.respository

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.belmerix.utilities.ads.respository.entities.InterstitialEntity

@Dao
interface InterstitialDao {

    /**
     * Returns null when no row has this event_name.
     */
    @Query("SELECT * FROM table_interstitial WHERE event_name = :eventName")
    fun get(eventName: String): InterstitialEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun put(entity: InterstitialEntity)
}
