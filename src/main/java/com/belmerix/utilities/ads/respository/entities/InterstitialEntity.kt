/*
 * One Room row per event name, keyed by event_name, storing a count and an optional time of the
 * last view.
 */
package com.belmerix.utilities.ads.respository.entities

import androidx.annotation.Keep
import androidx.room.Entity
import java.time.OffsetDateTime

@Entity(tableName = "table_interstitial", primaryKeys = ["event_name"])
@Keep
data class InterstitialEntity(
        val event_name: String,
        val event_cnt: Int,
        val last_viewed_time: OffsetDateTime?
)
