package app.browser.ui;

/**
 * Identity mapping that only casts the input, so a non-Boolean input fails with
 * ClassCastException.
 */
public final class BooleanMapper implements c.c.a.c.a {
    public static final BooleanMapper INSTANCE = new BooleanMapper();

    @Override // c.c.a.c.a
    public final Object apply(Object obj) {
        return (Boolean) obj;
    }
}
