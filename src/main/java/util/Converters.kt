package util

import androidx.room.TypeConverter
import java.time.OffsetDateTime

/** Room type converters: OffsetDateTime is stored as its ISO-8601 text. */
class Converters {

    @TypeConverter
    fun fromOffsetDateTime(value: OffsetDateTime?): String? = value?.toString()

    @TypeConverter
    fun toOffsetDateTime(value: String?): OffsetDateTime? = value?.let { OffsetDateTime.parse(it) }
}
