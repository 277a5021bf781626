/*
 * Runs SQL actions under one static monitor, so runLocked calls never overlap; a thrown
 * SQLException propagates after the lock is released.
 */
package app.sql;

import java.sql.SQLException;

public final class SqlLock {
    private static final Object LOCK = new Object();

    private SqlLock() {
    }

    public static void runLocked(SqlAction action) throws SQLException {
        synchronized (LOCK) {
            action.execute();
        }
    }

    @FunctionalInterface
    public interface SqlAction {
        void execute() throws SQLException;
    }
}
