package app.instagram.postsync;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Room migration from schema 1 to 2 that adds the mediaurls_downloaded column, giving existing
 * rows an empty string so its NOT NULL rule holds.
 */
public final class Migration1To2 extends Migration {

    public Migration1To2() {
        super(1, 2);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE post ADD COLUMN mediaurls_downloaded TEXT NOT NULL DEFAULT \"\"");
    }
}
