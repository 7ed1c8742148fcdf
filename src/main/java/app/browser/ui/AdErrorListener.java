/*
 * An ad listener that only checks a load failure is not null and otherwise ignores it, and leaves
 * clicks to AdListener's own onAdClicked.
 */
package app.browser.ui;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import kotlin.jvm.internal.Intrinsics;

public final class AdErrorListener extends AdListener {
    public AdErrorListener() {
    }

    @Override
    public void onAdFailedToLoad(LoadAdError p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
    }
}
