/*
 * Shows the HomeFragment's circular progress bar and percent label for any nonzero value, with the
 * label set to the value followed by %. Both views are hidden at 0.
 */
package app.browser.ui;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.renritor.instasave.igsave.ins.R;

import kotlin.jvm.internal.Intrinsics;

public final class ProgressObserver implements Observer<Integer> {
    public final HomeFragment owner;

    public ProgressObserver(HomeFragment homeFragment) {
        this.owner = homeFragment;
    }

    @Override
    public final void onChanged(Integer it) {
        int i = HomeFragment.classInit;
        // A null value takes this branch, but the not-null check below then throws, so a number
        // must always be posted.
        if (it == null || it.intValue() != 0) {
            ((CircularProgressIndicator) this.owner.findCachedViewById(R.id.progressbar)).setVisibility(0);
            ((AppCompatTextView) this.owner.findCachedViewById(R.id.progressbar_percent)).setVisibility(0);
            ((AppCompatTextView) this.owner.findCachedViewById(R.id.progressbar_percent)).setText(it+ "%");
        } else {
            ((CircularProgressIndicator) this.owner.findCachedViewById(R.id.progressbar)).setVisibility(4);
            ((AppCompatTextView) this.owner.findCachedViewById(R.id.progressbar_percent)).setVisibility(4);
        }
        // Example: posting 45 shows both views, sets the label to "45%" and sets the bar's
        // progress to 45.
        CircularProgressIndicator progressIndicator = (CircularProgressIndicator) this.owner.findCachedViewById(R.id.progressbar);
        Intrinsics.checkNotNullExpressionValue(it, "it");
        progressIndicator.setProgress(it.intValue());
    }
}
