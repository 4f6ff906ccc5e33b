/*
 * Room database holding one table of InterstitialEntity rows at schema version 1, without
 * exporting the schema, and supplying the DAO that reads and writes them.
 */
package com.belmerix.utilities.ads.respository

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.belmerix.utilities.ads.respository.entities.InterstitialEntity
import util.Converters

@Database(entities = [(InterstitialEntity::class)], version = 1, exportSchema = false)
@TypeConverters(Converters::class)
internal abstract class InterstitialDatabase : RoomDatabase() {

    abstract fun interstitialDao(): InterstitialDao
}
