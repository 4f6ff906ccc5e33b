/*
 * Room access to saved locations. A single lookup by id comes as LiveData, as a suspend call or as
 * a blocking call. Lists come sorted by name, and insert replaces any row with the same key.
 */
package app.core

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.belmerix.weather.lib.model.ForecastLocation

/**
 * The saved locations (forecast_location); ForecastLocationDaoImpl implements it.
 */
@Dao
interface ForecastLocationDao {
    @Query("UPDATE forecast_location SET updatedAt = :updatedAt WHERE id = :id")
    fun updateUpdatedAt(id: Long, updatedAt: Long)

    @Delete
    fun delete(forecastLocation: ForecastLocation)

    /**
     * The LiveData emits again whenever the table changes, and holds null while no row has this
     * id.
     */
    @Query("SELECT * FROM forecast_location WHERE id = :id")
    fun observeById(id: Long): LiveData<ForecastLocation?>

    @Query("SELECT * FROM forecast_location WHERE id = :id")
    suspend fun loadById(id: Long): ForecastLocation?

    @Query("SELECT * FROM forecast_location WHERE id = :id")
    fun findById(id: Long): ForecastLocation?

    @Query("SELECT * FROM forecast_location ORDER BY name ASC")
    fun getAll(): List<ForecastLocation>

    @Query("SELECT * FROM forecast_location ORDER BY name ASC")
    fun observeAll(): LiveData<List<ForecastLocation>>

    /**
     * Returns the inserted row id. With REPLACE, a conflicting row is deleted before the new one
     * is inserted.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(forecastLocation: ForecastLocation): Long
}
