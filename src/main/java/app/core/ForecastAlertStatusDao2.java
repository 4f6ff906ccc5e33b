/*
 * Room-style DAO for the forecast_alert_status table that inserts one status row or deletes
 * expired rows, each inside its own transaction. The constructor prepares an insertion adapter and
 * reusable delete statements bound to the given database. deleteExpired acquires a shared
 * statement, binds the cutoff and runs it in a transaction, and the statement is released in every
 * case.
 */
package app.core;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.belmerix.weather.lib.model.ForecastAlertStatus;

import java.util.Collections;
import java.util.List;

public final class ForecastAlertStatusDao2 implements ForecastAlertStatusDao {

    private final RoomDatabase database;

    private final EntityInsertionAdapter insertAdapter;

    private final SharedSQLiteStatement deleteExpiredStatement;

    private final SharedSQLiteStatement deleteByLocationStatement;


    public ForecastAlertStatusDao2(RoomDatabase database) {
        this.database = database;

        // Column order in the INSERT is forecast_location_id, alert_id, date_expires, which
        // matches bind indices 1 to 3 in bindStatus.
        insertAdapter = new EntityInsertionAdapter(database) {
            protected void bindStatus(SupportSQLiteStatement statement, ForecastAlertStatus value) {
                statement.bindLong(1, value.getForecastLocationId());
                statement.bindLong(2, value.getAlertId());
                statement.bindLong(3, value.getDateExpires());
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object value) {
                bindStatus(statement, (ForecastAlertStatus) value);
            }

            @Override
            protected String createQuery() {
                // OR IGNORE means a row that violates a table constraint is skipped instead of
                // raising an error.
                return "INSERT OR IGNORE INTO `forecast_alert_status` (`forecast_location_id`,`alert_id`,`date_expires`) VALUES (?,?,?)";
            }
        };

        deleteExpiredStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // The cutoff is inclusive: with expirationDate 1000, rows expiring at 1000 and at
                // 999 are deleted, while a row at 1001 stays.
                String query = "DELETE FROM forecast_alert_status WHERE date_expires <= ?";
                return query;
            }
        };

        deleteByLocationStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                String query = "DELETE FROM forecast_alert_status WHERE forecast_location_id = ?";
                return query;
            }
        };
    }

    public static List emptyList() {
        return Collections.emptyList();
    }

    @Override
    public int deleteExpired(long expirationDate) {
        database.assertNotSuspendingTransaction();
        // The shared statement is reused across calls, so it is bound after acquire and handed
        // back in the outer finally even if the delete throws.
        SupportSQLiteStatement stmt = deleteExpiredStatement.acquire();
        stmt.bindLong(1, expirationDate);
        try {
            database.beginTransaction();
            try {
                final int _result = stmt.executeUpdateDelete();
                // Without setTransactionSuccessful, endTransaction rolls the delete back.
                database.setTransactionSuccessful();
                return _result;
            } finally {
                database.endTransaction();
            }
        } finally {
            deleteExpiredStatement.release(stmt);
        }
    }

    @Override
    public long insert(ForecastAlertStatus forecastAlertStatus) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            long _result = insertAdapter.insertAndReturnId(forecastAlertStatus);
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }
}
