package app.browser.ui;

/**
 * Identity mapping that only casts the input to String.
 */
public final class StringMapper implements c.c.a.c.a {
    public static final StringMapper INSTANCE = new StringMapper();

    @Override
    public final Object apply(Object o) {
        return (String) o;
    }
}
