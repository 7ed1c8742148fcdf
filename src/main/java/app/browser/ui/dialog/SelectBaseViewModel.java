package app.browser.ui.dialog;

import c.s.a0;

/**
 * Adds no members of its own to the base view model.
 */
public final class SelectBaseViewModel extends a0 {
}
