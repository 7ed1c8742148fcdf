/*
 * Empty ViewModel that holds no state and defines no behavior of its own.
 */
package app.browser.ui.dialog;

import androidx.lifecycle.ViewModel;

public final class SelectBaseViewModel extends ViewModel {
}
