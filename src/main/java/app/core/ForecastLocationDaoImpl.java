/*
 * Stores ForecastLocation rows in the forecast_location table of a Room database and reads them
 * back as objects, plain lists, LiveData or a coroutine result. Writes use three statements built
 * once in the constructor: an insert-or-replace, a delete by id, and an update that only touches
 * updatedAt. Each write runs in its own transaction. Every read maps the same nine columns by name
 * to a ForecastLocation. The shared converters turn the stored geocode, forecast and air-pollution
 * text back into objects, and the integer removable column back into a boolean. Blocking methods
 * first assert that they are not inside a suspending transaction, and the observe methods rerun
 * their query whenever the table changes.
 */
package app.core;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.belmerix.weather.api.model.AirPollutionData;
import com.belmerix.weather.api.model.OneCallForecast;
import com.belmerix.weather.lib.data.ForecastConverters;
import com.belmerix.weather.lib.model.ForecastLocation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

public final class ForecastLocationDaoImpl implements ForecastLocationDao {
    /**
     * All statements, queries and transactions run against this database; each write method begins
     * and ends its own transaction on it.
     */
    private final RoomDatabase database;

    /**
     * Because the query uses INSERT OR REPLACE, inserting a location whose id already exists
     * overwrites that row instead of failing on the primary key.
     */
    private final EntityInsertionAdapter<ForecastLocation> insertAdapter;

    /**
     * Matches rows by id only; every other field of the passed location is ignored when deleting.
     */
    private final EntityDeletionOrUpdateAdapter<ForecastLocation> deleteAdapter;

    /**
     * Reusable UPDATE statement for updateUpdatedAt; each acquire must be paired with a release so
     * the statement can be handed out again.
     */
    private final SharedSQLiteStatement updateStatement;

    /**
     * One converter instance is shared by the insert binder and every reader, so the text written
     * to geocode, forecast and airPollution is produced and parsed by the same code.
     */
    private final ForecastConverters converters = new ForecastConverters();

    public ForecastLocationDaoImpl(final RoomDatabase __db) {
        this.database = __db;
        insertAdapter = new EntityInsertionAdapter<ForecastLocation>(__db) {
            @Override
            protected String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns a fresh rowid: a
                // location built with id 0 gets the next free id, while one with id 7 replaces row
                // 7.
                return "INSERT OR REPLACE INTO `forecast_location` (`id`,`name`,`lat`,`lon`,`geocode`,`forecast`,`airPollution`,`updatedAt`,`removable`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, ForecastLocation value) {
                // Bind positions follow the column list in the query above (1 is id, 9 is
                // removable), so adding or reordering a column means changing both together.
                stmt.bindLong(1, value.getId());
                // A null name is written with bindNull, because bindString needs a non-null value;
                // readers map the NULL back to a null name.
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }
                stmt.bindDouble(3, value.getLat());
                stmt.bindDouble(4, value.getLon());
                // The geocode list is stored as the converter's text; if the converter returns
                // null the column becomes NULL, and readers pass that null back into
                // toGeocodeList.
                final String _tmp = converters.fromGeocodeList(value.getGeocode());
                if (_tmp == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, _tmp);
                }
                // Same null handling as geocode, for the forecast text in column 6 and the
                // air-pollution text in column 7.
                final String _tmp_1 = converters.fromForecast(value.getForecast());
                if (_tmp_1 == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, _tmp_1);
                }
                final String _tmp_2 = converters.fromAirPollution(value.getAirPollution());
                if (_tmp_2 == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, _tmp_2);
                }
                stmt.bindLong(8, value.getUpdatedAt());
                // The boolean is stored as 1 or 0; readers treat any non-zero value as true.
                final int _tmp_3 = value.isRemovable() ? 1 : 0;
                stmt.bindLong(9, _tmp_3);
            }
        };
        deleteAdapter = new EntityDeletionOrUpdateAdapter<ForecastLocation>(__db) {
            @Override
            protected String createQuery() {
                // The single placeholder is filled with the entity's id by bind below.
                return "DELETE FROM `forecast_location` WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, ForecastLocation value) {
                stmt.bindLong(1, value.getId());
            }
        };
        updateStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Only the timestamp changes; the stored forecast, air pollution and other columns
                // keep their values.
                return "UPDATE forecast_location SET updatedAt = ? WHERE id = ?";
            }
        };
    }

    @Override
    public void updateUpdatedAt(final long id, final long updatedAt) {
        // Throws if called from inside a coroutine-based transaction, where this blocking call
        // could block the thread that transaction relies on.
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = updateStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, updatedAt);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        try {
            database.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                // Without this mark, endTransaction rolls the update back.
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            // Released in the outer finally so the shared statement becomes reusable even when the
            // update or the commit throws.
            updateStatement.release(_stmt);
        }
    }

    @Override
    public void delete(final ForecastLocation forecastLocation) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            deleteAdapter.handle(forecastLocation);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public LiveData<ForecastLocation> observeById(final long id) {
        final String _sql = "SELECT * FROM forecast_location WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        // The table name array tells the invalidation tracker which table's changes trigger a
        // rerun; false means the query is not wrapped in a transaction.
        return database.getInvalidationTracker().createLiveData(new String[]{"forecast_location"}, false, new Callable<ForecastLocation>() {
            @Override
            public ForecastLocation call() throws Exception {
                // Runs without a cancellation signal; the same bound statement is reused on each
                // rerun.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Indices are looked up by column name on each run, so the mapping does not
                    // depend on the column order of SELECT *; a missing column throws instead of
                    // reading the wrong field.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
                    final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
                    final int _cursorIndexOfGeocode = CursorUtil.getColumnIndexOrThrow(_cursor, "geocode");
                    final int _cursorIndexOfForecast = CursorUtil.getColumnIndexOrThrow(_cursor, "forecast");
                    final int _cursorIndexOfAirPollution = CursorUtil.getColumnIndexOrThrow(_cursor, "airPollution");
                    final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
                    final int _cursorIndexOfRemovable = CursorUtil.getColumnIndexOrThrow(_cursor, "removable");
                    final ForecastLocation _result;
                    // id is the primary key, so at most one row matches and only the first is
                    // read.
                    if (_cursor.moveToFirst()) {
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final double _tmpLat;
                        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
                        final double _tmpLon;
                        _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfGeocode)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfGeocode);
                        }
                        // Raw ArrayList, as toGeocodeList returns it.
                        final ArrayList _tmpGeocode;
                        _tmpGeocode = converters.toGeocodeList(_tmp);
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfForecast)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfForecast);
                        }
                        final OneCallForecast _tmpForecast;
                        _tmpForecast = converters.toForecast(_tmp_1);
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfAirPollution)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfAirPollution);
                        }
                        final AirPollutionData _tmpAirPollution;
                        _tmpAirPollution = converters.toAirPollution(_tmp_2);
                        final long _tmpUpdatedAt;
                        _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
                        final boolean _tmpRemovable;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfRemovable);
                        // Any non-zero stored value counts as removable, matching the 1 or 0
                        // written by the insert binder.
                        _tmpRemovable = (_tmp_3 != 0);
                        _result = new ForecastLocation(_tmpId,_tmpName,_tmpLat,_tmpLon,_tmpGeocode,_tmpForecast,_tmpAirPollution,_tmpUpdatedAt,_tmpRemovable);
                    } else {
                        // No matching row yields null rather than an exception.
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed here; the statement must survive for later reruns.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The statement is released only when this callable is garbage-collected, because
                // every rerun of the LiveData needs it.
                _statement.release();
            }
        });
    }

    @Override
    public Object loadById(final long id, final Continuation<? super ForecastLocation> continuation) {
        final String _sql = "SELECT * FROM forecast_location WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // false runs the query outside a transaction.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<ForecastLocation>() {
            @Override
            public ForecastLocation call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
                    final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
                    final int _cursorIndexOfGeocode = CursorUtil.getColumnIndexOrThrow(_cursor, "geocode");
                    final int _cursorIndexOfForecast = CursorUtil.getColumnIndexOrThrow(_cursor, "forecast");
                    final int _cursorIndexOfAirPollution = CursorUtil.getColumnIndexOrThrow(_cursor, "airPollution");
                    final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
                    final int _cursorIndexOfRemovable = CursorUtil.getColumnIndexOrThrow(_cursor, "removable");
                    final ForecastLocation _result;
                    if (_cursor.moveToFirst()) {
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final double _tmpLat;
                        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
                        final double _tmpLon;
                        _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfGeocode)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfGeocode);
                        }
                        final ArrayList _tmpGeocode;
                        _tmpGeocode = converters.toGeocodeList(_tmp);
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfForecast)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfForecast);
                        }
                        final OneCallForecast _tmpForecast;
                        _tmpForecast = converters.toForecast(_tmp_1);
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfAirPollution)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfAirPollution);
                        }
                        final AirPollutionData _tmpAirPollution;
                        _tmpAirPollution = converters.toAirPollution(_tmp_2);
                        final long _tmpUpdatedAt;
                        _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
                        final boolean _tmpRemovable;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfRemovable);
                        _tmpRemovable = (_tmp_3 != 0);
                        _result = new ForecastLocation(_tmpId,_tmpName,_tmpLat,_tmpLon,_tmpGeocode,_tmpForecast,_tmpAirPollution,_tmpUpdatedAt,_tmpRemovable);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // Unlike the LiveData readers, this runs once, so the statement is released
                    // together with the cursor.
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public ForecastLocation findById(final long id) {
        final String _sql = "SELECT * FROM forecast_location WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        // The assertion runs after binding but before the query, so a misuse throws before any
        // database access.
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
            final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
            final int _cursorIndexOfGeocode = CursorUtil.getColumnIndexOrThrow(_cursor, "geocode");
            final int _cursorIndexOfForecast = CursorUtil.getColumnIndexOrThrow(_cursor, "forecast");
            final int _cursorIndexOfAirPollution = CursorUtil.getColumnIndexOrThrow(_cursor, "airPollution");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
            final int _cursorIndexOfRemovable = CursorUtil.getColumnIndexOrThrow(_cursor, "removable");
            final ForecastLocation _result;
            if (_cursor.moveToFirst()) {
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final double _tmpLat;
                _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
                final double _tmpLon;
                _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfGeocode)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfGeocode);
                }
                final ArrayList _tmpGeocode;
                _tmpGeocode = converters.toGeocodeList(_tmp);
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfForecast)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfForecast);
                }
                final OneCallForecast _tmpForecast;
                _tmpForecast = converters.toForecast(_tmp_1);
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfAirPollution)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfAirPollution);
                }
                final AirPollutionData _tmpAirPollution;
                _tmpAirPollution = converters.toAirPollution(_tmp_2);
                final long _tmpUpdatedAt;
                _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
                final boolean _tmpRemovable;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfRemovable);
                _tmpRemovable = (_tmp_3 != 0);
                _result = new ForecastLocation(_tmpId,_tmpName,_tmpLat,_tmpLon,_tmpGeocode,_tmpForecast,_tmpAirPollution,_tmpUpdatedAt,_tmpRemovable);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // Released in finally so the query object returns to Room's pool even if mapping a
            // column throws.
            _statement.release();
        }
    }

    @Override
    public List<ForecastLocation> getAll() {
        final String _sql = "SELECT * FROM forecast_location ORDER BY name ASC";
        // Zero bind arguments because the query has no placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
            final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
            final int _cursorIndexOfGeocode = CursorUtil.getColumnIndexOrThrow(_cursor, "geocode");
            final int _cursorIndexOfForecast = CursorUtil.getColumnIndexOrThrow(_cursor, "forecast");
            final int _cursorIndexOfAirPollution = CursorUtil.getColumnIndexOrThrow(_cursor, "airPollution");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
            final int _cursorIndexOfRemovable = CursorUtil.getColumnIndexOrThrow(_cursor, "removable");
            // Presized to the cursor's row count so adding the rows never grows the list.
            final List<ForecastLocation> _result = new ArrayList<ForecastLocation>(_cursor.getCount());
            // moveToNext starts before the first row, so this loop visits each row once and skips
            // the body entirely for an empty result.
            while (_cursor.moveToNext()) {
                final ForecastLocation _item;
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final double _tmpLat;
                _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
                final double _tmpLon;
                _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfGeocode)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfGeocode);
                }
                final ArrayList _tmpGeocode;
                _tmpGeocode = converters.toGeocodeList(_tmp);
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfForecast)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfForecast);
                }
                final OneCallForecast _tmpForecast;
                _tmpForecast = converters.toForecast(_tmp_1);
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfAirPollution)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfAirPollution);
                }
                final AirPollutionData _tmpAirPollution;
                _tmpAirPollution = converters.toAirPollution(_tmp_2);
                final long _tmpUpdatedAt;
                _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
                final boolean _tmpRemovable;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfRemovable);
                _tmpRemovable = (_tmp_3 != 0);
                _item = new ForecastLocation(_tmpId,_tmpName,_tmpLat,_tmpLon,_tmpGeocode,_tmpForecast,_tmpAirPollution,_tmpUpdatedAt,_tmpRemovable);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public LiveData<List<ForecastLocation>> observeAll() {
        final String _sql = "SELECT * FROM forecast_location ORDER BY name ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return database.getInvalidationTracker().createLiveData(new String[]{"forecast_location"}, false, new Callable<List<ForecastLocation>>() {
            @Override
            public List<ForecastLocation> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
                    final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
                    final int _cursorIndexOfGeocode = CursorUtil.getColumnIndexOrThrow(_cursor, "geocode");
                    final int _cursorIndexOfForecast = CursorUtil.getColumnIndexOrThrow(_cursor, "forecast");
                    final int _cursorIndexOfAirPollution = CursorUtil.getColumnIndexOrThrow(_cursor, "airPollution");
                    final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
                    final int _cursorIndexOfRemovable = CursorUtil.getColumnIndexOrThrow(_cursor, "removable");
                    final List<ForecastLocation> _result = new ArrayList<ForecastLocation>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final ForecastLocation _item;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final double _tmpLat;
                        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
                        final double _tmpLon;
                        _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfGeocode)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfGeocode);
                        }
                        final ArrayList _tmpGeocode;
                        _tmpGeocode = converters.toGeocodeList(_tmp);
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfForecast)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfForecast);
                        }
                        final OneCallForecast _tmpForecast;
                        _tmpForecast = converters.toForecast(_tmp_1);
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfAirPollution)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfAirPollution);
                        }
                        final AirPollutionData _tmpAirPollution;
                        _tmpAirPollution = converters.toAirPollution(_tmp_2);
                        final long _tmpUpdatedAt;
                        _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
                        final boolean _tmpRemovable;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfRemovable);
                        _tmpRemovable = (_tmp_3 != 0);
                        _item = new ForecastLocation(_tmpId,_tmpName,_tmpLat,_tmpLon,_tmpGeocode,_tmpForecast,_tmpAirPollution,_tmpUpdatedAt,_tmpRemovable);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed; the statement is kept for later reruns and
                    // released in finalize below.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public long insert(final ForecastLocation forecastLocation) {
        database.assertNotSuspendingTransaction();
        long _result;
        database.beginTransaction();
        try {
            // Runs inside the transaction begun above, so the write is rolled back if binding or
            // the insert throws before setTransactionSuccessful.
            _result = insertAdapter.insertAndReturnId(forecastLocation);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return _result;
    }

    /**
     * Returns the JDK's shared immutable empty list as a raw List; adding to it throws
     * UnsupportedOperationException.
     */
    public static List empty() {
        return Collections.<ForecastLocation>emptyList();
    }
}
