// Stand-in for Google's native-ads template classes (not Google's code, not the real SDK): a
// FrameLayout that shows a plain placeholder (the text "Ad" on a light background, built in code)
// once a native ad is set.
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;

public class TemplateView extends FrameLayout {
    public TemplateView(Context context) {
        super(context);
    }

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // The placeholder has no styles to apply.
    public void setStyles(NativeTemplateStyle styles) {
    }

    /**
     * nativeAd goes unread; the real view fills its fields from it.
     */
    public void setNativeAd(NativeAd nativeAd) {
        int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        TextView label = new TextView(getContext());
        label.setText("Ad");
        label.setTextColor(Color.DKGRAY);
        label.setGravity(Gravity.CENTER);
        label.setPadding(padding, padding, padding, padding);
        label.setBackgroundColor(Color.rgb(0xEE, 0xEE, 0xEE));
        removeAllViews();
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
