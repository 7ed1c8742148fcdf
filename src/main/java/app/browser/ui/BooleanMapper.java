/*
 * Identity Function that returns its argument cast to Boolean; a non-Boolean argument throws
 * ClassCastException.
 */
package app.browser.ui;

import androidx.arch.core.util.Function;

public final class BooleanMapper implements Function {
    public static final BooleanMapper INSTANCE = new BooleanMapper();

    @Override // c.c.a.c.a
    public final Object apply(Object obj) {
        return (Boolean) obj;
    }
}
