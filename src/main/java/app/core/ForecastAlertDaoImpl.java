/*
 * Room data-access code for the forecast_alert table, holding one database and prebuilt statements
 * that the methods reuse. Alerts are written with an OR IGNORE insert and removed by two shared
 * delete statements, one by end time and one by location. Each of these methods wraps its blocking
 * work in a transaction that commits only when setTransactionSuccessful is reached. Reads build
 * ForecastAlert objects column by column: fetchAlerts is a suspending single-row query, and
 * observeAlerts is a LiveData list that re-queries when the table changes. Tags pass through one
 * ForecastConverters instance to and from a single text column.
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

import com.belmerix.weather.lib.data.ForecastConverters;
import com.belmerix.weather.lib.model.ForecastAlert;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

public final class ForecastAlertDaoImpl implements AlertRepository {
    /**
     * Shared by every bind and cursor read below to turn the tag list into the tags text column
     * and back; a null text result is stored as SQL NULL.
     */
    private final ForecastConverters converters = new ForecastConverters();
    private final RoomDatabase database;
    /**
     * OR IGNORE means a row that would violate a table constraint is skipped instead of failing
     * the whole insert.
     */
    private final EntityInsertionAdapter<ForecastAlert> insertionAdapter;
    /**
     * Matches rows on the forecast_location_id and id pair; OR REPLACE lets SQLite delete a row
     * that conflicts with the new values instead of aborting.
     */
    private final EntityDeletionOrUpdateAdapter<ForecastAlert> updateAdapter;
    /**
     * Shared statements are compiled once and handed out through acquire and release, so each use
     * must release what it acquired.
     */
    private final SharedSQLiteStatement deleteByLocationStatement;
    private final SharedSQLiteStatement deleteExpiredStatement;

    public ForecastAlertDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<ForecastAlert>(database) {
            @Override
            protected String createQuery() {
                return "INSERT OR IGNORE INTO `forecast_alert` (`forecast_location_id`,`id`,`date_start`,`date_end`,`event`,`description`,`sender_name`,`tags`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, ForecastAlert entity) {
                // Placeholders are 1-based and must follow the column order listed in the INSERT;
                // reordering either side silently stores values in the wrong columns.
                stmt.bindLong(1, entity.getForecastLocationId());
                stmt.bindLong(2, entity.getId());
                // Nullable boxed fields are checked first because passing a null Long to bindLong
                // would unbox it and throw NullPointerException, so NULL is bound explicitly.
                if (entity.getDateStart() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, entity.getDateStart());
                }
                if (entity.getDateEnd() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, entity.getDateEnd());
                }
                if (entity.getEvent() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, entity.getEvent());
                }
                if (entity.getDescription() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, entity.getDescription());
                }
                if (entity.getSenderName() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, entity.getSenderName());
                }
                // The converter result is checked for null too, so a list it maps to null is
                // stored as SQL NULL rather than passed to bindString.
                String _tmp = converters.fromTagList(entity.getTags());
                if (_tmp == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, _tmp);
                }
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<ForecastAlert>(database) {
            @Override
            protected String createQuery() {
                return "UPDATE OR REPLACE `forecast_alert` SET `forecast_location_id` = ?,`id` = ?,`date_start` = ?,`date_end` = ?,`event` = ?,`description` = ?,`sender_name` = ?,`tags` = ? WHERE `forecast_location_id` = ? AND `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, ForecastAlert entity) {
                stmt.bindLong(1, entity.getForecastLocationId());
                stmt.bindLong(2, entity.getId());
                if (entity.getDateStart() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, entity.getDateStart());
                }
                if (entity.getDateEnd() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, entity.getDateEnd());
                }
                if (entity.getEvent() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, entity.getEvent());
                }
                if (entity.getDescription() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, entity.getDescription());
                }
                if (entity.getSenderName() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, entity.getSenderName());
                }
                String _tmp = converters.fromTagList(entity.getTags());
                if (_tmp == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, _tmp);
                }
                // Parameters 9 and 10 repeat the key pair for the WHERE clause; since SET writes
                // the same values, the matched row keeps its key.
                stmt.bindLong(9, entity.getForecastLocationId());
                stmt.bindLong(10, entity.getId());
            }
        };
        this.deleteByLocationStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM forecast_alert WHERE forecast_location_id = ?";
            }
        };
        this.deleteExpiredStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM forecast_alert WHERE date_end <= ?";
            }
        };
    }

    /**
     * Inserts all given alerts in one transaction and returns one row id per input in the same
     * order; a row skipped by OR IGNORE yields -1. If any insert throws, setTransactionSuccessful
     * is never reached and endTransaction rolls back every row.
     */
    @Override
    public long[] getAlertIds(ForecastAlert[] forecastAlert) {
        // Room check that this blocking call is not made from inside a suspending transaction on
        // the current thread.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            long[] _result = this.insertionAdapter.insertAndReturnIdsArray(forecastAlert);
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Deletes every alert whose date_end is at or before pastTimestamp and returns how many rows
     * were removed. With pastTimestamp 1000, rows ending at 900 or 1000 go and 1001 stays; rows
     * with NULL date_end stay because NULL <= 1000 is not true in SQL.
     */
    @Override
    public int getAlertCount(long pastTimestamp) {
        this.database.assertNotSuspendingTransaction();
        // Binding happens before the try, and the outer finally returns the statement for reuse
        // even when the delete throws.
        SupportSQLiteStatement _stmt = this.deleteExpiredStatement.acquire();
        _stmt.bindLong(1, pastTimestamp);
        try {
            this.database.beginTransaction();
            try {
                int _result = _stmt.executeUpdateDelete();
                this.database.setTransactionSuccessful();
                return _result;
            } finally {
                this.database.endTransaction();
            }
        } finally {
            this.deleteExpiredStatement.release(_stmt);
        }
    }

    /**
     * Deletes all alerts stored for locationId, whatever their dates, and returns the number of
     * rows removed, which is 0 when the location has none.
     */
    @Override
    public int getActiveAlertCount(long locationId) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.deleteByLocationStatement.acquire();
        _stmt.bindLong(1, locationId);
        try {
            this.database.beginTransaction();
            try {
                int _result = _stmt.executeUpdateDelete();
                this.database.setTransactionSuccessful();
                return _result;
            } finally {
                this.database.endTransaction();
            }
        } finally {
            this.deleteByLocationStatement.release(_stmt);
        }
    }

    /**
     * Suspending lookup that resolves to the one alert for locationId without a
     * forecast_alert_status row that has the latest date_start, or to null when no alert
     * qualifies.
     */
    @Override
    public Object fetchAlerts(long locationId, Continuation $completion) {
        // The subquery compares only alert_id, so a status row for an id hides alerts with that id
        // under any location. Example: alerts 1, 2 and 3 starting at 100, 200 and 300, with a
        // status row for 3, give alert 2. SQLite sorts NULL below all values, so with DESC an
        // alert with NULL date_start is chosen only when no candidate has a start date.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM forecast_alert WHERE forecast_location_id = ? AND id NOT IN (SELECT forecast_alert_status.alert_id FROM forecast_alert_status) ORDER BY date_start DESC LIMIT 1", 1);
        _statement.bindLong(1, locationId);
        // Lets Room abort the running query when the calling coroutine is cancelled.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // false runs the read outside a transaction.
        return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<ForecastAlert>() {
            public ForecastAlert call() {
                String _tmp;
                ForecastAlert _result = null;
                Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Column indexes are resolved by name, so a renamed or missing column throws
                    // before any row is read.
                    int _cursorIndexOfForecastLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "forecast_location_id");
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfDateStart = CursorUtil.getColumnIndexOrThrow(_cursor, "date_start");
                    int _cursorIndexOfDateEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "date_end");
                    int _cursorIndexOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "event");
                    int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    int _cursorIndexOfSenderName = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_name");
                    int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
                    // Only the first row is read; LIMIT 1 guarantees there is at most one.
                    if (_cursor.moveToFirst()) {
                        long _tmpForecastLocationId = _cursor.getLong(_cursorIndexOfForecastLocationId);
                        long _tmpId = _cursor.getLong(_cursorIndexOfId);
                        // isNull is checked before getLong because getLong cannot report NULL, and
                        // a NULL date must stay null rather than become a number.
                        Long _tmpDateStart = _cursor.isNull(_cursorIndexOfDateStart) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfDateStart));
                        Long _tmpDateEnd = _cursor.isNull(_cursorIndexOfDateEnd) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfDateEnd));
                        String _tmpEvent = _cursor.isNull(_cursorIndexOfEvent) ? null : _cursor.getString(_cursorIndexOfEvent);
                        String _tmpDescription = _cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription);
                        String _tmpSenderName = _cursor.isNull(_cursorIndexOfSenderName) ? null : _cursor.getString(_cursorIndexOfSenderName);
                        if (_cursor.isNull(_cursorIndexOfTags)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfTags);
                        }
                        List<String> _tmpTags = converters.toTagList(_tmp);
                        _result = new ForecastAlert(_tmpForecastLocationId, _tmpId, _tmpDateStart, _tmpDateEnd, _tmpEvent, _tmpDescription, _tmpSenderName, _tmpTags);
                    }
                } finally {
                    // Closing and releasing here makes this callable single-use, because the
                    // pooled statement must not be touched after release.
                    _cursor.close();
                    _statement.release();
                }
                return _result;
            }
        }, $completion);
    }

    /**
     * Returns LiveData listing every alert for locationId in the order SQLite yields them, or an
     * empty list when none match. Room re-runs the query whenever the forecast_alert table is
     * invalidated while the LiveData is observed.
     */
    @Override
    public LiveData<List<ForecastAlert>> observeAlerts(long locationId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM forecast_alert WHERE forecast_location_id = ?", 1);
        _statement.bindLong(1, locationId);
        return this.database.getInvalidationTracker().createLiveData(new String[]{"forecast_alert"}, false, new Callable<List<ForecastAlert>>() {
            public List<ForecastAlert> call() {
                Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    int _cursorIndexOfForecastLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "forecast_location_id");
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfDateStart = CursorUtil.getColumnIndexOrThrow(_cursor, "date_start");
                    int _cursorIndexOfDateEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "date_end");
                    int _cursorIndexOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "event");
                    int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    int _cursorIndexOfSenderName = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_name");
                    int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
                    // Presized to the row count; the cursor starts before the first row, so
                    // moveToNext visits every row, including the first.
                    List<ForecastAlert> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        long _tmpForecastLocationId = _cursor.getLong(_cursorIndexOfForecastLocationId);
                        long _tmpId = _cursor.getLong(_cursorIndexOfId);
                        Long _tmpDateStart = _cursor.isNull(_cursorIndexOfDateStart) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfDateStart));
                        Long _tmpDateEnd = _cursor.isNull(_cursorIndexOfDateEnd) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfDateEnd));
                        String _tmpEvent = _cursor.isNull(_cursorIndexOfEvent) ? null : _cursor.getString(_cursorIndexOfEvent);
                        String _tmpDescription = _cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription);
                        String _tmpSenderName = _cursor.isNull(_cursorIndexOfSenderName) ? null : _cursor.getString(_cursorIndexOfSenderName);
                        String _tmpTags = _cursor.isNull(_cursorIndexOfTags) ? null : _cursor.getString(_cursorIndexOfTags);
                        _result.add(new ForecastAlert(_tmpForecastLocationId, _tmpId, _tmpDateStart, _tmpDateEnd, _tmpEvent, _tmpDescription, _tmpSenderName, converters.toTagList(_tmpTags)));
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed here, because the same statement is re-run on
                    // every invalidation.
                    _cursor.close();
                }
            }

            // Releases the pooled statement once the callable is garbage collected, since the
            // LiveData may invoke it many times before then.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Returns the shared immutable empty list, so adding to the result throws
     * UnsupportedOperationException.
     */
    public static List<Object> emptyList() {
        return Collections.emptyList();
    }
}
