package app.instagram.postsync;

/**
 * Upgrades schema version 1 to version 2 by adding the downloaded-media column.
 */
public final class Migration1To2 extends c.w.o.b_2 {

    public Migration1To2() {
        super(1, 2);
    }

    @Override
    public void a(c.y.a.b_2 database) {
        // NOT NULL with a "" default lets existing rows pass the new constraint.
        database.o("ALTER TABLE post ADD COLUMN mediaurls_downloaded TEXT NOT NULL DEFAULT \"\"");
    }
}
