/*
 * Builds Room's open helper by hand. createOpenHelper wires a RoomOpenHelper delegate that
 * creates, drops and checks the three tables and records the identity hash. The delegate then
 * passes the configuration to the factory in the DatabaseConfiguration. TABLES drives dropping,
 * validation, invalidation tracking and clearing, and CREATE_TABLES drives only creation, so a
 * table added to one array must also be added to the other. Each DAO getter creates its
 * implementation lazily, once per database, using double-checked locking on a volatile field.
 */
package com.belmerix.weather.lib.data;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.core.AlertRepository;
import app.core.ForecastAlertDaoImpl;
import app.core.ForecastAlertStatusDao;
import app.core.ForecastAlertStatusDao2;
import app.core.ForecastLocationDao;
import app.core.ForecastLocationDaoImpl;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ForecastLocationDatabase in the form Room generates, returning the checked-in DAO implementations.
 */
public final class ForecastLocationDatabase_Impl extends ForecastLocationDatabase {
    /**
     * These names must match the tables created in CREATE_TABLES, since every other loop reads
     * only this array.
     */
    private static final String[] TABLES = {"forecast_location", "forecast_alert", "forecast_alert_status"};

    /**
     * The alert tables use composite primary keys, so each alert id is unique per location and the
     * same id may repeat under different locations.
     */
    private static final String[] CREATE_TABLES = {
            "CREATE TABLE IF NOT EXISTS `forecast_location` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `lat` REAL NOT NULL, `lon` REAL NOT NULL, `geocode` TEXT, `forecast` TEXT, `airPollution` TEXT, `updatedAt` INTEGER NOT NULL, `removable` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `forecast_alert` (`forecast_location_id` INTEGER NOT NULL, `id` INTEGER NOT NULL, `date_start` INTEGER, `date_end` INTEGER, `event` TEXT, `description` TEXT, `sender_name` TEXT, `tags` TEXT, PRIMARY KEY(`forecast_location_id`, `id`))",
            "CREATE TABLE IF NOT EXISTS `forecast_alert_status` (`forecast_location_id` INTEGER NOT NULL, `alert_id` INTEGER NOT NULL, `date_expires` INTEGER NOT NULL, PRIMARY KEY(`forecast_location_id`, `alert_id`))"
    };

    /**
     * This hash is written into room_master_table on creation and is passed to RoomOpenHelper as
     * both the identity hash and the legacy hash. If the hash stored in an existing file matches
     * neither, RoomOpenHelper refuses to open the database.
     */
    private static final String IDENTITY_HASH = "3f1c2b7e9a0d4c5e8f6a1b2c3d4e5f60";

    /**
     * The field is volatile so that a DAO published inside the synchronized block is seen fully
     * built by threads that take the unlocked fast path.
     */
    private volatile ForecastLocationDao _forecastLocationDao;

    private volatile AlertRepository _forecastAlertDao;

    private volatile ForecastAlertStatusDao _forecastAlertStatusDao;

    @Override
    @NonNull
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
        // RoomOpenHelper compares VERSION with the file's version to choose between creating,
        // opening or migrating.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(VERSION) {
            @Override
            public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
                for (String sql : CREATE_TABLES) {
                    db.execSQL(sql);
                }
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on a fixed id keeps exactly one row, so running creation again
                // overwrites the hash instead of adding a second row.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
            }

            @Override
            public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
                for (String table : TABLES) {
                    db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
                }
                // mCallbacks is null when no callback was added through the builder, hence the
                // check before each loop.
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(@NonNull final SupportSQLiteDatabase db) {
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(@NonNull final SupportSQLiteDatabase db) {
                // RoomDatabase's database field and the invalidation tracker are set up before any
                // user onOpen callback runs.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
                // Validation only checks that each table has at least one column. Column names,
                // types and keys are not compared, so a forecast_alert table holding only an id
                // column would still pass.
                for (String table : TABLES) {
                    final TableInfo _existing = TableInfo.read(db, table);
                    if (_existing.columns.isEmpty()) {
                        return new RoomOpenHelper.ValidationResult(false, table + " is missing");
                    }
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(_openCallback).build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    @NonNull
    protected InvalidationTracker createInvalidationTracker() {
        // Empty maps mean there are no views and no shadow tables: each of the three tables is
        // observed under its own name.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, java.util.Set<String>>(0), TABLES);
    }

    @Override
    public void clearAllTables() {
        // This throws when called on the main thread, unless main-thread queries were allowed on
        // the builder.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        // All rows are deleted in one transaction. The finally block then forces a full WAL
        // checkpoint and runs VACUUM to shrink the file, but only when no outer transaction is
        // still open, because SQLite cannot VACUUM inside a transaction.
        try {
            super.beginTransaction();
            for (String table : TABLES) {
                _db.execSQL("DELETE FROM `" + table + "`");
            }
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    @NonNull
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Each DAO maps to an empty list, so none of them requires a type converter to be supplied
        // through the builder.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(ForecastLocationDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(AlertRepository.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(ForecastAlertStatusDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    @Override
    public ForecastLocationDao forecastLocationDao() {
        // The first read takes no lock. The second check inside synchronized stops two threads
        // that both saw null from each creating an instance.
        if (_forecastLocationDao != null) {
            return _forecastLocationDao;
        } else {
            synchronized (this) {
                if (_forecastLocationDao == null) {
                    _forecastLocationDao = new ForecastLocationDaoImpl(this);
                }
                return _forecastLocationDao;
            }
        }
    }

    @Override
    public AlertRepository forecastAlertDao() {
        if (_forecastAlertDao != null) {
            return _forecastAlertDao;
        } else {
            synchronized (this) {
                if (_forecastAlertDao == null) {
                    _forecastAlertDao = new ForecastAlertDaoImpl(this);
                }
                return _forecastAlertDao;
            }
        }
    }

    @Override
    public ForecastAlertStatusDao forecastAlertStatusDao() {
        if (_forecastAlertStatusDao != null) {
            return _forecastAlertStatusDao;
        } else {
            synchronized (this) {
                if (_forecastAlertStatusDao == null) {
                    _forecastAlertStatusDao = new ForecastAlertStatusDao2(this);
                }
                return _forecastAlertStatusDao;
            }
        }
    }
}
