/*
 * Stateless Function that returns its input cast to String. A null input passes through unchanged,
 * and a non-String input throws ClassCastException.
 */
package app.browser.ui;

import androidx.arch.core.util.Function;

public final class StringMapper implements Function {
    public static final StringMapper INSTANCE = new StringMapper();

    @Override
    public final Object apply(Object o) {
        return (String) o;
    }
}
